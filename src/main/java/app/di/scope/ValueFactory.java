/*
 * Supplier that hands back the object it was constructed with on every invoke; every branch of the
 * switch returns that same stored value, whatever kind holds.
 */
package app.di.scope;

import kotlin.jvm.functions.Function0;

public final class ValueFactory
implements Function0<Object> {
    public final int kind;
    public final Object value;

    public ValueFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.value;
            }
            case 0: 
        }
        return this.value;
    }
}
