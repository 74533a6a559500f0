// Stand-in: Play services' GmsClientSupervisor (not served): its connections (a), context (b),
// handler (c) and the unbinder (d).
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class d0_2 {
    public final HashMap<Object, Object> a = new HashMap<>();
    public Context b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Unbinder d = new Unbinder();

    public static final class Unbinder {
        public void a(Context context, c0_2 connection) {
            if (context != null) context.unbindService(connection);
        }
    }
}
