// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package f3;

/** The viewport: content width (c) and height (d). */
public class g_2 {
    public float c;
    public float d;
}
