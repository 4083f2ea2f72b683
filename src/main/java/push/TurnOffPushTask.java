/*
 * Callable that sends a turn-off-push message request to the push service and blocks until the
 * request's task finishes.
 */
package push;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class TurnOffPushTask implements Callable {
    public final PushSdk sdk;

    public TurnOffPushTask(PushSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException, TimeoutException, PushException {
        Context context = this.sdk.getContext();
        PushRequest request = new PushMessage("up_msg_turn_off_push", null);
        // Sets the request's package name from the context.
        request.packageName = Availability.getPackageName(context);

        Task task = PushMessenger.instance.sendRequest(request);
        // Throws if the task fails or is still pending after ten seconds; on success the result is
        // dropped and null is returned.
        PushSdk.await(this.sdk, task);
        return null;
    }
}
