package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garvidor.push.HonorMyPushReceiver;
import com.garvidor.push.XiaomiPushService;
import com.heytap.msp.push.HeytapPushManager;
import com.netease.nimlib.sdk.mixpush.HonorPushMessageService;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import vivopush.VivoPushClient;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PushHelper push = PushHelper.instance;

    private int oppoLogs() {
        return ShadowLog.getLogsForTag("OPPOPushImpl").size();
    }

    @Test
    public void oppoRegistersThroughCallbackAndEveryCallbackLogs() {
        ShadowBuild.setManufacturer("OPPO");
        push.initSdk(app);
        String id = HeytapPushManager.registerId;
        assertNotNull(id);
        assertEquals("YOUR_OPPO_APP_KEY", HeytapPushManager.appKey);
        assertEquals("oppo", push.getPushName());
        assertEquals(id, push.getPushToken());
        assertTrue(ShadowLog.getLogsForTag("OPPOPushImpl").get(0).msg.contains("responseCode = 0; registerID = " + id));

        push.pausePush(app);
        assertTrue(HeytapPushManager.paused);
        push.resumePush(app);
        assertFalse(HeytapPushManager.paused);
        push.clearNotifications(app);
        assertEquals(1, HeytapPushManager.clearCount);
        push.unregisterPush(app);
        assertNull(push.getPushToken());
        assertEquals(2, oppoLogs());

        HeytapPushManager.callback.onError(1, "m", "p", null);
        HeytapPushManager.callback.onGetNotificationStatus(0, 1);
        HeytapPushManager.callback.onGetPushStatus(0, 1);
        HeytapPushManager.callback.onSetPushTime(0, "t");
        assertEquals(6, oppoLogs());
    }

    @Test
    public void vivoStoresQueriedIdAndKeepsItOnFailedQuery() {
        ShadowBuild.setManufacturer("vivo");
        push.initSdk(app);
        VivoPushClient client = VivoPushClient.getInstance(app);
        assertTrue(client.config.flag);
        assertEquals("vivo", push.getPushName());
        assertNotNull(client.regId);
        assertEquals(client.regId, push.getPushToken());

        push.unregisterPush(app);
        assertFalse(client.pushOn);
        VivoPushProvider.handleTurnOnState(app, 0);
        assertEquals(client.regId, push.getPushToken());
    }

    @Test
    public void xiaomiStoresTokenOnlyFromSuccessfulRegister() {
        ShadowBuild.setManufacturer("Xiaomi");
        push.initSdk(app);
        shadowOf(Looper.getMainLooper()).idle();
        String token = MiPushClient.regId;
        assertNotNull(token);
        assertEquals("YOUR_XIAOMI_APP_ID", MiPushClient.appId);
        assertEquals("xiaomi", push.getPushName());
        assertEquals(token, push.getPushToken());

        new XiaomiPushService().register(app, "key", null, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, push.getPushToken());

        push.pausePush(app);
        assertTrue(MiPushClient.paused);
        push.resumePush(app);
        assertFalse(MiPushClient.paused);
        push.clearNotifications(app);
        assertEquals(1, MiPushClient.clearCount);
        push.unregisterPush(app);
        assertNull(MiPushClient.regId);
    }

    @Test
    public void honorReadsBackTokenFromReceiver() {
        ShadowBuild.setManufacturer("HONOR");
        push.initSdk(app);
        Intent intent = new Intent(HonorPushMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HonorPushMessageService.EXTRA_TOKEN, "honor-token");
        Robolectric.buildService(HonorMyPushReceiver.class, intent).create().startCommand(0, 1);
        assertEquals("honor", push.getPushName());
        assertEquals("honor-token", push.getPushToken());
    }

    @Test
    public void otherMakerHasNoPush() {
        ShadowBuild.setManufacturer("HONOR");
        push.initSdk(app);
        ShadowBuild.setManufacturer("samsung");
        push.initSdk(app);
        push.pausePush(app);
        assertNull(push.getPushName());
        assertNull(push.getPushToken());
    }
}
