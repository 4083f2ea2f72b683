/*
 * A process-wide holder for one MapView, reached through Companion.getInstance. setMapView
 * replaces the held view, and forwardTouchEvent dispatches events into whichever view is held at
 * the time.
 */
package app.ui;

import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;

/**
 * Holds the map view laid under the Flutter overlay and hands it the touches the overlay lets
 * through (see InsetsFrameLayout).
 */
public final class BaiduMapHelper {

    public static final Companion Companion = new Companion();
    private static final BaiduMapHelper instance = new BaiduMapHelper();

    /**
     * The static instance holds this view strongly, so the view and the context it was built with
     * stay reachable until another view replaces it.
     */
    private MapView mapView;

    private BaiduMapHelper() {
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /** Nothing happens while no map view is set. */
    public void forwardTouchEvent(MotionEvent ev) {
        if (mapView != null) {
            mapView.dispatchTouchEvent(ev);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public BaiduMapHelper getInstance() {
            return instance;
        }
    }
}
