// Stand-in: Kodein's predefined type tokens under their obfuscated names (b: Unit, c: Any).
package org.kodein.type;

public final class s_2 {
    public static final t_2<?> b = GenericTokens.of(TypeToken.Companion.getUnit());
    public static final t_2<?> c = GenericTokens.of(TypeToken.Companion.getAny());
}
