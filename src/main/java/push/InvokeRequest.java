/*
 * Converts a PushRequest into the binder payload: its name, the package name in the header and,
 * for a PushMessage, its body.
 */
package push;

import android.os.Bundle;

/** What goes over the binder: the message name, a header (package name) and a body. */
public class InvokeRequest {
    public final String name;
    public final Bundle header = new Bundle();
    public final Bundle body = new Bundle();

    public InvokeRequest(PushRequest request) {
        this.name = request.name;
        header.putString("package_name", request.packageName);
        // A plain PushRequest has no body, so the body bundle stays empty.
        Object value = request instanceof PushMessage ? ((PushMessage) request).body : null;
        if (value instanceof Bundle) {
            body.putAll((Bundle) value);
        } else if (value != null) {
            body.putString("body", value.toString());
        }
    }
}
