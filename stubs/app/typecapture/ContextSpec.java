// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name: a context specification (its type and value), the default one, and a typed value.
package app.typecapture;

public interface ContextSpec {
    Object getType();

    Object getValue();
}
