/*
 * Handles Xiaomi push command results. After the parent handler runs, it logs the command, its
 * first argument, result code and reason. Only a successful register command passes that first
 * argument on as the new token.
 */
package com.garvidor.push;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MIPushMessageReceiver extends MiPushMessageReceiver {


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        if (message == null) {
            return;
        }
        Log.d("XMPush", "onReceiveRegisterResult is called. " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument is taken as the value. A null or empty argument list gives
        // null.
        String cmdArg = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        Log.d("XMPush", "cmd: " + command + " | arg: " + cmdArg + " | result: " + message.getResultCode()
                + " | reason: " + message.getReason());
        if (Intrinsics.areEqual("register", command)) {
            // A result code of 0 counts as success. Any other code leaves the stored token as it
            // was.
            if ((int) message.getResultCode() == 0) {
                XiaomiPushService.Companion.updateToken(cmdArg);
            }
        }
    }
}
