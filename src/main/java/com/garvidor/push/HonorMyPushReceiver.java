/*
 * Receives new Honor push tokens, lets the parent service handle them first, logs them, then
 * stores them through PushTokenStore.
 */
package com.garvidor.push;

import android.util.Log;

import com.netease.nimlib.sdk.mixpush.HonorPushMessageService;

import honor.PushTokenStore;

public final class HonorMyPushReceiver extends HonorPushMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("HonorPush", "onNewToken: " + token);

        PushTokenStore.Companion.updateToken(token);
    }
}
