// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name: the default context specification.
package app.typecapture;

public final class DefaultContextSpec implements ContextSpec {
    public static final DefaultContextSpec DEFAULT = new DefaultContextSpec();

    public Object getType() {
        return null;
    }

    public Object getValue() {
        return null;
    }
}
