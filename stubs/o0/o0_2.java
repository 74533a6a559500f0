// Stand-in: core's ViewCompat property-animator map under its obfuscated name.
package o0;

import java.util.WeakHashMap;

public final class o0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
