// Stand-in for the QQ open SDK's entry class, with QQ (a host app) behind it: it keeps every
// request it was sent; QQ's answer comes back as an activity result carrying a "response" extra
// (JSON text, e.g. a login's {"access_token": ...}), handed to the listener as a JSONObject.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Tencent {
    /** Requests QQ was sent, oldest first; "request" is "login" or "share". */
    public static final List<Bundle> sent = new ArrayList<>();
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle req = new Bundle();
        req.putString("scope", scope);
        // This stub only records the request. Unlike the real SDK, it starts no QQ or web sign-in
        // screen.
        send("login", req);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send("share", new Bundle(params));
    }

    private void send(String kind, Bundle req) {
        req.putString("request", kind);
        req.putString("appId", appId);
        sent.add(req);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (data == null || !data.hasExtra("response")) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("response")));
            } catch (JSONException e) {
                return false;
            }
        } else {
            listener.onCancel();
        }
        return true;
    }
}
