/*
 * Listener for the Heytap push SDK's result callbacks. Each callback writes one log line with all
 * its arguments under the OPPOPushImpl tag; only onRegister goes further and hands the
 * registration ID to the function given at construction, which is how OppoPushProvider learns the
 * ID.
 */
package app.push;

import com.heytap.msp.push.callback.ICallBackResultService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pushapi.PushLogger;

public final class OppoPushCallback implements ICallBackResultService {

    /**
     * Receives the registration ID from onRegister; its Unit result is ignored.
     */
    public final Function1<String, Unit> callback;

    public final String tag;

    public OppoPushCallback(Function1<? super String, Unit> callback) {
        // Unchecked cast from the wildcard type, allowed because a function that accepts any
        // supertype of String also accepts a String.
        this.callback = (Function1<String, Unit>) callback;
        this.tag = "OPPOPushImpl";
    }

    @Override
    public void onError(int errorCode, String message, String packageName, String miniProgramPkg) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onError: errorCode = " + errorCode + "; message = " + message + "; packageName = " + packageName + "; miniProgramPkg = " + miniProgramPkg, null, 0, 12, null);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onGetNotificationStatus: responseCode = " + responseCode + "; status = " + status + ";", null, 0, 12, null);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onGetPushStatus: responseCode = " + responseCode + "; status = " + status + ";", null, 0, 12, null);
    }

    @Override
    public void onRegister(int responseCode, String registerId, String packageName, String miniPackageName) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onRegister: responseCode = " + responseCode + "; registerID = " + registerId + "; packageName = " + packageName + "; miniPackageName = " + miniPackageName, null, 0, 12, null);
        // Runs after logging and whatever the responseCode, so the function also runs for failed
        // registrations with whatever registerId the SDK passed.
        this.callback.invoke(registerId);
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onSetPushTime: responseCode = " + responseCode + "; pushTime = " + pushTime + ";", null, 0, 12, null);
    }

    @Override
    public void onUnRegister(int responseCode, String packageName, String miniPackageName) {
        PushLogger.log$default(PushLogger.INSTANCE, tag, "onUnRegister: responseCode = " + responseCode + "; packageName = " + packageName + "; miniPackageName = " + miniPackageName, null, 0, 12, null);
    }
}
