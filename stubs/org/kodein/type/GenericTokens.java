// Stand-in helpers for Kodein's type tokens: builds the generic token, whose class is Kotlin-internal,
// and presents a token under the obfuscated t_2 interface.
package org.kodein.type;

import java.lang.reflect.Proxy;

public final class GenericTokens {
    public static <T> TypeToken<T> generic(JVMTypeToken<T> token, Class<T> type) {
        return new GenericJVMTypeTokenDelegate<>(token, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> t_2<T> of(TypeToken<T> token) {
        return (t_2<T>) Proxy.newProxyInstance(t_2.class.getClassLoader(), new Class<?>[]{t_2.class},
                (proxy, method, args) -> method.invoke(token, args));
    }
}
