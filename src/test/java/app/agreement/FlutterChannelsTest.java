/*
 * Robolectric tests of the activity's method channels as seen from the Dart side. Each test
 * invokes a channel method by name through the engine and checks the reply's kind and value and
 * the effect on the activity. It also checks what the native side sends back, which listen
 * records. Unknown methods get a different default reply on each channel until a fallback handler
 * is set, which then answers them all.
 */
package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.epicgames.unreal.GameActivity;

import io.flutter.embedding.engine.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    /**
     * setup() takes the activity through create, start and resume, so the engine and channels
     * exist before each test; JUnit builds a new instance, and so a new activity, for every test
     * method.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    private final GameActivity activity = controller.get();
    private final List<List<Object>> toDart = new ArrayList<>();

    @Before
    public void listen() {
        // Each outgoing message is stored as its channel without the shared prefix, followed by
        // method and arguments, so expectations can use short names such as home.
        activity.engine.k().dartListener = (channel, call) -> toDart.add(sent(channel.replace("dev.flutter.example.app/", ""), call.a, call.b));
    }

    private static List<Object> sent(String channel, String method, Object arguments) {
        return Arrays.asList(channel, method, arguments);
    }

    /**
     * Reaches the full channel name the native side listens on; the tests read the reply right
     * away, without idling the looper.
     */
    private a_2.Reply call(String channel, String method, Object arguments) {
        return activity.engine.k().invoke("dev.flutter.example.app/" + channel, method, arguments);
    }

    /**
     * Sets the activity's fallback handler, which afterwards answers unknown methods on every
     * channel with the string handled.
     */
    private void handleUnknown() {
        activity.channelHelper.setMethodHandler((call, result) -> result.success("handled"));
    }

    @Test
    public void loginChannel() {
        // startGame succeeds and starts GameActivity again, as the next started intent shows.
        assertEquals("success", call("login", "startGame", null).kind);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no fallback handler, login answers an unknown method with notImplemented.
        assertEquals("notImplemented", call("login", "other", null).kind);
        handleUnknown();
        assertEquals("handled", call("login", "other", null).value);
        assertEquals("success", call("login", "closePage", null).kind);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spaceChannel() {
        // query_device_id replies with the secure ANDROID_ID setting, read through the content
        // resolver.
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                call("space", "query_device_id", null).value);
        // open_preview takes a map holding an index, 1 here, and a one-entry path list, and
        // replies success.
        assertEquals("success", call("space", "open_preview", Map.of("index", 1, "path", new ArrayList<>(List.of("a")))).kind);
        // Unlike login, space leaves an unknown method unanswered, so kind stays null.
        assertNull(call("space", "other", null).kind);
        handleUnknown();
        assertEquals("handled", call("space", "other", null).value);
        // The reply to finishPage isn't checked; only the activity finishing is.
        call("space", "finishPage", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeDialogOpensTheMarket() {
        // open_android_app_upgrade replies success and shows an AlertDialog, taken here as the
        // latest one Robolectric recorded.
        assertEquals("success", call("space", "open_android_app_upgrade", null).kind);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted; after it, the dialog is gone and
        // a market search for the app's package has been started.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("market://search?q=com.shwanxiangsensen.donut", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric throws for intents that nothing resolves, so
        // openMarketPage's market link fails and it shows the toast asserted next instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.channelHelper.openMarketPage();
        assertEquals("您的手机没有安装安卓应用市场", ShadowToast.getTextOfLatestToast());
    }

    private void volumeChanged(int stream, int value) {
        // Sends the broadcast the platform uses for volume changes, carrying a stream type and a
        // new value, then idles the main looper so the registered receiver runs before any
        // assertion.
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", value));
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void homeChannelVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // upgrade_system_volume sets the music stream to the given level, 4 here.
        assertEquals("success", call("home", "upgrade_system_volume", 4).kind);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // query_system_volume replies with the current, maximum and minimum music volume in one
        // map.
        Map<?, ?> info = (Map<?, ?>) call("home", "query_system_volume", null).value;
        assertEquals(Map.of("volume", 4, "maxVolume", audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                "minVolume", audio.getStreamMinVolume(AudioManager.STREAM_MUSIC)), info);
        // Even after two queries, one music change sends exactly one system_volume_result.
        call("home", "query_system_volume", null);
        volumeChanged(AudioManager.STREAM_MUSIC, 7);
        // A ring stream change is filtered out; only STREAM_MUSIC changes reach Dart, so toDart
        // holds just the value 7.
        volumeChanged(AudioManager.STREAM_RING, 2);
        assertEquals(List.of(sent("home", "system_volume_result", 7)), toDart);
        // After unregisterVolume, the later change to 6 sends nothing.
        call("home", "unregisterVolume", null);
        volumeChanged(AudioManager.STREAM_MUSIC, 6);
        assertEquals(1, toDart.size());
    }

    @Test
    public void dressingForwardsAndSendToChannel() {
        // Like space, dressing leaves an unknown method's reply kind null until a fallback handler
        // is set.
        assertNull(call("dressing", "pose", null).kind);
        handleUnknown();
        assertEquals("handled", call("dressing", "pose", null).value);
        // sendToChannel delivers to home, space and dressing but sends nothing for login, so three
        // messages arrive, in call order.
        for (String target : new String[] {"home", "space", "dressing", "login"}) {
            activity.channelHelper.sendToChannel(target, "m", 1);
        }
        assertEquals(List.of(sent("home", "m", 1), sent("space", "m", 1), sent("dressing", "m", 1)), toDart);
    }

    @Test
    public void intentResultsGoToDart() {
        // newIntent hands each intent to the running activity; the data extra picks which Dart
        // message, if any, it becomes.
        controller.newIntent(new Intent().putExtra("data", "third_part_login_data").putExtra("type", 2).putExtra("token", "t"));
        controller.newIntent(new Intent().putExtra("data", "alipay_result").putExtra("resultStatus", "9000")
                .putExtra("result", "r").putExtra("memo", "m"));
        controller.newIntent(new Intent().putExtra("data", "wx_pay_response").putExtra("errCode", -2));
        controller.newIntent(new Intent().putExtra("data", "other"));
        // The login data reaches login with the int type 2 turned into the string "2". The
        // resultStatus, result and memo extras go to space as one map, and errCode -2 goes to
        // space as a bare int. data other sends nothing.
        assertEquals(List.of(sent("login", "third_part_login_data", Map.of("type", "2", "token", "t")),
                sent("space", "alipay_result_data", Map.of("resultStatus", "9000", "result", "r", "memo", "m")),
                sent("space", "wx_result_data", -2)), toDart);
    }
}
