/*
 * Answers a Vivo registration ID query: success logs the ID and stores it in VivoPushProvider's
 * static registerId.
 */
package app.push;

import android.util.Log;

import vivocallback.QueryCallback;

public final class RegIdCallback implements QueryCallback {

    public void handleFailCode(int code) {
    }

    @Override
    public void onSuccess(String regid) {
        Log.d("VIVOPushImpl", "onSuccess: " + regid);
        VivoPushProvider.companion.updateRegisterId(regid);
    }

    @Override
    public void onFail(Object result) {
        // The failure result must be a Number; anything else throws ClassCastException, and null
        // throws NullPointerException.
        handleFailCode(((Number) result).intValue());
    }
}
