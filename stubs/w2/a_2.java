// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package w2;

/** An axis or chart component: enabled (a), text size (d), colours (e, g), formatter (f), ranges. */
public class a_2 {
    public boolean a = true;
    public float c;
    /**
     * Raw 10 here; MPAndroidChart's default is 10 dp converted to pixels.
     */
    public float d = 10f;
    public int e = 0xFF000000;
    public com.github.mikephil.charting.formatter.ValueFormatter f;
    public int g = 0xFF808080;
    public float h = 1f;
    public int n = 6;
    public boolean o;
    public boolean p = true;
    public boolean q = true;
    public boolean w;
    public boolean x;
    public float y;
    public float z;
    public float A;
    public int C;
}
