// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name (the no-argument scope marker).
package app.di.marker;

public final class ScopeMarker {
    public static final ScopeMarker INSTANCE = new ScopeMarker();
}
