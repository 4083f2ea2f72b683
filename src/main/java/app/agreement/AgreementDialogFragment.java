/*
 * Shows a non-cancellable agreement dialog body whose text links to two web pages and whose two
 * buttons report the user's choice. onCreateView inflates the layout and caches the three
 * TextViews, and onViewCreated then builds the styled text, sizes the window and wires the
 * buttons, in that order. Each button first notifies the optional AgreementListener and then calls
 * m(). Each of the two link spans starts an activity, chosen by class name, with the page address
 * in the "url" extra. Any of the cached views, the listener and the dialog may be null, and each
 * step that uses one checks it first.
 */
package app.agreement;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.auth.R;

import l0.h_2;

/*
 * 用户协议与隐私政策弹窗
 */
public final class AgreementDialogFragment extends s1.n_2 {

    /**
     * Used only as the tag for the debug log lines in initText and initWindow.
     */
    public final String TAG = "LauncherDialogFragment";
    public TextView contentText;
    public TextView disagreeButton;
    public TextView agreeButton;
    /**
     * Optional; with no listener the buttons skip the callback but still call m().
     */
    public AgreementListener listener;

    /**
     * The click handlers read the field when tapped, so a listener set after the view is built is
     * still used.
     */
    public final void setListener(AgreementListener agreementListener) {
        this.listener = agreementListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached here; the framework attaches the returned view. A
        // missing id leaves its field null, which the later null checks allow for.
        View view = inflater.inflate(com.shwanxiangsensen.donut.R.layout.dialog_layout_launcher, container, false);
        this.contentText = view.findViewById(com.shwanxiangsensen.donut.R.id.tvDialog_content);
        this.disagreeButton = view.findViewById(com.shwanxiangsensen.donut.R.id.tvDialog_disagree);
        this.agreeButton = view.findViewById(com.shwanxiangsensen.donut.R.id.tvDialog_agree);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both run after onCreateView has filled the fields, and the text is built before the
        // window is configured.
        initText();
        initWindow();

        if (this.disagreeButton != null) {
            // The listener is told before m() runs, so it sees the choice while the fragment is
            // still in its current state.
            disagreeButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel();
                }
                m();
            });
        }

        if (this.agreeButton != null) {
            agreeButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAgree();
                }
                m();
            });
        }
    }

    public final void initText() {
        Log.d(TAG, "initText: ");
        if (contentText != null) {
            // Without a movement method the ClickableSpans would be drawn but would not respond to
            // taps.
            this.contentText.setMovementMethod(new LinkMovementMethod());
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("欢迎使用" + getResources().getString(R.string.app_name) + "!我们将通过");

        // 设置  用户协议TextView
        int agreementStartPosition = spannableBuilder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends such as "和" from taking on this color.
        spannableBuilder.append("《用户服务协议》", new ForegroundColorSpan(h_2.d(getResources(), com.shwanxiangsensen.donut.R.color.login_input_code_text, null)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                // startActivity throws ActivityNotFoundException if no activity with this class
                // name is declared.
                intent.setComponent(new ComponentName(requireActivity(), "com.garvidor.web.WebViewActivity"));
                intent.putExtra("url", "https://app.example/agreement/user_agreement.html");
                startActivity(intent);
            }

            // super is not called, so ClickableSpan's default link color is not applied and the
            // ForegroundColorSpan color stays.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, agreementStartPosition, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableBuilder.append("和");
        // 设置 隐私政策TextView
        int privacyStartPosition = spannableBuilder.length();
        spannableBuilder.append("《隐私政策》", new ForegroundColorSpan(h_2.d(getResources(), com.shwanxiangsensen.donut.R.color.login_input_code_text, null)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(requireActivity(), "com.garvidor.web.WebViewActivity"));
                intent.putExtra("url", "https://app.example/agreement/privacy_agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, privacyStartPosition, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The remaining body text is appended without spans, and the exclusive flags keep both
        // links from stretching over it.
        spannableBuilder.append(getResources().getString(com.shwanxiangsensen.donut.R.string.app_privacy_content));
        Log.d(TAG, "initText: 2");
        if (contentText != null) {
            // If the content view is missing, the built text is simply dropped.
            this.contentText.setText(spannableBuilder);
        }
    }


    public final void initWindow() {
        Log.d(TAG, "initWindow: ");
        // o() may return null, so the window, its attributes and the dialog settings are each
        // reached only through null checks.
        Dialog dialog = o();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            // A transparent window background, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }

        if (lp != null) {
            // 70% of the screen width, truncated to an int. For example, 1080 pixels gives 756.
            lp.width = (int) (metrics.widthPixels * 0.7d);
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }

        v(false);
        if (dialog != null) {
            // Taps outside the dialog do not dismiss it, so the user must press one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
