/*
 * Wraps the QQ SDK with one shared listener for both login and share answers. setActivity stores
 * the activity weakly and creates the Tencent instance. Before it is called, the reference is
 * empty, so login and shareLink return without doing anything. SDK answers only reach the listener
 * once the host feeds its results to onActivityResult.
 */
package dh;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * QQ sign-in and link sharing. Holds the activity weakly, like DouyinShareHelper. A sign-in
 * answer goes on to GameActivity as data=third_part_login_data with type 2 and the access token.
 */
public class QqHelper {
    /**
     * Starts as an empty reference rather than null, so get can be called from the start and
     * simply answers null.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private Tencent tencent;

    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.i("QqHelper", "QQ answered: " + response);
            Activity activity = activityRef.get();
            // A login answer carries an access token; a share answer doesn't.
            if (activity != null && response instanceof JSONObject && ((JSONObject) response).has("access_token")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, "com.epicgames.unreal.GameActivity"));
                intent.putExtra("data", "third_part_login_data");
                intent.putExtra("type", 2);
                // optString would give an empty string for a missing key, but the has check above
                // has already confirmed the key is present.
                intent.putExtra("token", ((JSONObject) response).optString("access_token"));
                activity.startActivity(intent);
            }
        }

        @Override
        public void onCancel() {
            Log.i("QqHelper", "QQ cancelled");
        }
    };

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Recreated on every call, and built from the application context rather than from the
        // activity.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public boolean hasActivity() {
        return activityRef.get() != null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A static SDK call that needs no activity, so it still runs after the weak reference has
        // cleared; the listener then just logs.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    public void login() {
        Activity activity = activityRef.get();
        if (activity != null) {
            tencent.login(activity, "all", listener);
        }
    }

    /**
     * QQ takes the thumbnail by URL, so thumb is not read. toQzone true also opens Qzone sharing.
     */
    public void shareLink(String url, String title, String summary, Bitmap thumb, boolean toQzone, String imageUrl) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);
        params.putInt("cflag", toQzone ? 1 : 0);
        // Share answers reach the same listener, but since they carry no access_token they are
        // only logged.
        tencent.shareToQQ(activity, params, listener);
    }
}
