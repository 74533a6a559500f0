/*
 * For any what other than 0 or 1, handleMessage returns false, so the Handler then handles the
 * message itself.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            // A null obj fails here with NullPointerException; otherwise the next line throws
            // ClassCastException.
            message.obj.getClass();
            throw new ClassCastException();
        }
        if (what == 1) {
            message.obj.getClass();
            throw new ClassCastException();
        }
        return false;
    }
}
