/*
 * Handler callback whose behavior is chosen by mode. Mode 0 sends messages to handleLocked with
 * target as a j_2. Any other mode treats target as a d0_2 and handles two messages keyed by a b0_2
 * in message.obj. What 0 drops a connection entry whose a collection is empty. What 1 logs a
 * timeout and sends a disconnect to an entry whose b is 3. Both run while synchronized on the map
 * supervisor.a.
 */
package app.handler;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.task.j_2;

import app.util.b0_2;
import app.util.c0_2;
import app.util.d0_2;
import app.util.s_2;

public final class ServiceConnectionHandler implements Handler.Callback {
    /**
     * A mode of 0 routes every message to handleLocked; any other value uses the map path below.
     */
    public final int mode;
    /**
     * Cast on each message, to j_2 in mode 0 and to d0_2 otherwise, so a target of the wrong type
     * fails with ClassCastException on first use.
     */
    public final Object target;

    public ServiceConnectionHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode) {
            case 0:
                return handleLocked(message);
            default:
                int i = message.what;
                if (i == 0) {
                    d0_2 supervisor = (d0_2) this.target;
                    // Holding the map's lock keeps the get and the remove together with respect to
                    // other code that synchronizes on the same map.
                    synchronized (supervisor.a) {
                        b0_2 key = (b0_2) message.obj;
                        c0_2 connection = (c0_2) supervisor.a.get(key);
                        // A missing entry, or one whose a collection still has items, is left in
                        // the map.
                        if (connection != null && connection.a.isEmpty()) {
                            // When c is true, the pending what 1 message for the same key is
                            // removed first, so no timeout fires later for this entry. Then
                            // owner.d.a is called, c is cleared and b is set to 2.
                            if (connection.c) {
                                b0_2 connectionKey = connection.e;
                                d0_2 owner = connection.g;
                                owner.c.removeMessages(1, connectionKey);
                                owner.d.a(owner.b, connection);
                                connection.c = false;
                                connection.b = 2;
                            }
                            // An entry with an empty collection is removed whether or not c was
                            // set.
                            supervisor.a.remove(key);
                        }
                    }
                } else if (i != 1) {
                    return false;
                } else {
                    d0_2 timeoutSupervisor = (d0_2) this.target;
                    synchronized (timeoutSupervisor.a) {
                        b0_2 timeoutKey = (b0_2) message.obj;
                        c0_2 timeoutConnection = (c0_2) timeoutSupervisor.a.get(timeoutKey);
                        // Only an entry with b equal to 3 is logged and disconnected; any other
                        // entry is left unchanged.
                        if (timeoutConnection != null && timeoutConnection.b == 3) {
                            String valueOf = String.valueOf(timeoutKey);
                            // The extra 47 is the length of the fixed prefix appended next.
                            StringBuilder sb = new StringBuilder(valueOf.length() + 47);
                            sb.append("Timeout waiting for ServiceConnection callback ");
                            sb.append(valueOf);
                            Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                            ComponentName componentName = timeoutConnection.f;
                            // With no stored component name, the name ends up built from the key's
                            // b string with the class name unknown.
                            if (componentName == null) {
                                timeoutKey.getClass();
                                componentName = null;
                            }
                            if (componentName == null) {
                                String str = timeoutKey.b;
                                s_2.b(str);
                                componentName = new ComponentName(str, "unknown");
                            }
                            // The disconnect goes to the entry itself, using the name chosen
                            // above.
                            timeoutConnection.onServiceDisconnected(componentName);
                        }
                    }
                }
                // Both what 0 and what 1 report the message as handled, even when no entry
                // matched.
                return true;
        }
    }

    /**
     * Handles only what 0; any other what returns false.
     */
    private final boolean handleLocked(Message message) {
        if (message.what != 0) {
            return false;
        }
        j_2 lockOwner = (j_2) this.target;
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (lockOwner.g) {
            throw null;
        }
    }
}
