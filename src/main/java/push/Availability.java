/*
 * Finds the push service by asking the package manager for services that handle
 * PushMessenger.ACTION. The first match's package and class become the AvailabilityResult's
 * component, and no match gives a null component. checkAvailability maps that component to a
 * StatusCode's code.
 */
package push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Finds the phone's push service by the action PushMessenger binds with. */
public final class Availability {
    public static AvailabilityResult queryAvailability(Context context) {
        List<ResolveInfo> found = context.getPackageManager()
                .queryIntentServices(new Intent(PushMessenger.ACTION), 0);
        if (found == null || found.isEmpty()) {
            return new AvailabilityResult(null);
        }
        // When several services match, only the first one in the package manager's order is used.
        return new AvailabilityResult(new ComponentName(found.get(0).serviceInfo.packageName,
                found.get(0).serviceInfo.name));
    }

    /** 0 when the service is there, otherwise a StatusCode's code. */
    public static int checkAvailability(Context context, AvailabilityResult result) {
        // The context argument is not read; only the result's component decides the answer.
        return result.component != null ? StatusCode.SUCCESS.code : StatusCode.ERROR_SERVICE_MISSING.code;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
