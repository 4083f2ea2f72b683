/*
 * Records the status- and navigation-bar inset sizes and the display's real size, then uses them
 * in onInterceptTouchEvent to decide whether each touch is forwarded through forwardTouchEvent to
 * a shared helper. The constructor runs setupInsets, which registers onApplyInsets as the insets
 * listener and reads the display size; the listener later fills statusInset and navInset. Touches
 * in a top band, a bottom band or two bottom-corner blocks are withheld from the helper, and the
 * rest are forwarded. All of these zones are sized in dp and resolved lazily.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.agreement.DimensionUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsFrameLayout extends FrameLayout {

    /**
     * Status-bar inset in pixels. It stays 0 until the first insets dispatch, and while it is 0
     * the touch check uses its fixed 300 px fallback.
     */
    public int statusInset  = 0;
    public int navInset  = 0;
    /**
     * Display size in pixels. It stays 0 if no WindowManager was found, which also selects the
     * fallback check.
     */
    public int screenHeight  = 0;
    public int screenWidth  = 0;
    public final String tag = "CustomFrameLayout";

    public InsetsFrameLayout(Context context) { super(context);
       setupInsets();
    }

    public final void setupInsets() {
        // The listener takes over the view's own insets handling; it only records sizes and hands
        // the insets back.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> onApplyInsets(this, view, insets));
        getScreenHeight();
    }

    /**
     * Height of the top excluded band: 80 dp, converted to pixels once on first use through the
     * current context.
     */
    public final Lazy topHeight$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(80, context);
        }
    });

    private final int getTopHeight() {
        return ((Number)this.topHeight$delegate.getValue()).intValue();
    }

    /**
     * Height of the full-width bottom band. The corner blocks reach higher: 206 dp over the left
     * 84 dp, and 110 dp over the right 100 dp.
     */
    public final Lazy bottomHeight$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(70, context);
        }
    });

    private final int getBottomHeight() {
        return ((Number)this.bottomHeight$delegate.getValue()).intValue();
    }

    public final Lazy bottom2Height$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(110, context);
        }
    });


    private final int getBottom2Height() {
            return ((Number)this.bottom2Height$delegate.getValue()).intValue();
        }

    public final Lazy bottom3Height$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(206, context);
        }
    });

    private final int getBottom3Height() {
        return ((Number)this.bottom3Height$delegate.getValue()).intValue();
    }

    public final Lazy bottomLeftWidth$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(84, context);
        }
    });

    private final int getBottomLeftWidth() {
        return ((Number)this.bottomLeftWidth$delegate.getValue()).intValue();
    }

    public final Lazy bottomRightWidth$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Context context = InsetsFrameLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return DimensionUtils.dpToPxInt(100, context);
        }
    });

    private final int getBottomRightWidth() {
        return ((Number)this.bottomRightWidth$delegate.getValue()).intValue();
    }

    /**
     * Stores the display's real pixel size from getRealSize, which includes the areas under the
     * system bars. Without a WindowManager both fields keep their previous values.
     */
    private final void getScreenHeight() {
        Object system = getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager wm = system instanceof WindowManager ? (WindowManager) system : null;
        if (wm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenHeight = wm.getCurrentWindowMetrics().getBounds().height();
            screenWidth = wm.getCurrentWindowMetrics().getBounds().width();
        }
        Point size = new Point();
        Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getRealSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
    }

    /**
     * Reads only the top of the status-bar insets and the bottom of the navigation-bar insets, so
     * a navigation bar on a side edge counts as 0. The insets are returned unconsumed, so the
     * children still receive them.
     */
    public static final WindowInsetsCompat onApplyInsets(InsetsFrameLayout layout, View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        layout.statusInset = (insets.getInsets(WindowInsetsCompat.Type.statusBars())).top;
        layout.navInset = (insets.getInsets(WindowInsetsCompat.Type.navigationBars())).bottom;
        Log.d(layout.tag, "ViewCompat.setOnApplyWindowInsetsListener: statusBars = " + (insets.getInsets(WindowInsetsCompat.Type.statusBars())) + ";navigationBars = " + insets.getInsets(WindowInsetsCompat.Type.navigationBars()));
        return insets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getX and getY are relative to this view, while the bounds come from the display size, so
        // the checks assume the layout starts at the screen's top-left.
        int maxHeight = screenHeight;
        // Without a display size or a status inset the zones can't be placed, so only the top 300
        // px is excluded. A null event reads as y = 0 and is never forwarded on these paths.
        if (maxHeight <= 0) {
            if ((ev != null ? ev.getY() : 0f) < 300) {
                return super.onInterceptTouchEvent(ev);
            }
        } else if (statusInset != 0) {
            // Example: with screenHeight 2400, navInset 48 and the bottom band resolving to 210
            // px, any y above 2142 lies in the bottom band and is not forwarded.
            if (
                    (ev != null ? ev.getY() : 0f) < statusInset + getTopHeight() ||  // on top bar
                            (ev != null ? ev.getY() : 0f) > maxHeight - navInset - getBottomHeight() || // on bottom bar
                            (ev != null ? ev.getX() : 0f) < getBottomLeftWidth() && (ev != null ? ev.getY() : 0f) > maxHeight - navInset - getBottom3Height() ||
                            (ev != null ? ev.getX() : 0f) > screenWidth-getBottomRightWidth() && (ev != null ? ev.getY() : 0f) > maxHeight - navInset - getBottom2Height()
            ) {
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            if ((ev != null ? ev.getY() : 0f) < 300) {
                return super.onInterceptTouchEvent(ev);
            }
        }
        // Forwarding is only a side effect. Every path returns the superclass result, so this
        // layout's interception of the gesture does not depend on the zones.
        BaiduMapHelper.Companion.getInstance().forwardTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
