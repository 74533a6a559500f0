// Stand-in: Google data-transport's encoded payload (not served).
package transport;

public final class EventPayload {
    public final byte[] bytes;

    public EventPayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
