/*
 * Created by Douyin's answer intent. onCreate hands that intent to handleIntent with this activity
 * as the handler and then finishes at once. A successful authorization response starts
 * GameActivity by class name, carrying the login extras.
 */
package com.shwanxiangsensen.donut.douyinapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/**
 * Douyin's default entry for this app (the callerPackage DouyinShareHelper sets): hands a
 * successful sign-in on to GameActivity as data=third_part_login_data with type 3 and the
 * answer's auth code, then closes.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y9.d_2.a(this).handleIntent(getIntent(), this);
        // Called right after handleIntent returns, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onResp(Authorization.Response resp) {
        // A cancelled or refused sign-in sends nothing on.
        if (resp.errorCode == 0) {
            Intent intent = new Intent();
            // The target is named by a string, so it must match GameActivity's full class name
            // exactly.
            intent.setComponent(new ComponentName(this, "com.epicgames.unreal.GameActivity"));
            intent.putExtra("data", "third_part_login_data");
            // Type 3 marks Douyin among the login types, next to WeChat's 1 and QQ's 2.
            intent.putExtra("type", 3);
            intent.putExtra("token", resp.authCode);
            startActivity(intent);
        }
    }
}
