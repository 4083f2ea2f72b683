/*
 * Checks which touches InsetsFrameLayout passes on to the map view registered with BaiduMapHelper.
 * build() makes a fresh map with a counting listener and a layout, optionally feeding it status
 * and navigation bar insets, and touch() sends one ACTION_DOWN per point and records whether the
 * counter moved. With insets the layout keeps back a top band, a bottom band and two bottom
 * corners; without them, or without a window service, it keeps back only the top 300 px.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Insets;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.baidu.mapapi.map.MapView;
import com.epicgames.unreal.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen 640 x 940 px at density 2; insets: status bar 60, navigation bar 100. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class InsetsFrameLayoutTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private InsetsFrameLayout layout;
    private int hits;

    private void build(Context context, boolean insets) {
        MapView map = new MapView(app);
        // The listener returns true, consuming the event, and counts it. The map is only
        // registered with the helper singleton and never added to the layout, so any count means
        // the layout forwarded the touch.
        map.setOnTouchListener((v, e) -> ++hits > 0);
        BaiduMapHelper.Companion.getInstance().setMapView(map);
        layout = new InsetsFrameLayout(context);
        if (insets) {
            layout.dispatchApplyWindowInsets(new WindowInsets.Builder()
                    .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
                    .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 100)).build());
        }
    }

    /** One char per touch: 'm' reached the map, '-' kept back. */
    private String touch(float... xy) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < xy.length; i += 2) {
            int before = hits;
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[i], xy[i + 1], 0));
            out.append(hits > before ? 'm' : '-');
        }
        return out.toString();
    }

    @Test
    public void afterInsetsBandsAndBottomCornersAreKeptFromTheMap() {
        // (320, 400) passes; y 100 < 220 and y 800 > 700 fall in the bands; (100, 500) and (500,
        // 650) are inside the corners; (100, 400) and (500, 600) lie above the corner tops at 428
        // and 620.
        build(app, true);
        // middle, top band, bottom band, left corner, right corner, above each corner
        assertEquals("m----mm", touch(320, 400, 320, 100, 320, 800, 100, 500, 500, 650, 100, 400, 500, 600));
    }

    @Test
    public void bandEdges() {
        // Worked at density 2: the top band is y < 60 + 160 = 220 and the bottom band is y > 940 -
        // 100 - 140 = 700. The left corner is x < 168 and y > 840 - 412 = 428. Each probe sits one
        // pixel either side of a limit.
        build(app, true);
        // top band ends at 60 + 80dp; bottom band starts past 940 - 100 - 70dp
        assertEquals("-mm-", touch(320, 219, 320, 220, 320, 700, 320, 701));
        // left corner: x < 84dp and y > 940 - 100 - 206dp; right corner: x > 640 - 100dp, y > 840 - 110dp
        assertEquals("-mm", touch(167, 429, 168, 429, 167, 428));
        // Right corner: x > 640 - 200 = 440 and y > 840 - 220 = 620, so only (441, 621) is kept
        // back.
        assertEquals("-mm", touch(441, 621, 440, 621, 441, 620));
    }

    @Test
    public void inGameActivityAGestureOutsideTheBandsReachesTheMapOnce() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        StringBuilder seen = new StringBuilder();
        // The map is found as the first child of the Flutter view's grandparent container.
        View map = ((ViewGroup) activity.flutterView.getParent().getParent()).getChildAt(0);
        map.setOnTouchListener((v, e) -> seen.append(e.getActionMasked()) != null);
        for (float y : new float[] {500, 100}) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // Each event enters through the decor view, as a real touch would, so it passes
                // through the whole view hierarchy rather than straight to the layout.
                activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 320, y, 0));
            }
        }
        // Masked actions 0, 2 and 1 are the down, move and up of the gesture at y 500, each
        // recorded once. The gesture at y 100 lies in the top band, whether that band comes from
        // insets (below 220) or from the 300 px fallback, and adds nothing.
        assertEquals("021", seen.toString());
    }

    @Test
    public void beforeInsetsOrWithoutScreenSizeOnlyTheTop300PxAreKeptBack() {
        build(app, false);
        // Without insets, y 299 is kept back and y 300 passes. (100, 800), which would be inside
        // the bottom-left corner with insets, also passes.
        assertEquals("-mm", touch(320, 299, 320, 300, 100, 800));
        // A null window service leaves the layout without a screen size, so even the insets
        // dispatched next keep it on the 300 px rule.
        Context noWindow = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return WINDOW_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        build(noWindow, true);
        assertEquals("-mm", touch(320, 299, 320, 300, 100, 800));
    }
}
