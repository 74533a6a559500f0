/*
 * Singleton ContextSpec whose getType returns the shared token s_2.c and whose getValue returns
 * INSTANCE itself, so the spec is its own value.
 */
package app.di.scope;

import app.typecapture.ContextSpec;

import org.kodein.type.s_2;
import org.kodein.type.t_2;

public final class TypeTokenHolder
implements ContextSpec {
    public static final TypeTokenHolder INSTANCE = new TypeTokenHolder();

    @Override
    public final t_2 getType() {
        t_2.a_3.getClass();
        return s_2.c;
    }

    @Override
    public final Object getValue() {
        return INSTANCE;
    }
}
