package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.alipay.AlipayPayHelper;

import com.alipay.sdk.app.PayTask;
import com.shwanxiangsensen.donut.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static Intent gameIntent() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ShareManagerTest.await(() -> app.peekNextStartedActivity() != null);
        Intent got = app.getNextStartedActivity();
        assertEquals("com.epicgames.unreal.GameActivity", got.getComponent().getClassName());
        return got;
    }

    @Test
    public void aliPayUnpaidResultReachesGameActivity() throws Exception {
        AlipayPayHelper.instance.payAsync(activity, "{order=7}");
        Intent result = gameIntent();
        assertEquals("alipay_result", result.getStringExtra("data"));
        assertEquals("6001", result.getStringExtra("resultStatus"));
        assertTrue(PayTask.orders.contains("{order=7}"));
    }

    @Test
    public void webAliPayHandsOnReturnUrlButNoEmptyResult() throws Exception {
        List<String> got = new ArrayList<>();
        assertTrue(AlipayPayHelper.instance.interceptPayUrl(activity,
                "https://pay.test/gateway.do?return_url=https%3A%2F%2Fshop.test%2Fdone", url -> { got.add(url); return null; }));
        ShareManagerTest.await(() -> !got.isEmpty());
        AlipayPayHelper.dispatchAuthResult(activity, url -> { got.add(url); return null; }, new h8.a_2());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("https://shop.test/done"), got);
    }

    @Test
    public void wechatPayAnswerReachesGameActivity() throws Exception {
        ShareManager manager = new ShareManager();
        manager.attach(activity);
        manager.shareWechatLink(activity, "prepay", "partner", "nonce", "123", "sig");
        PayReq req = (PayReq) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        assertEquals("prepay|partner|nonce|123|sig", String.join("|", req.prepayId, req.partnerId, req.nonceStr, req.timeStamp, req.sign));
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        Intent result = gameIntent();
        assertEquals("wx_pay_response", result.getStringExtra("data"));
        assertEquals(-2, result.getIntExtra("errCode", 0));
    }
}
