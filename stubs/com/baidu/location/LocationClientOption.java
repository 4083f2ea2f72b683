// Stand-in for Baidu's LocationClientOption: the settings FlutterChannelHelper makes. The client
// reads openGnss; the others tune Baidu's own positioning and are only taken here.
package com.baidu.location;

public final class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public enum FirstLocType { ACCURACY_IN_FIRST_LOC }

    boolean openGnss;

    public void setOpenGnss(boolean open) {
        openGnss = open;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String type) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setFirstLocType(FirstLocType type) {
    }

    /**
     * Ignored in this stub, so start() yields one fix even with a positive span, whereas the real
     * SDK keeps locating at that interval.
     */
    public void setScanSpan(int ms) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int ms) {
    }

    public void setEnableSimulateGnss(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }
}
