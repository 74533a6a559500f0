// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name: a value with its type.
package app.typecapture;

public class TypedValue implements ContextSpec {
    private final Object type;
    private final Object value;

    public TypedValue(Object type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
