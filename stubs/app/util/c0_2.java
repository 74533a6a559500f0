// Stand-in: a Play services service connection (not served): its clients (a), state (b), bound flag
// (c), key (e), component (f) and supervisor (g).
package app.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;

public final class c0_2 implements ServiceConnection {
    public final HashSet<Object> a = new HashSet<>();
    public int b = 2;
    public boolean c;
    public b0_2 e;
    public ComponentName f;
    public d0_2 g;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        f = name;
        b = 1;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        f = name;
        b = 2;
    }
}
