package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationListener: the real SDK needs a device. Told each fix
 * or failure.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
