package app.binding;

import org.kodein.type.r_2;

import goodtime.training.wod.timer.common.preferences.PreferenceHelper;

/**
 * Subclass of r_2 that fixes its type argument to PreferenceHelper, with constructors that ignore
 * their arguments.
 */
public final class ReminderTypeToken extends r_2<PreferenceHelper> {
    public ReminderTypeToken() {}

    public ReminderTypeToken(int i) {}
}
