package app.binding;

import app.di.core.a_2;

/**
 * Stateless, so the shared INSTANCE is enough; Boolean.valueOf(false) always returns
 * Boolean.FALSE.
 */
public final class FalseSupplier implements a_2 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object invoke() {
        return Boolean.valueOf(false);
    }
}
