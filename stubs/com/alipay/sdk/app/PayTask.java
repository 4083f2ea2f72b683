// Stand-in for the Alipay SDK's pay task, with Alipay's billing service behind it: it keeps each
// order and answers unpaid (6001, user cancelled) unless a test set another status.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTask {
    /** Orders the service was sent, oldest first. */
    public static final List<String> orders = new CopyOnWriteArrayList<>();
    private static volatile String status = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the service answers with ("9000" paid). */
    public static void setResultStatus(String resultStatus) {
        status = resultStatus;
    }

    /** Blocks like the real payment flow; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // This stub answers at once from the stored status, ignores showLoading and shows no
        // payment screen, whereas the real payV2 opens the payment UI and waits for the user.
        orders.add(orderInfo);
        boolean paid = "9000".equals(status);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "user cancelled");
        return result;
    }

    /**
     * Takes a pay URL that carries a return_url: the callback gets that return URL on another
     * thread. Other URLs are not intercepted (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String returnUrl = uri.isHierarchical() ? uri.getQueryParameter("return_url") : null;
        if (returnUrl == null) {
            return false;
        }
        orders.add(url);
        h8.a_2 result = new h8.a_2();
        result.a = returnUrl;
        new Thread(() -> callback.onPayResult(result)).start();
        return true;
    }
}
