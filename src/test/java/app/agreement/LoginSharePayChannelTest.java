/*
 * Drives GameActivity's login and space method channels the way the Dart side does, then checks
 * what each fake SDK recorded and what the activity sends back to Dart. Results that return
 * through other activities are replayed by taking the next started intent, running that activity,
 * and feeding whatever it starts back into GameActivity with newIntent. Asynchronous work is
 * awaited by polling while the main looper is idled.
 */
package app.agreement;

import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.epicgames.unreal.GameActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.shwanxiangsensen.donut.douyinapi.DouYinEntryActivity;
import com.shwanxiangsensen.donut.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Login, sharing and payment driven as Flutter does, over GameActivity's channels. */
@RunWith(RobolectricTestRunner.class)
public class LoginSharePayChannelTest {
    /**
     * Four share values that the QQ and Douyin tests expect back unchanged, which is why those
     * checks join the fields as L|T|C|I.
     */
    static final Map<String, String> LINK = Map.of("link", "L", "title", "T", "content", "C", "image", "I");
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, already taken
     * through create, start and resume by setup.
     */
    final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    final GameActivity activity = controller.get();
    /**
     * Outgoing calls in arrival order, each as [channel without prefix, method, arguments]; tests
     * compare the whole list, so any extra call fails them.
     */
    final List<List<Object>> toDart = new ArrayList<>();

    @Before
    public void listen() {
        // The recorders are static and outlive a test, so without clearing, get(0) and size checks
        // would see requests from earlier tests.
        WXAPIFactory.sent.clear();
        Tencent.sent.clear();
        z9.a_2.sent.clear();
        z9.a_2.issued.clear();
        WXAPIFactory.issued.clear();
        PhoneNumberAuthHelper.issued.clear();
        PayTask.orders.clear();
        // Entries are built by sent, so they compare equal to expected lists built the same way;
        // the prefix is stripped so tests can use short channel names.
        activity.engine.k().dartListener = (channel, call) -> toDart.add(sent(channel.replace("dev.flutter.example.app/", ""), call.a, call.b));
    }

    static List<Object> sent(String channel, String method, Object arguments) {
        // Arrays.asList accepts null elements, unlike List.of, and list equality is element-wise,
        // so these entries still equal List.of expectations.
        return Arrays.asList(channel, method, arguments);
    }

    void call(String channel, String method, Object arguments) {
        activity.engine.k().invoke("dev.flutter.example.app/" + channel, method, arguments);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, idling the main looper each round so
        // posted work runs; a condition that is already true returns without sleeping.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    long wechatReceivers() {
        // Counts exported receivers registered on the application for this action; tests use it to
        // show that attaching happens once and that destroy undoes it.
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
                .filter(r -> r.flags == Context.RECEIVER_EXPORTED).count();
    }

    boolean nothingSent() {
        return WXAPIFactory.sent.isEmpty() && Tencent.sent.isEmpty() && z9.a_2.sent.isEmpty();
    }

