// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package c3;

/** Moves the chart's viewport to an x value; m is its pool (b: take a job). */
public class a_2 extends b_2 {
    public static final Pool m = new Pool();

    public static final class Pool {
        public b_2 b() {
            return new a_2();
        }
    }

    @Override
    public void run() {
        // This job only redraws; MPAndroidChart's job also recentres the viewport on j.
        if (l != null) l.invalidate();
    }
}
