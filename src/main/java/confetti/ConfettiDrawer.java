/*
 * Contract for rendering one confetti shape onto a canvas with a given paint.
 */
package confetti;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ConfettiDrawer {
    void draw(Canvas canvas, Paint paint, float f);
}
