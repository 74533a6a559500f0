// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package t2;

import android.animation.ValueAnimator;

/** The chart animator: its y phase, and the listener (a) that applies each animation frame. */
public class a_2 {
    private float phaseY = 1f;
    /**
     * Does nothing; MPAndroidChart's chart hands in a listener that redraws on each frame.
     */
    public final ValueAnimator.AnimatorUpdateListener a = animation -> { };

    public float getPhaseY() { return phaseY; }
    public void setPhaseY(float phase) { phaseY = phase; }
}
