// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package c3;

import android.view.View;

/** A viewport job: the viewport (i), the x value to show (j), the transformer (k) and the chart (l). */
public abstract class b_2 implements Runnable {
    public Object i;
    public float j;
    public Object k;
    public View l;
}
