// Stand-in: Kodein internals that the dead copies in app/di/scope and app/typecapture name (a binding's arguments).
package app.di.args;

public interface Arguments {
}
