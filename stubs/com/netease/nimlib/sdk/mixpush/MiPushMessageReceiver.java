// Stand-in for NetEase NIM's mixpush base receiver for Xiaomi push: hands each command result the Xiaomi push service broadcasts to onCommandResult, which keeps the last one.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

public class MiPushMessageReceiver extends BroadcastReceiver {
    public static MiPushCommandMessage lastCommandResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        onCommandResult(context, (MiPushCommandMessage) intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE));
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
        lastCommandResult = message;
    }
}
