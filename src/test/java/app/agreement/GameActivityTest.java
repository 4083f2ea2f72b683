/*
 * Robolectric tests of GameActivity's startup and its agreement dialog. The activity joins the
 * engine and shows a dialog that can't be cancelled. The dialog's text has two coloured, clickable
 * document titles that open web pages. Its agree and disagree buttons notify the listener and
 * dismiss the dialog, and disagree with the activity's own listener also finishes the activity.
 */
package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.epicgames.unreal.GameActivity;
import com.garvidor.web.WebViewActivity;
import com.shwanxiangsensen.donut.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.plugin.NoopEnginePlugin;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    /**
     * The fragment is looked up by the tag LauncherDialogFragment and is already added by the time
     * setup returns.
     */
    private final AgreementDialogFragment dialog =
            (AgreementDialogFragment) activity.getFragmentManager().findFragmentByTag("LauncherDialogFragment");

    @Test
    public void startJoinsFlutterAndShowsTheDialog() {
        assertSame(activity, activity.engine.i().activity);
        assertTrue(activity.engine.getPlugins().has(NoopEnginePlugin.class));
        // setup alone leaves the host marked as having rendered its first frame.
        assertTrue(activity.engineHost.firstFrameRendered);
        assertTrue(dialog.o().isShowing());
        // Neither back nor an outside touch closes the dialog, so the user must press a button.
        assertFalse(dialog.isCancelable());
        assertFalse(shadowOf(dialog.o()).isCancelableOnTouchOutside());
    }

    private Spanned text() {
        // The content text carries spans, so it is read as Spanned rather than as a plain string.
        return (Spanned) dialog.contentText.getText();
    }

    @Test
    public void dialogTextColoursBothLinks() {
        String prefix = "欢迎使用Donut!我们将通过";
        // The full text is the fixed opening, the two bracketed titles joined by 和, then the
        // app_privacy_content string.
        assertEquals(prefix + "《用户服务协议》和《隐私政策》" + activity.getString(R.string.app_privacy_content),
                text().toString());
        ForegroundColorSpan[] colours = text().getSpans(0, text().length(), ForegroundColorSpan.class);
        // Spans aren't returned in a set order, so they are sorted by start offset, pairing the
        // first with the user agreement title.
        Arrays.sort(colours, Comparator.comparingInt(text()::getSpanStart));
        assertEquals(2, colours.length);
        // There are exactly two colour spans, both login_input_code_text, so the rest of the text
        // keeps its default colour.
        int colour = activity.getColor(R.color.login_input_code_text);
        assertEquals(colour, colours[0].getForegroundColor());
        assertEquals(colour, colours[1].getForegroundColor());
        // Each colour span covers exactly one bracketed title, brackets included.
        assertEquals("《用户服务协议》", text().subSequence(text().getSpanStart(colours[0]), text().getSpanEnd(colours[0])).toString());
        assertEquals("《隐私政策》", text().subSequence(text().getSpanStart(colours[1]), text().getSpanEnd(colours[1])).toString());
    }

    @Test
    public void linksOpenTheirPages() {
        // Clickable spans, sorted the same way, map in order to the user agreement page and the
        // privacy page.
        ClickableSpan[] links = text().getSpans(0, text().length(), ClickableSpan.class);
        Arrays.sort(links, Comparator.comparingInt(text()::getSpanStart));
        String[] urls = {"https://app.example/agreement/user_agreement.html",
                "https://app.example/agreement/privacy_agreement.html"};
        for (int i = 0; i < 2; i++) {
            // Clicking starts WebViewActivity; building that activity from the started intent
            // proves it loads the matching URL into its WebView.
            links[i].onClick(dialog.contentText);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
            assertEquals(urls[i], shadowOf(page.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void agreeCallsListenerAndDismisses() {
        List<String> calls = new ArrayList<>();
        // A recording listener replaces the activity's own, so agree here only records the call
        // and never finishes the activity.
        dialog.setListener(new AgreementListener() {
            public void onCancel() {
                calls.add("cancel");
            }

            public void onAgree() {
                calls.add("agree");
            }
        });
        dialog.agreeButton.performClick();
        // Runs pending main-thread work so the dismissal has happened before the checks.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("agree"), calls);
        assertNull(dialog.o());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeFinishesTheActivityAlsoAfterRecreation() {
        // Runs on this activity and on one rebuilt by recreate; the restored fragment is found by
        // the same TAG, and disagree still finishes its activity.
        for (GameActivity a : List.of(activity, Robolectric.buildActivity(GameActivity.class).setup().recreate().get())) {
            AgreementDialogFragment shown = (AgreementDialogFragment) a.getFragmentManager().findFragmentByTag(dialog.TAG);
            shown.disagreeButton.performClick();
            shadowOf(a.getMainLooper()).idle();
            assertNull(shown.o());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void buttonsDismissWithoutListener() {
        // With no listener, disagree only dismisses the dialog, and nothing finishes the activity.
        dialog.setListener(null);
        dialog.disagreeButton.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(dialog.o());
        assertFalse(activity.isFinishing());
    }
}
