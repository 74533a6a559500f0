/*
 * A deferred call that, on each invoke, reads the spec and function from its InvocationHolder and
 * passes the spec and the TypeInfo's name to that function, returning whatever the function
 * returns. No state changes between calls.
 */
package app.typecapture;

import kotlin.jvm.functions.Function0;
import app.di.meta.InvocationHolder;
import app.reflect.TypeInfo;
import kotlin.jvm.functions.Function2;
import org.kodein.type.k_2;
import org.kodein.type.v_2;

public final class ValueInvoker implements Function0<Object> {
    public final Object argument;
    public final InvocationHolder holder;
    public final TypeInfo typeInfo;

    public ValueInvoker(Object argument, InvocationHolder holder, TypeInfo typeInfo) {
        this.argument = argument;
        this.holder = holder;
        this.typeInfo = typeInfo;
    }

    @Override
    public final Object invoke() {
        final Object argument = this.argument;
        final InvocationHolder holder = this.holder;

        // This cast throws ClassCastException when holder.spec is not a ContextSpec.
        ContextSpec spec = (ContextSpec) holder.spec;
        // With the default spec, a non-null argument supplies its own typed context
        if (argument != null) {
            // The test uses identity, so only the DEFAULT instance itself is replaced and an equal
            // copy is not.
            if (spec == DefaultContextSpec.DEFAULT) {
                final k_2 type = v_2.b(argument);
                spec = new TypedValue(type, argument);
            }
        }

        final Object function = holder.function;
        // holder.function must be a Function2 that takes the spec first and the name second.
        Function2 u = (Function2) function;
        final Object r = u.invoke(spec, typeInfo.getName());
        return r;
    }
}
