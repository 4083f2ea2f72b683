/*
 * The Honor PushProvider keeps its token in a static field. Every instance, and the receiver
 * through Companion.updateToken, therefore share a single value. init installs an initialized
 * SdkState on the PushSdk singleton, and pause later relies on that singleton's executors.
 * register, resume, clearNotification and unregister do nothing.
 */
package honor;

import android.content.Context;

import push.Logger;
import push.PushSdk;
import push.SdkState;
import push.TaskRunner;
import push.TaskSource;
import push.TurnOffPushTask;

import pushapi.PushProvider;

/**
 * The Honor provider: Honor push hands its token to HonorMyPushReceiver, which stores it here.
 * init starts the Honor push core and pause turns push off through it; the core offers nothing
 * for the other calls.
 */
public final class PushTokenStore implements PushProvider {
    public static final Companion Companion = new Companion();
    /**
     * Stays null until the receiver reports a token, so getRegisterId can answer null right after
     * initSdk.
     */
    private static String token;

    public static final class Companion {
        public final void updateToken(String value) {
            token = value;
        }
    }

    @Override
    public void init(Context context) {
        SdkState state = new SdkState();
        // Stores the application context, so the state kept in the singleton does not hold the
        // caller's context.
        state.context = context.getApplicationContext();
        SdkState.setInitialized(state, true);
        PushSdk.instance.state = state;
    }

    @Override
    public void register(Context context, String appKey, String secret, String extra) {
    }

    @Override
    public String getRegisterId() {
        return token;
    }

    @Override
    public String getBrand() {
        return "honor";
    }

    @Override
    public void resume(Context context) {
    }

    /** TurnOffPushTask blocks until the service answers, so it runs on the SDK's primary executor. */
    @Override
    public void pause(Context context) {
        TaskSource source = new TaskSource();
        // Only a failed turn-off is logged; a success gives no signal, and pause itself returns at
        // once.
        source.task.addListener(task -> {
            if (!task.isSuccessful()) {
                Logger.error("turn off push failed: " + task.exception);
            }
        });
        PushSdk.instance.executors.primaryExecutor.execute(new TaskRunner(source, new TurnOffPushTask(PushSdk.instance)));
    }

    @Override
    public void clearNotification(Context context) {
    }

    @Override
    public void unregister(Context context) {
    }
}
