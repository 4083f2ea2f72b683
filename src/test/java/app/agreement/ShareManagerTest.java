package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ShareManager manager = new ShareManager();

    @Before
    public void clearHosts() {
        WXAPIFactory.sent.clear();
        Tencent.sent.clear();
        z9.a_2.sent.clear();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static byte[] png() {
        Buffer out = new Buffer();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out.outputStream());
        return out.readByteArray();
    }

    SendMessageToWX.Req shareWechat(String type, String image) throws Exception {
        manager.attach(activity);
        manager.shareLink(activity, type, "L", "T", "C", image);
        await(() -> !WXAPIFactory.sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        assertEquals("L|T|C", String.join("|", req.message.mediaObject.webpageUrl, req.message.title, req.message.description));
        return req;
    }

    @Test
    public void wechatLoginSendsAuthRequest() {
        manager.attach(activity);
        manager.loginWechat();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.sent.get(0)).scope);
    }

    @Test
    public void qqLoginSendsLoginRequest() {
        manager.attach(activity);
        manager.loginQq();
        assertEquals("login", Tencent.sent.get(0).getString("request"));
    }

    @Test
    public void douyinLoginSendsAuthorization() {
        manager.attach(activity);
        manager.loginDouyin();
        assertEquals("user_info,trial.whitelist", ((Authorization.Request) z9.a_2.sent.get(0)).scope);
    }

    @Test
    public void authNumberTokenReachesCallback() throws Exception {
        String[] got = new String[1];
        manager.attachWithWechat(activity);
        manager.getAuthToken(token -> { got[0] = token; return null; });
        await(() -> got[0] != null);
        assertTrue(PhoneNumberAuthHelper.issued.contains(got[0]));
    }

    @Test
    public void wechatSessionShareWithFileThumb() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        SendMessageToWX.Req req = shareWechat("share_wechat_im_link", file.getPath());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void wechatTimelineShareWithHttpThumb() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png())));
            SendMessageToWX.Req req = shareWechat("share_wechat_time_line_link", server.url("/t.png").toString());
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertNotNull(req.message.thumbData);
        }
    }

    @Test
    public void failedImageLoadSharesWithoutThumb() throws Exception {
        assertNull(shareWechat("share_wechat_im_link", "/no/such.png").message.thumbData);
    }

    @Test
    public void qqShareSendsFields() {
        manager.attach(activity);
        manager.shareLink(activity, "share_qq_link", "L", "T", "C", "I");
        Bundle b = Tencent.sent.get(0);
        assertEquals("L|T|C|I",
                String.join("|", b.getString("targetUrl"), b.getString("title"), b.getString("summary"), b.getString("imageUrl")));
    }

    @Test
    public void douyinShareSendsHtml() {
        manager.attach(activity);
        manager.shareLink(activity, "share_douyin_link", "L", "T", "C", "I");
        ContactHtmlObject html = ((y9.b_2) z9.a_2.sent.get(0)).c;
        assertEquals("L|T|C|I", String.join("|", html.html, html.title, html.discription, html.thumbUrl));
    }

    @Test
    public void unknownTypeOrNoAttachSendsNothing() {
        new ShareManager().shareLink(activity, "share_qq_link", "L", "T", "C", null);
        manager.attach(activity);
        manager.shareLink(activity, "share_other", "L", "T", "C", null);
        assertTrue(Tencent.sent.isEmpty() && WXAPIFactory.sent.isEmpty() && z9.a_2.sent.isEmpty());
    }

    @Test
    public void detachWechatUnregistersReceiver() {
        manager.attach(activity);
        assertFalse(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
        manager.detachWechat(activity);
        assertNull(manager.wechatHelper);
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
