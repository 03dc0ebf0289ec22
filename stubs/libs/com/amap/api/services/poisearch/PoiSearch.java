/*
 * Answers POI searches from the class path resource pois.json rather than AMap's web service: each
 * searchPOIAsyn filters the loaded places by keyword, type, city and an optional bound, sorts them
 * by distance when bounded, cuts out the asked page and posts it to the listener on the main
 * thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap search's PoiSearch: AMap's web service can't be had here. Searches the POI
 * data file that ships as class path resource "pois.json": the query's keyword (in title or
 * address), types ("|"-separated type names or type code prefixes) and city (name or code), within
 * the bound's radius (nearest first) when one is set; answers the asked page on the main thread
 * with code 1000, AMap's success code.
 */
public class PoiSearch {

    private static Place[] places;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Unlike AMap, which runs the request in the background, the whole search and the first load
     * of pois.json run here on the calling thread; only the listener call is posted, and it always
     * gets rCode 1000, never an error code.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if (place.matches(query) && (bound == null || place.distanceTo(bound.center) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Float.compare(a.distanceTo(bound.center), b.distanceTo(bound.center));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Place place = found.get(i);
            page.add(new PoiItem(place.title, place.snippet, new LatLonPoint(place.lat, place.lon), place.cityName));
        }
        return page;
    }

    private static synchronized Place[] places() {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("pois.json")) {
                places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Place[].class);
            } catch (Exception e) {
                throw new IllegalStateException("pois.json not readable", e);
            }
        }
        return places;
    }

    public static class Query {

        private final String keyword;
        private final String types;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.types = types;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** One entry of pois.json. */
    private static class Place {
        String title;
        String snippet;
        double lat;
        double lon;
        String cityName;
        String cityCode;
        String typeCode;
        String typeDes;

        boolean matches(Query query) {
            return (title.contains(query.keyword) || snippet.contains(query.keyword))
                    && ofType(query.types) && inCity(query.city);
        }

        private boolean ofType(String types) {
            if (types.isEmpty()) {
                return true;
            }
            List<String> names = Arrays.asList(typeDes.split(";"));
            for (String type : types.split("\\|")) {
                if (names.contains(type) || typeCode.startsWith(type)) {
                    return true;
                }
            }
            return false;
        }

        private boolean inCity(String city) {
            return city.isEmpty() || city.equals(cityCode) || trimShi(city).equals(trimShi(cityName));
        }

        private static String trimShi(String name) {
            return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        }

        float distanceTo(LatLonPoint point) {
            float[] distance = new float[1];
            Location.distanceBetween(point.getLatitude(), point.getLongitude(), lat, lon, distance);
            return distance[0];
        }
    }
}
