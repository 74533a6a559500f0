/*
 * Shared no-argument Kotlin function whose invoke always returns Boolean false; callers use
 * INSTANCE.
 */
package app.binding;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0<Object> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object invoke() {
        return Boolean.valueOf(false);
    }
}