    @Test
    public void attachOnceThenLogins() throws Exception {
        // Four different init calls across both channels must leave exactly one receiver, so
        // repeated initialisation does not attach twice.
        call("login", "startLogin", null);
        call("login", "initLogin", null);
        call("space", "share_init", null);
        call("space", "initPay", null);
        assertEquals(1, wechatReceivers());
        for (String m : new String[] {"openWeChatLogin", "openQQLogin", "openDouYinLogin", "openAuthNumberLogin"}) {
            call("login", m, null);
        }
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.sent.get(0)).scope);
        assertEquals("login", Tencent.sent.get(0).getString("request"));
        assertEquals("user_info,trial.whitelist", ((Authorization.Request) z9.a_2.sent.get(0)).scope);
        // The final assertion expects the type 5 entry first, so this wait lets it reach Dart
        // before any callback activity is replayed.
        await(() -> !toDart.isEmpty());
        // The Douyin callback activity must start first, then the WeChat one; each result reaches
        // GameActivity and becomes the type 3 and type 1 entries.
        runThenDeliver(DouYinEntryActivity.class);
        runThenDeliver(WXEntryActivity.class);
        // QQ answers through onActivityResult; the access token q in the first response becomes
        // the type 2 token, and after both results GameActivity must start itself again.
        shadowOf(activity).callOnActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra("response", "{\"access_token\":\"q\"}"));
        shadowOf(activity).callOnActivityResult(10103, Activity.RESULT_OK, new Intent().putExtra("response", "{\"ret\":0}"));
        deliverToGame();
        // Entries follow delivery order 5, 3, 1, 2; the first three tokens are whatever the fakes
        // issued, read back from their issued lists.
        assertEquals(List.of(login("5", PhoneNumberAuthHelper.issued.get(0)), login("3", z9.a_2.issued.get(0)),
                login("1", WXAPIFactory.issued.get(0)), login("2", "q")), toDart);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static List<Object> login(String type, String token) {
        return sent("login", "third_part_login_data", Map.of("type", type, "token", token));
    }

    int shareWechat(String method, String image, int scene) throws Exception {
        // Remembering the count lets the wait target exactly one new request, even after earlier
        // shares in the same test.
        int n = WXAPIFactory.sent.size();
        call("space", method, Map.of("link", "L", "title", "T", "content", "C", "image", image));
        await(() -> WXAPIFactory.sent.size() > n);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(n);
        WXMediaMessage m = req.message;
        assertEquals("L|T|C|" + scene, String.join("|", m.mediaObject.webpageUrl, m.title, m.description, "" + req.scene));
        // Returns the decoded thumbnail width, or 0 when the request carries no thumbnail.
        return m.thumbData == null ? 0 : BitmapFactory.decodeByteArray(m.thumbData, 0, m.thumbData.length).getWidth();
    }

    @Test
    public void wechatSharesWithCompressedThumbOrNone() throws Exception {
        // One 400 by 300 PNG serves as both a local file and a server body; both shares expect a
        // thumbnail 200 wide, so the image is scaled down, while a missing path still shares, with
        // no thumbnail.
        Buffer png = new Buffer();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        File file = new File(activity.getCacheDir(), "t.png");
        try (FileOutputStream out = new FileOutputStream(file); MockWebServer server = new MockWebServer()) {
            // copy() leaves png's bytes in place, so the same buffer can still become the server's
            // response body.
            out.write(png.copy().readByteArray());
            server.enqueue(new MockResponse().setBody(png));
            call("space", "share_init", null);
            assertEquals(200, shareWechat("share_wechat_im_link", file.getPath(), WXSceneSession));
            assertEquals(200, shareWechat("share_wechat_time_line_link", server.url("/t.png").toString(), WXSceneTimeline));
            assertEquals(0, shareWechat("share_wechat_im_link", "/no/such.png", WXSceneSession));
        }
    }

    @Test
    public void qqAndDouyinShareButUnknownTypeNothing() {
        call("space", "share_init", null);
        // An unknown share type passed straight to shareLink must reach no SDK.
        activity.channelHelper.loginHelper.shareLink(activity, "share_other", "L", "T", "C", "I");
        assertTrue(nothingSent());
        // QQ takes the four values as targetUrl, title, summary and imageUrl; the Douyin share
        // puts them in the fields of its html object.
        call("space", "share_qq_link", LINK);
        call("space", "share_douyin_link", LINK);
        var qq = Tencent.sent.get(0);
        assertEquals("L|T|C|I", String.join("|", qq.getString("targetUrl"), qq.getString("title"), qq.getString("summary"), qq.getString("imageUrl")));
        ContactHtmlObject html = ((y9.b_2) z9.a_2.sent.get(0)).c;
        assertEquals("L|T|C|I", String.join("|", html.html, html.title, html.discription, html.thumbUrl));
    }

    @Test
    public void shareBeforeAttachSendsNothingButAttachStillWorks() {
        // Before share_init all three share kinds are dropped, and attaching afterwards still
        // enables sharing.
        for (String m : new String[] {"share_wechat_im_link", "share_qq_link", "share_douyin_link"}) {
            call("space", m, LINK);
        }
        assertTrue(nothingSent());
        call("space", "share_init", null);
        call("space", "share_qq_link", LINK);
        assertEquals(1, Tencent.sent.size());
    }

    @Test
    public void destroyDetachesWechat() {
        call("space", "share_init", null);
        assertEquals(1, wechatReceivers());
        controller.pause().stop().destroy();
        assertNull(activity.channelHelper.loginHelper.wechatHelper);
        assertEquals(0, wechatReceivers());
    }

    /** The next activity started must be cls: it runs, and what it starts goes to GameActivity. */
    void runThenDeliver(Class<? extends Activity> cls) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // checked only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the callback activity with the intent it was started with; whatever it starts
        // next is taken by deliverToGame.
        Robolectric.buildActivity(cls, intent).setup();
        deliverToGame();
    }

    /** The next activity started must be GameActivity: it gets the intent. */
    void deliverToGame() throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent hands the intent to the running activity instead of creating a second
        // GameActivity.
        controller.newIntent(intent);
    }

    @Test
    public void aliPayUnpaidAnswerReachesDart() throws Exception {
        // The fake records the order map by its toString, {order=7}, and its canned answer reaches
        // Dart only after it is routed through a GameActivity intent.
        call("space", "aliPay", Map.of("order", "7"));
        deliverToGame();
        assertEquals(List.of("{order=7}"), PayTask.orders);
        assertEquals(List.of(sent("space", "alipay_result_data", Map.of("resultStatus", "6001", "result", "", "memo", "user cancelled"))), toDart);
    }

    @Test
    public void webAliPaySendsReturnUrlButNoEmptyResult() throws Exception {
        String pay = "https://pay.test/?return_url=";
        // The first URL has an empty return_url and must produce nothing; the percent-encoded
        // value in the second arrives decoded.
        call("space", "webAliPay", pay);
        call("space", "webAliPay", pay + "https%3A%2F%2Fshop.test%2Fdone");
        await(() -> !toDart.isEmpty());
        // The extra wait gives a late result from the first call time to arrive, so the
        // single-entry assertion would catch it.
        Thread.sleep(50);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of(sent("space", "web_ali_pay_result_url", "https://shop.test/done")), toDart);
    }

    @Test
    public void wechatPayAnswerComesBackThroughWXEntryActivity() throws Exception {
        // initPay must come first; the PayReq then carries the arguments field by field, timestamp
        // as timeStamp, and names WXEntryActivity as its callback class.
        call("space", "initPay", null);
        call("space", "wechatPay", Map.of("prepayId", "p", "partnerId", "q", "nonceStr", "n", "timestamp", "1", "sign", "s"));
        PayReq req = (PayReq) WXAPIFactory.sent.get(0);
        assertEquals("p|q|n|1|s|" + WXEntryActivity.class.getName(),
                String.join("|", req.prepayId, req.partnerId, req.nonceStr, req.timeStamp, req.sign, req.options.callbackClassName));
        runThenDeliver(WXEntryActivity.class);
        assertEquals(List.of(sent("space", "wx_result_data", -2)), toDart);
    }
}
