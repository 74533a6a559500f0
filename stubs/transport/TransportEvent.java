// Stand-in: Google data-transport's event and payload (not served) that TintListProvider's dead
// builder kind assembles.
package transport;

import java.util.HashMap;

/**
 * Holds one event's six fields, each set only by its constructor.
 */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EventPayload payload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final HashMap metadata;

    public TransportEvent(String transportName, Integer code, EventPayload payload, Long eventMillis,
            Long uptimeMillis, HashMap metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
