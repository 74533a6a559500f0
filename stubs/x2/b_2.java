// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package x2;

import java.util.List;

/**
 * A bar data set: colours (a), value colours (b), label (c), entries (o), the y maximum and minimum
 * (p, q), the x maximum and minimum (r, s) and drawing options.
 */
public class b_2 implements b3.a_2 {
    public List<Integer> a;
    public List<Integer> b;
    public String c;
    public int d;
    public boolean e;
    public int g;
    public float h;
    public float i;
    public boolean j;
    public boolean k;
    public f3.c_2 l;
    public float m;
    public boolean n;
    public List o;
    /**
     * Callers set these here; MPAndroidChart's data set derives these bounds from its entries.
     */
    public float p;
    public float q;
    public float r;
    public float s;
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public String[] y;
}
