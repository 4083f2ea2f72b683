/*
 * Wraps the Douyin open SDK for login and web-page sharing from one bound Activity. bindActivity
 * must run first, since authorize and shareHtml both read activityRef; it also stores in sdkReady
 * the boolean that d_2.b returns for the client key. Each later call fetches an API object from
 * d_2.a using the current Activity.
 */
package app.douyin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import y9.b_2;
import y9.d_2;

public final class DouyinShareHelper {
    /**
     * Held weakly: once the Activity is collected, authorize returns false and shareHtml does
     * nothing.
     */
    public WeakReference<Activity> activityRef;
    public boolean sdkReady;

    public void bindActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activityRef = new WeakReference<Activity>(activity);
        sdkReady = d_2.b(new y9.a_2("YOUR_DOUYIN_CLIENT_KEY"));
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public boolean authorize() {
        Activity activity = activityRef.get();
        if (activity == null) return false;
        z9.a_2 douyinAPI = d_2.a(activity);
        Authorization.Request req = new Authorization.Request();
        req.scope = "user_info,trial.whitelist";
        req.callerPackage = "com.shwanxiangsensen.donut";
        req.state = "ww";
        return douyinAPI.b(req);
    }

    public final void shareHtml(String url, String title, String description, Bitmap thumb, String thumbUrl) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Activity activity = activityRef.get();
        if (activity == null) return;

        z9.a_2 douyinAPI = d_2.a(activity);
        ContactHtmlObject htmlObject = new ContactHtmlObject();
        htmlObject.setHtml(url);
        htmlObject.setDiscription(description);
        htmlObject.setTitle(title);
        // A null thumbUrl leaves the thumbnail unset.
        if (thumbUrl != null) {
            htmlObject.setThumbUrl(thumbUrl);
        }

        b_2 req = new b_2();
        req.c = htmlObject;
        // When douyinAPI.a() returns false, the request is dropped and the caller gets no signal.
        if (douyinAPI.a()) {
            douyinAPI.f(req);
        }
    }
}
