// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package x2;

/** An entry: its y value (g) and x value (i). */
public class f_2 {
    public float g;
    public float i;

    public f_2(float x, float y) {
        this.i = x;
        this.g = y;
    }
}
