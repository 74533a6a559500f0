// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name: a type's name.
package app.reflect;

public final class TypeInfo {
    private final String name;

    public TypeInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
