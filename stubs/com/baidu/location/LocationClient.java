// Stand-in for Baidu's LocationClient: start() takes one fix from Android's LocationManager (GPS
// only when the option opens GNSS, else network) and hands it to the registered listener; with no
// fix and no enabled provider it hands over a failed location (TypeCriteriaException).
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;

public final class LocationClient {
    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Hands over the newest last known fix at once, else asks the first enabled provider for one
     * update. Without a location permission it throws SecurityException, as LocationManager does.
     * With neither a fix nor an enabled provider, the listener gets a failed location at once.
     */
    public void start() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("location permission not granted");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.openGnss
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
        Location best = null;
        String source = null;
        for (int i = providers.length - 1; i >= 0; i--) {
            Location fix = manager.getLastKnownLocation(providers[i]);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
            if (manager.isProviderEnabled(providers[i])) {
                source = providers[i];
            }
        }
        if (best != null) {
            deliver(best);
        } else if (source == null) {
            if (listener != null) {
                listener.onReceiveLocation(new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException));
            }
        } else {
            manager.requestSingleUpdate(source, this::deliver, Looper.getMainLooper());
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location fix) {
        if (listener != null) {
            // This stub passes LocationManager's coordinates as they are, whatever coordinate type
            // the option named, whereas the real SDK converts them to that type. It also ignores
            // everything in the option except openGnss.
            listener.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude(),
                    LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation));
        }
    }
}
