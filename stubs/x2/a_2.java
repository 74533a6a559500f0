// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package x2;

import java.util.List;

/**
 * Bar data: the y maximum and minimum (a, b), the x maximum and minimum (c, d), the axis ranges
 * (e to h), the data sets (i) and the bar width (j).
 */
public class a_2 {
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;
    public float g;
    public float h;
    public List<b3.a_2> i;
    public float j = 0.85f;

    /** Recomputes the ranges from the data sets. */
    public void a() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;
        if (i == null) return;
        for (b3.a_2 item : i) {
            b_2 set = (b_2) item;
            a = Math.max(a, set.p);
            b = Math.min(b, set.q);
            c = Math.max(c, set.r);
            d = Math.min(d, set.s);
        }
        // Both axes copy the overall y range; MPAndroidChart takes each axis range from the data
        // sets bound to that axis.
        e = a;
        f = b;
        g = a;
        h = b;
    }
}
