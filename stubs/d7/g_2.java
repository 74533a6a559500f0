// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package d7;

/** Transforms values to pixels. */
public class g_2 {
}
