/*
 * Keeps one process-wide EventCallback in an eagerly created singleton; getCallback returns null
 * until the public field is assigned.
 */
package app.events;

public class EventHub {
    public EventCallback callback;

    public static class Holder {
        public static EventHub instance = new EventHub();

        public static EventHub getInstance() {
            return instance;
        }
    }

    public static EventHub getInstance() {
        return Holder.getInstance();
    }

    public EventCallback getCallback() {
        return callback;
    }
}
