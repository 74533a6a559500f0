package app.handler;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch is consumed whatever the kind, so the view never gets it.
 */
public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                // Consume the touch so the view does not handle it itself.
                return true;
            default:
                // Consume the touch so the view does not handle it itself.
                return true;
        }
    }
}
