// Stand-in: Kodein's TypeToken under the obfuscated names the dead Kodein copies use: t_2 (with its
// companion a_3) and k_2.
package org.kodein.type;

public interface t_2<T> extends k_2<T> {
    TypeToken.Companion a_3 = TypeToken.Companion;
}
