/*
 * Extends ContextHolder so that its Binding travels with a BindingKey; both are set in the
 * constructor and are publicly readable.
 */
package app.typecapture;

import app.di.scope.Binding;
import app.ui.binding.BindingKey;

public final class ContextKeyHolder extends ContextHolder {
    public final BindingKey key;

    public ContextKeyHolder(Binding context, BindingKey key) {
        super(context);
        this.key = key;
    }
}
