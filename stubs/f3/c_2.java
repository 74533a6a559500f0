// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package f3;

/** A value offset. */
public class c_2 {
    public final int x;

    public c_2(int x) {
        this.x = x;
    }
}
