/*
 * Holds a single Binding in a public final field set once by the constructor.
 */
package app.typecapture;

import app.di.scope.Binding;

public class ContextHolder {
    public final Binding context;

    public ContextHolder(Binding context) {
        this.context = context;
    }
}
