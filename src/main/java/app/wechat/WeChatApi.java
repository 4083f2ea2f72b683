/*
 * Wraps one WeChat OpenSDK IWXAPI instance for login, payment and web-page sharing. register
 * creates the API and listens for the WeChat refresh broadcast, whose receiver registers the app
 * id again; unregister removes that receiver and pairs with register on the same Activity. The
 * send methods build SDK request objects and send them only when api is set. Before register,
 * sendAuthRequest returns false and the pay and share calls do nothing.
 */
package app.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatApi {
    public IWXAPI api;

    public boolean isApiReady() {
        return api != null;
    }

    private final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final IWXAPI api = getApi(WeChatApi.this);
            if (api != null) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }
    }

    /**
     * A single receiver instance, so unregister removes the same object that register added.
     */
    public final RefreshReceiver refreshReceiver = new RefreshReceiver();

    public static final IWXAPI getApi(WeChatApi weChatApi) {
        return weChatApi.api;
    }

    public final String makeTransaction(String typePrefix) {
        // Example: prefix "webpage" at millisecond 1234 gives "webpage1234"; a null prefix gives
        // "1234".
        return (typePrefix == null) ? String.valueOf(System.currentTimeMillis()) : typePrefix + System.currentTimeMillis();
    }

    public void register(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);

        final String refreshAction = ("com.tencent.mm.plugin.openapi" + ".Intent.ACTION_REFRESH_WXAPP");
        // RECEIVER_EXPORTED exists from API 33 and lets broadcasts from other apps reach the
        // receiver; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(refreshReceiver, new IntentFilter(refreshAction), Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(refreshReceiver, new IntentFilter(refreshAction));
        }
    }

    public void unregister(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered
        // with this Activity, so call this once, after register.
        activity.unregisterReceiver(refreshReceiver);
    }

    public boolean sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // Short-circuits to false with no send when api is null; otherwise returns the SDK's own
        // result.
        return api != null && api.sendReq(req);
    }

    public final void sendPayRequest(final String prepayId, final String partnerId, final String nonceStr, final String timestamp, final String sign) {
        Intrinsics.checkNotNullParameter(prepayId, "prepayId");
        Intrinsics.checkNotNullParameter(partnerId, "partnerId");
        Intrinsics.checkNotNullParameter(nonceStr, "nonceStr");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(sign, "sign");

        PayReq request = new PayReq();
        PayReq.Options options = new PayReq.Options();
        // The SDK is given this entry activity's class name as the callback target.
        options.callbackClassName = "com.shwanxiangsensen.donut.wxapi.WXEntryActivity";

        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // This is a fixed value rather than a caller argument; the other payment fields come from
        // the caller.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        request.options = options;
        // The result of sendReq is ignored, so a failed send is not reported to the caller.
        if (api != null) {
            api.sendReq(request);
        }
    }

    public final void shareWebpage(String url, String title, String description, Bitmap thumb, boolean shareToSession) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // Without a thumb, thumbData stays unset; with one, it becomes the compressed 200x200
            // JPEG.
            message.thumbData = ImageCompressor.compressJpeg(thumb, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = message;
        // true sends to a chat session, false to the timeline.
        req.scene = shareToSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (api != null) {
            api.sendReq(req);
        }
    }
}
