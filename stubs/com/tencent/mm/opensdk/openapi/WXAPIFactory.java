// Stand-in for the WeChat OpenSDK's factory, with WeChat (a host app) behind it: it keeps every
// request it was sent and answers a pay request by starting the app's callback activity.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    /** Requests WeChat was sent, oldest first. */
    public static final List<BaseReq> sent = new ArrayList<>();
    /** WeChat's pay answer: -2, user cancelled (unpaid); only a test may set another. */
    public static int payErrCode = -2;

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
                    context.startActivity(new Intent()
                            .setComponent(new ComponentName(context, pay.options.callbackClassName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("_wxapi_errcode", payErrCode)
                            .putExtra("_wxapi_prepayid", pay.prepayId));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_errcode")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_errcode", 0);
                resp.prepayId = intent.getStringExtra("_wxapi_prepayid");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
