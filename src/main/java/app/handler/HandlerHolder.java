/*
 * Class initialization sets defaultMode to 0, reads p4.a_2.a, and builds a Handler on the main
 * looper that passes its messages to MessageCallback.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerHolder {
    public static final int defaultMode;

    static {
        defaultMode = 0;
        LinearInterpolator interpolator = p4.a_2.a;
        Handler.Callback callback = new MessageCallback();
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper, callback);
    }
}
