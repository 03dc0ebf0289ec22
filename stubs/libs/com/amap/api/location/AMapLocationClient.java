package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for AMap location's AMapLocationClient: the real SDK needs a device and AMap's servers.
 * startLocation reports, on the main thread, the newest last known fix that Android's
 * LocationManager holds for the mode's providers (a run or test can set one), with the city code
 * of the nearest place in the POI data file "pois.json" (within 100 km); with none it reports
 * error 12 (no permission) or 13 (no fix).
 */
public class AMapLocationClient {

    private static final double CITY_RANGE = 100000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (fix == null || (network != null && network.getTime() > fix.getTime())) {
                    fix = network;
                }
            }
        } catch (SecurityException e) {
            return failure(12, "缺少定位权限");
        }
        if (fix == null) {
            return failure(13, "定位失败，没有可用的定位信息");
        }
        AMapLocation location = new AMapLocation(fix);
        location.cityCode = cityCodeAt(fix);
        return location;
    }

    private static AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation(new Location("lbs"));
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        return location;
    }

    /** The city of the nearest place in pois.json, "" when none is within CITY_RANGE. */
    private static String cityCodeAt(Location fix) {
        Place[] places;
        try (InputStream in = AMapLocationClient.class.getClassLoader().getResourceAsStream("pois.json")) {
            places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Place[].class);
        } catch (Exception e) {
            throw new IllegalStateException("pois.json not readable", e);
        }
        String cityCode = "";
        double nearest = CITY_RANGE;
        float[] distance = new float[1];
        for (Place place : places) {
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), place.lat, place.lon, distance);
            if (distance[0] <= nearest) {
                nearest = distance[0];
                cityCode = place.cityCode;
            }
        }
        return cityCode;
    }

    private static class Place {
        double lat;
        double lon;
        String cityCode;
    }
}
