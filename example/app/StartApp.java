/*
 * Drives the app in a Robolectric test and plays the Dart side of its channels. Building
 * GameActivity through setup runs its creation and lifecycle callbacks. The test then takes the
 * engine's Dart executor to send method calls and print their answers. A listener prints every
 * message Java sends back to Dart. Between calls, a volume-change broadcast is sent and the main
 * looper is idled so that it is delivered.
 */
package app;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.epicgames.unreal.GameActivity;

import io.flutter.embedding.engine.a_2;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric: launches GameActivity, shows the agreement dialog, then plays
 * the Dart side for a few channel calls and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String HOME = "dev.flutter.example.app/home";

    @Test
    public void start() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        a_2.DartExecutor dart = activity.engine.k();
        // Set before any call, so it also prints messages caused by the later calls and the
        // broadcast.
        dart.dartListener = (channel, call) -> System.out.println("Java -> Dart on " + channel + ": " + call);

        // findFragmentByTag answers null when nothing is registered under this tag, and the
        // chained getView would then throw.
        TextView content = activity.getFragmentManager().findFragmentByTag("LauncherDialogFragment")
                .getView().findViewById(com.shwanxiangsensen.donut.R.id.tvDialog_content);
        System.out.println("Dialog: " + content.getText());

        System.out.println("query_system_volume -> " + dart.invoke(HOME, "query_system_volume", null));
        System.out.println("upgrade_system_volume 3 -> " + dart.invoke(HOME, "upgrade_system_volume", 3));
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 5));
        // Runs the main looper's pending work, so the broadcast is delivered before the
        // space-channel calls.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("query_device_id -> " + dart.invoke("dev.flutter.example.app/space", "query_device_id", null));
        System.out.println("open_preview -> " + dart.invoke("dev.flutter.example.app/space", "open_preview",
                Map.of("index", 0)));
        // A method name with no handler; the printed answer shows how unknown calls are answered.
        System.out.println("unknownMethod -> " + dart.invoke("dev.flutter.example.app/login", "unknownMethod", null));
    }
}
