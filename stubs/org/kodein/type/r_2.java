// Stand-in: Kodein's TypeReference (Kotlin-internal, so extended from Java) under the obfuscated name
// that the type-capture classes extend.
package org.kodein.type;

public abstract class r_2<T> extends TypeReference<T> {
}
