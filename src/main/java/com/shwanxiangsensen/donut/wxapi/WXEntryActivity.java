/*
 * Takes WeChat answers both at creation and as new intents. It hands each one to a WeChat API
 * built with the app id, with this activity as the handler, and then finishes. onResp sorts
 * answers by class. Every pay answer is passed on whatever its errCode, a sign-in only when
 * errCode is 0, and any other answer type is dropped.
 */
package com.shwanxiangsensen.donut.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback (named by WeChatApi.sendPayRequest) and its sign-in answer's entry: hands
 * the pay result on to GameActivity as data=wx_pay_response with errCode, and a successful
 * sign-in as data=third_part_login_data with type 1 and the answer's code, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent that is about to be handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
        // Finishes on both paths, whether or not an answer was recognised.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, "com.epicgames.unreal.GameActivity"));
        if (resp instanceof PayResp) {
            intent.putExtra("data", "wx_pay_response");
            // The raw errCode is passed on, so GameActivity receives success, cancel and failure
            // alike and has to tell them apart.
            intent.putExtra("errCode", resp.errCode);
            startActivity(intent);
        } else if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            // A cancelled or refused sign-in sends nothing on.
            intent.putExtra("data", "third_part_login_data");
            // Type 1 is WeChat among the login types, next to QQ's 2 and Douyin's 3.
            intent.putExtra("type", 1);
            intent.putExtra("token", ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
    }
}
