/*
 * Holds one immutable result; PushMessenger.bind uses its component as the explicit target of the
 * bind intent.
 */
package push;

import android.content.ComponentName;

/** The push service found on the phone, or none (component null). */
public class AvailabilityResult {
    public final ComponentName component;

    public AvailabilityResult(ComponentName component) {
        this.component = component;
    }
}
