package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap location's AMapLocation: the real SDK needs a device. A fix with AMap's error
 * code (0 for success) and the code of the city it lies in.
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String cityCode = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCityCode() {
        return cityCode;
    }
}
