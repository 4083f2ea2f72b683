// Stand-in for NetEase NIM's mixpush base service for Honor push: the Honor push service starts it with a new token, which it hands to onNewToken and keeps.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorPushMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.hihonor.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "push_token";
    public static String token;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String newToken = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (newToken != null) {
            onNewToken(newToken);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
        HonorPushMessageService.token = token;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
