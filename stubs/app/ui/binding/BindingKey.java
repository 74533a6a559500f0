// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name: a binding key.
package app.ui.binding;

public final class BindingKey {
    public final Object type;

    public BindingKey(Object type) {
        this.type = type;
    }
}
