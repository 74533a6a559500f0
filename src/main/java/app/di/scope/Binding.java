/*
 * Describes one injection binding: an optional tag, source and bound type tokens, and a resolve
 * step that turns a binding context plus arguments into a function; scope defaults to null.
 */
package app.di.scope;

import app.di.args.Arguments;
import kotlin.jvm.functions.Function1;
import app.di.meta.FeatureDelegate;
import app.typecapture.BindingContext;

import org.kodein.type.k_2;
import org.kodein.type.s_2;
import org.kodein.type.t_2;

public interface Binding {
    String getTag();

    t_2 getSourceType();

    t_2 getBoundType();

    Function1<Object, Object> resolve(BindingContext $this$resolve, Arguments argument);

    default FeatureDelegate getScope() {
        return null;
    }

    static k_2 defaultType() {
        t_2.a_3.getClass();
        return s_2.b;
    }
}
