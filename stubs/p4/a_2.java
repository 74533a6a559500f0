// Stand-in: material's animation utilities under their obfuscated name (a: a linear interpolator).
package p4;

import android.view.animation.LinearInterpolator;

public final class a_2 {
    public static final LinearInterpolator a = new LinearInterpolator();
}
