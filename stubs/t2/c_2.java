// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package t2;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

/** Easing functions: a is linear. */
public final class c_2 {
    public static final TimeInterpolator a = new LinearInterpolator();
}
