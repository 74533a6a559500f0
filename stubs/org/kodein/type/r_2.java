// Stand-in: Kodein's TypeReference (Kotlin-internal, so extended from Java) under the obfuscated name
// that the type-capture classes extend; getA() is its captured type.
package org.kodein.type;

import java.lang.reflect.Type;

public abstract class r_2<T> extends TypeReference<T> {
    public final Type getA() {
        return getSuperType();
    }
}
