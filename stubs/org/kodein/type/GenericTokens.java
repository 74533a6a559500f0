// Stand-in helper for Kodein's type tokens: presents a token under the obfuscated t_2 interface.
package org.kodein.type;

import java.lang.reflect.Proxy;

public final class GenericTokens {
    @SuppressWarnings("unchecked")
    public static <T> t_2<T> of(TypeToken<T> token) {
        return (t_2<T>) Proxy.newProxyInstance(t_2.class.getClassLoader(), new Class<?>[]{t_2.class},
                (proxy, method, args) -> method.invoke(token, args));
    }
}
