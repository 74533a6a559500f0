/*
 * Map key wrapping a scope id: two keys are equal when their scopeId values are equal, and the
 * hash adds the shared ScopeMarker instance's hash to 31 times the id's hash, so equal keys hash
 * alike.
 */
package app.di.scope;

import app.di.marker.ScopeMarker;

public final class ScopeKey {
    public final Object scopeId;

    /**
     * scopeId must not be null, because equals and hashCode call methods on it directly.
     */
    public ScopeKey(Object scopeId) {
        this.scopeId = scopeId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScopeKey)) {
            return false;
        }
        ScopeKey scopeKey = (ScopeKey)other;
        if (!this.scopeId.equals(scopeKey.scopeId)) {
            return false;
        }
        ScopeMarker scopeMarker = ScopeMarker.INSTANCE;
        return scopeMarker.equals(scopeMarker);
    }

    @Override
    public final int hashCode() {
        return ScopeMarker.INSTANCE.hashCode() + this.scopeId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ScopeKey(scopeId=" + this.scopeId + ", arg=" + ScopeMarker.INSTANCE + ")";
    }
}
