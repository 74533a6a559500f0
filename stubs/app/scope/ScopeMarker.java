// Stand-in: kotlin.Unit's instance under the name the Java DAOs return when a write completes.
package app.scope;

public final class ScopeMarker {
    public static final Object value = kotlin.Unit.INSTANCE;
}
