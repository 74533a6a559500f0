// Stand-in: Kodein's TypeToken under an obfuscated name.
package org.kodein.type;

public interface k_2<T> extends TypeToken<T> {
}
