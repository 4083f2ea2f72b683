/*
 * Holds one push connection client for use as service-connector callbacks.
 */
package push;

public class ClientWrapper implements ServiceConnector.Callbacks {
    public final PushConnectionClient client;

    public ClientWrapper(PushConnectionClient client) {
        this.client = client;
    }
}
