/*
 * Click listener that posts one of three button events on the default EventBus, choosing the event
 * by the action number given at construction.
 */
package app.binding;

import android.view.View;

import goodtime.training.wod.timer.MainActivity;


import kotlin.reflect.KProperty;

import events.PrimaryButtonEvent;
import events.SecondaryButtonEvent;
import events.TertiaryButtonEvent;
import org.greenrobot.eventbus.EventBus;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Action 0 posts PrimaryButtonEvent and 1 posts SecondaryButtonEvent. Any other value, such as
     * 2 or -1, posts TertiaryButtonEvent.
     */
    public final int action;

    public MenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0: {
                KProperty<?>[] properties = MainActivity.delegatedProperties;
                // The click only posts the event; any response comes from subscribers registered
                // with EventBus.getDefault().
                EventBus.getDefault().post(new PrimaryButtonEvent());
                return;
            }
            case 1: {
                KProperty<?>[] properties = MainActivity.delegatedProperties;
                EventBus.getDefault().post(new SecondaryButtonEvent());
                return;
            }
            // Every action other than 0 and 1 lands here, so an unexpected value still posts the
            // tertiary event.
            default: {
                KProperty<?>[] properties = MainActivity.delegatedProperties;
                EventBus.getDefault().post(new TertiaryButtonEvent());
                return;
            }
        }
    }
}
