// Stand-in for the WeChat OpenSDK's factory, with WeChat (a host app) behind it: it keeps every
// request it was sent; it answers a pay request by starting the app's callback activity, and a
// sign-in request by starting the app's default entry activity (<package>.wxapi.WXEntryActivity)
// with a code it issues for that request.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WXAPIFactory {
    /** Requests WeChat was sent, oldest first. */
    public static final List<BaseReq> sent = new ArrayList<>();
    /** WeChat's pay answer: -2, user cancelled (unpaid); only a test may set another. */
    public static int payErrCode = -2;
    /** Sign-in codes issued, oldest first. */
    public static final List<String> issued = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return appId.equals(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                if (req instanceof PayReq) {
                    PayReq pay = (PayReq) req;
                    // This stub needs pay.options to be set. The real SDK falls back to the app's
                    // .wxapi.WXPayEntryActivity when no callback class is given.
                    context.startActivity(new Intent()
                            .setComponent(new ComponentName(context, pay.options.callbackClassName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_errcode", payErrCode)
                            .putExtra("_wxapi_prepayid", pay.prepayId));
                } else if (req instanceof SendAuth.Req) {
                    String code = UUID.randomUUID().toString();
                    issued.add(code);
                    context.startActivity(new Intent()
                            .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_errcode", 0)
                            .putExtra("_wxapi_sendauth_code", code));
                }
                // This always returns true. The real SDK returns false when it cannot reach WeChat
                // or the request fails its checks.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_errcode")) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra("_wxapi_sendauth_code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_code");
                    resp = auth;
                } else {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra("_wxapi_prepayid");
                    resp = pay;
                }
                resp.errCode = intent.getIntExtra("_wxapi_errcode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
