/*
 * Empty interfaces; the nested Listener only types the callback object that a connection client
 * stores.
 */
package push;

public interface ConnectionListener {
    interface Listener {
    }
}
