/*
 * Subclass of r_2 that fixes its type argument to Action.
 */
package app.binding;

import org.kodein.type.r_2;

import actions.Action;

public final class ActionTypeToken extends r_2<Action> {
    public ActionTypeToken() {}

    /**
     * Like the no-argument constructor, this ignores its argument.
     */
    public ActionTypeToken(int i) {}
}
