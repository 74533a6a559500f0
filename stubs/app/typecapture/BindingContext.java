// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name (a binding's context).
package app.typecapture;

public interface BindingContext {
}
