/*
 * Selects a push provider by the manufacturer ShadowBuild reports, then drives init, query, pause,
 * resume, clear and unregister through the space channel. Each test checks what reaches the
 * matching fake SDK and what query_push_register_id reports. The @After hook resets state that
 * would otherwise carry into later tests.
 */
package app.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.epicgames.unreal.GameActivity;
import com.garvidor.push.HonorMyPushReceiver;
import com.garvidor.push.XiaomiPushService;
import com.heytap.msp.push.HeytapPushManager;
import com.netease.nimlib.sdk.mixpush.HonorPushMessageService;
import com.xiaomi.mipush.sdk.MiPushClient;

import honorhost.PushHostService;

import io.flutter.embedding.engine.a_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import push.PushMessenger;
import push.PushSdk;

import vivopush.VivoPushClient;

/** Drives the push calls through GameActivity's space channel, as the Dart side calls them. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    /**
     * A fresh activity for each test, since JUnit builds a new instance every time.
     */
    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    @After
    public void stopHonorCore() {
        PushSdk.instance.state = null;
        PushHostService.received.clear();
    }

    private a_2.Reply call(String method) {
        // Idling first lets work posted by earlier calls finish before the next call is made.
        shadowOf(activity.getMainLooper()).idle();
        return activity.engine.k().invoke("dev.flutter.example.app/space", method, null);
    }

    /** query_push_register_id's reply as [name, token]. */
    private List<Object> ids() {
        Map<?, ?> reply = (Map<?, ?>) call("query_push_register_id").value;
        return Arrays.asList(reply.get("name"), reply.get("token"));
    }

    private List<Object> init(String maker) {
        // The manufacturer must be set before init_push_sdk, which picks the provider from it.
        ShadowBuild.setManufacturer(maker);
        assertEquals("success", call("init_push_sdk").kind);
        return ids();
    }

    private int oppoLogs() {
        return ShadowLog.getLogsForTag("OPPOPushImpl").size();
    }

    @Test
    public void oppoRegistersThroughCallbackAndEveryCallbackLogs() {
        List<Object> ids = init("OPPO");
        String id = HeytapPushManager.registerId;
        assertEquals(Arrays.asList("oppo", id), ids);
        assertEquals("YOUR_OPPO_APP_KEY", HeytapPushManager.appKey);
        // The first OPPO log carries response code 0 and the same id that query reports.
        assertTrue(ShadowLog.getLogsForTag("OPPOPushImpl").get(0).msg.contains("responseCode = 0; registerID = " + id));

        call("pause_push_notification");
        assertTrue(HeytapPushManager.paused);
        call("resume_push_notification");
        assertFalse(HeytapPushManager.paused);
        call("clear_push_notification");
        assertEquals(1, HeytapPushManager.clearCount);
        call("unregister_push_notification");
        // Unregistering clears the token but keeps the provider name.
        assertEquals(Arrays.asList("oppo", null), ids());
        assertEquals(2, oppoLogs());

        // Each of these four callbacks adds one log, taking the count from 2 to 6.
        HeytapPushManager.callback.onError(1, "m", "p", null);
        HeytapPushManager.callback.onGetNotificationStatus(0, 1);
        HeytapPushManager.callback.onGetPushStatus(0, 1);
        HeytapPushManager.callback.onSetPushTime(0, "t");
        assertEquals(6, oppoLogs());
    }

    @Test
    public void vivoStoresQueriedIdAndKeepsItOnFailedQuery() {
        List<Object> ids = init("vivo");
        VivoPushClient client = VivoPushClient.getInstance(activity);
        // vivo init sets the config flag and reports the id stored on the client.
        assertTrue(client.config.flag);
        assertEquals(Arrays.asList("vivo", client.regId), ids);
        assertNotNull(client.regId);

        call("unregister_push_notification");
        assertFalse(client.pushOn);
        // After push is turned off, a turn-on state of 0 leaves the reported id unchanged.
        VivoPushProvider.handleTurnOnState(activity, 0);
        assertEquals(Arrays.asList("vivo", client.regId), ids());
    }

    @Test
    public void xiaomiStoresTokenOnlyFromSuccessfulRegister() {
        List<Object> ids = init("Xiaomi");
        String token = MiPushClient.regId;
        assertNotNull(token);
        assertEquals("YOUR_XIAOMI_APP_ID", MiPushClient.appId);
        assertEquals(Arrays.asList("xiaomi", token), ids);

        // This second register call must leave the stored token as it was.
        new XiaomiPushService().register(activity, "key", null, "");
        assertEquals(Arrays.asList("xiaomi", token), ids());

        call("pause_push_notification");
        assertTrue(MiPushClient.paused);
        call("resume_push_notification");
        assertFalse(MiPushClient.paused);
        call("clear_push_notification");
        assertEquals(1, MiPushClient.clearCount);
        call("unregister_push_notification");
        assertNull(MiPushClient.regId);
    }

    @Test
    public void honorReadsBackTokenPausesThroughCoreAndOtherMakerHasNoPush() throws Exception {
        init("HONOR");
        // The token arrives by starting HonorMyPushReceiver with a messaging intent that carries
        // it as an extra.
        Intent intent = new Intent(HonorPushMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HonorPushMessageService.EXTRA_TOKEN, "honor-token");
        Robolectric.buildService(HonorMyPushReceiver.class, intent).create().startCommand(0, 1);
        assertEquals(Arrays.asList("honor", "honor-token"), ids());
        // Binding to PushHostService is routed to a real service's binder, so the pause message
        // can cross to it and be recorded.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(activity, PushHostService.class),
                Robolectric.setupService(PushHostService.class).onBind(null));
        call("pause_push_notification");
        // Because && binds tighter than ||, the loop runs while under 500 rounds with the
        // messenger's client still set, or while the host has received nothing.
        for (int i = 0; i < 500 && PushMessenger.instance.client != null || PushHostService.received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        Bundle sent = PushHostService.received.get(0);
        // The pause goes out as up_msg_turn_off_push with the app's package name in its header.
        assertEquals("up_msg_turn_off_push " + activity.getPackageName(), sent.getString("name") + " " + sent.getBundle("header").getString("package_name"));

        // A maker with no provider reports a null name and token, yet pause still answers success.
        assertEquals(Arrays.asList(null, null), init("samsung"));
        assertEquals("success", call("pause_push_notification").kind);
    }
}
