/*
 * Drives Alipay payments through the SDK's PayTask in two ways and hands the results back to the
 * app. payAsync starts a new thread that runs payAndNotify, which calls payV2, logs the result map
 * and opens GameActivity with that map's resultStatus, result and memo values as intent extras.
 * interceptPayUrl gives a URL to the SDK's interceptor, and the SDK's result object reaches
 * dispatchPayResult. That method drops an empty payResult.a and otherwise posts invokeCallback to
 * the UI thread, which passes the string to the caller's function.
 */
package app.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import h8.a_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlipayPayHelper {
    public static final AlipayPayHelper instance = new AlipayPayHelper();

    public static final void payAndNotify(Activity activity, String orderInfo) {
        final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        Log.i("msp", result.toString());

        Intent intent = new Intent();
        // The target activity is named by a class string, so it must be declared in this package's
        // manifest for startActivity to succeed; a key missing from the result map becomes a null
        // extra.
        intent.setComponent(new ComponentName(activity, "com.epicgames.unreal.GameActivity"));
        intent.putExtra("data", "alipay_result");
        intent.putExtra("resultStatus", result.get("resultStatus"));
        intent.putExtra("result", result.get("result"));
        intent.putExtra("memo", result.get("memo"));
        activity.startActivity(intent);
    }

    public static final void dispatchPayResult(Activity activity, Function1<? super String, Unit> function, a_2 payResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(function, "function");
        String resultInfo = payResult.a;

        // A null or empty string ends here, so the callback never runs for that result.
        if (TextUtils.isEmpty(resultInfo)) return;
        activity.runOnUiThread(() -> invokeCallback(function, resultInfo));
    }

    public static final void invokeCallback(Function1<? super String, Unit> function, String value) {
        Intrinsics.checkNotNullParameter(function, "function");
        // value is non-empty here, because dispatchPayResult checks it before calling.
        Intrinsics.checkNotNull(value);
        function.invoke(value);
    }

    public final void payAsync(Activity activity, String orderInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");
        Runnable payRunnable = () -> payAndNotify(activity, orderInfo);
        Thread payThread = new Thread(payRunnable);
        // The thread is not joined: payAsync returns at once, and the outcome arrives only through
        // the intent that payAndNotify sends.
        payThread.start();
    }

    public final boolean interceptPayUrl(Activity activity, String url, Function1<? super String, Unit> function) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(function, "function");
        PayTask task = new PayTask(activity);
        // Returns the SDK's answer unchanged. The callback fires later through dispatchPayResult.
        return task.payInterceptorWithUrl(url, true, result -> dispatchPayResult(activity, function, result));
    }
}
