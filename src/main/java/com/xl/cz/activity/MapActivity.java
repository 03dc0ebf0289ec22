/*
 * Lets the user pick a place on an AMap map inside a chosen city and returns the picked PoiItem to
 * the caller. The city arrives as a CityInfoModel under the "DATA" extra. Every search and marker
 * reads it, and picking another city through CityListActivity replaces it. A one-shot location
 * fix, every camera move and every edit of the address box each start an async POI search. Each
 * search callback refills poiItemList, which POISelectAdapter shows. Tapping an item sets
 * RESULT_OK with that item under "DATA" and closes the screen.
 */
package com.xl.cz.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.xl.cz.R;
import com.xl.cz.activity.base.BaseActivity;
import com.xl.cz.adapter.POISelectAdapter;
import com.xl.cz.model.CityInfoModel;
import com.xl.cz.util.LUtil;
import com.xl.cz.util.TUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址
 */

public class MapActivity extends BaseActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, POISelectAdapter.OnPoiClickListener, AMap.OnCameraChangeListener {

    /**
     * Request code for the runtime permission dialog, matched again in onRequestPermissionsResult.
     */
    private static final int ACCESS_FINE_LOCATION_REQUESTCODE = 10000;
    /**
     * Category filter joined by '|', passed as the type argument of every PoiSearch.Query built
     * here.
     */
    private static final String POIQUERY = "地名地址信息|公交车站|地铁站|商务住宅|购物服务";
    /**
     * Request code for CityListActivity, checked in onActivityResult.
     */
    private static final int REQUEST_CITY = 1000;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txv_tittle)
    TextView txvTittle;
    @BindView(R.id.txv_city)
    TextView txvCity;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.rclv_address)
    RecyclerView rclvAddress;
    private POISelectAdapter poiSelectAdapter;
    /**
     * Shared with the adapter and with every search callback, each of which clears it and refills
     * it with at most one page of results.
     */
    private List<PoiItem> poiItemList;
    private AMap aMap;
    /**
     * Handed over by the map in activate; location fixes passed to it make the map draw the device
     * position.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    /**
     * Created lazily in activate and released in onDestroy only if it was ever created.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * City that scopes every search, with latitude and longitude held as strings and parsed
     * wherever they are used.
     */
    private CityInfoModel selectCityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // mapView is only set by ButterKnife.bind, so the map's own lifecycle starts after binding
        // and receives the saved state here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        poiItemList = new ArrayList<>();
        poiSelectAdapter = new POISelectAdapter(mContext, poiItemList);
        poiSelectAdapter.setOnPoiClickListener(this);

        // The caller must supply a CityInfoModel under "DATA", because initView reads its name
        // right away.
        selectCityModel = (CityInfoModel) getIntent().getSerializableExtra("DATA");
    }

    @Override
    protected void initView() {

        txvTittle.setText(R.string.map_select);
        txvCity.setText(selectCityModel.getCnName());

        rclvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rclvAddress.setAdapter(poiSelectAdapter);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(60, 0, 0, 180));
        myLocationStyle.radiusFillColor(Color.argb(30, 0, 0, 180));
        myLocationStyle.strokeWidth(1);
        myLocationStyle.interval(1);
        //设置是否显示定位蓝点，true（显示）false（不显示）
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map));

        // The map object is taken once here, and every later camera move, marker and search
        // callback goes through aMap.
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//不显示默认的放大缩小控件
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);//设置logo位置
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //设置可视化定位图层
        aMap.setLocationSource(this);
        //响应地图移动事件
        aMap.setOnCameraChangeListener(this);
        // The zoom level is set only here; later moves use changeLatLng, which moves the centre
        // and leaves the zoom as it is.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        //显示定位图层
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves marker taps to the map's default handling.
                return false;
            }
        });
    }

    @Override
    protected void initEvent() {

        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change runs a keyword search, including an empty keyword once the box is
                // cleared, and its result replaces whatever list is shown.
                poiSearch(s.toString());
            }
        });
    }

    @OnClick({R.id.imgv_back, R.id.txv_city})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.imgv_back:
                finish();
                break;
            case R.id.txv_city:
                Intent intent = new Intent(mContext, CityListActivity.class);
                // The city list screen receives the name currently shown, and its reply comes back
                // through REQUEST_CITY.
                intent.putExtra("DATA",txvCity.getText().toString());
                startActivityForResult(intent,REQUEST_CITY);
                break;
        }
    }

    @Override
    public void onPoiClick(PoiItem poiItem) {
        // The launching intent is reused as the result, so the PoiItem overwrites the city stored
        // under the same "DATA" key.
        setResult(Activity.RESULT_OK,
                getIntent().putExtra("DATA", poiItem));
        finish();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        onLocationChangedListener = listener;
        // The guard makes sure repeated activate calls never build a second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once-only mode delivers a single fix and then stops, so onLocationChanged normally
            // runs once per start.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Location starts only after the permission check grants access, here or later in
            // onRequestPermissionsResult.
            checkLocationPermission();
        }
    }

    @Override
    public void deactivate() {

    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (onLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // When the fix lies in the selected city, the map shows it, searches around it and
                // draws markers. Otherwise the map only centres on the city's stored coordinates
                // and the device position is not shown.
                if (selectCityModel.getCode().equals(aMapLocation.getCityCode())){
                    // The location layer shows its dot at the fix.
                    onLocationChangedListener.onLocationChanged(aMapLocation);
                    poiSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    showLocationIcon(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }else {
                    // The stored coordinate strings must parse as numbers, or Double.valueOf
                    // throws NumberFormatException.
                    LatLng latLng = new LatLng(Double.valueOf(selectCityModel.getLat()), Double.valueOf(selectCityModel.getLon()));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
            } else {
                // A failed fix is only logged, and the map keeps its current position.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LUtil.e("AmapErr", errText);
            }
        }
    }

    /**
     * 地图移动事件 当地图移动时 就会发起请求
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // This fires for each camera change while the map moves, and each call starts a 500 m
        // search around the current centre and redraws the markers.
        poiSearch(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
        showLocationIcon(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * POI搜索结果回调
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The list is cleared before new results are added, so it holds only the latest search.
        poiItemList.clear();
        // A failed search, for example with no network, delivers a null result and empties the
        // list.
        if (poiResult != null) {
            poiItemList.addAll(poiResult.getPois());
        }
        poiSelectAdapter.setData(poiItemList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {
        // Below Android M, permissions are granted at install time, so location starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mlocationClient.startLocation();
            return;
        }
        // All three permissions must already be granted. If any one is missing, all three are
        // requested together in the order READ, WRITE, FINE_LOCATION.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            mlocationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_REQUESTCODE);
        }
    }

    /**
     * 定位图标
     *
     * @param lat lng
     */
    private void showLocationIcon(double lat, double lng) {
        // clear removes every marker, so each call leaves only the markers drawn below.
        aMap.clear();

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        markerOption.title("")
                .snippet("");
        markerOption.draggable(true);
        // The first marker always sits at the selected city's stored coordinates, not at the point
        // passed in.
        markerOption.position(new LatLng(Double.parseDouble(selectCityModel.getLat()), Double.parseDouble(selectCityModel.getLon())));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map));

        aMap.addMarker(markerOption);

        // Only the latitude is compared, so a point on the city's latitude draws just the city
        // marker. Any other point also gets a centre marker.
        if (lat != Double.parseDouble(selectCityModel.getLat())){
            MarkerOptions markerOption1 = new MarkerOptions();
            markerOption1.anchor(0.5f, 0.5f);
            markerOption1.title("").snippet("");
            markerOption1.position(new LatLng(lat, lng));
            markerOption1.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_center));
            aMap.addMarker(markerOption1);
        }
    }


    /**
     * 根据经纬度查询
     */
    private void poiSearch(double lat, double lng) {
        // The search uses an empty keyword with the category filter, limited to the city by name
        // and to a 500 m circle around the given point, and asks for one page of 10.
        PoiSearch.Query query = new PoiSearch.Query("", POIQUERY, selectCityModel.getCnName());
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 500));// 设置搜索区域为以lp点为圆心，其周围500米范围
        poiSearch.searchPOIAsyn();
    }


    /**
     * 根据关键字
     */
    private void poiSearch(@Nullable String KeyWord) {
        // Unlike the coordinate search, this one sets no bound, so it covers the whole selected
        // city.
        PoiSearch.Query query = new PoiSearch.Query(KeyWord, POIQUERY, selectCityModel.getCnName());
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * 根据城市名称获取经纬度
     */
    private void poiSearchByCityName() {
        // A fixed suffix is appended to the city name to form the keyword. This runs only when the
        // selected city has no usable latitude, and it uses its own callback instead of
        // onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(selectCityModel.getCnName()+"市政府",POIQUERY , selectCityModel.getCnName());
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                poiItemList.clear();
                if (poiResult != null) {
                    poiItemList.addAll(poiResult.getPois());
                }
                poiSelectAdapter.setData(poiItemList);
                // The camera moves to the first result. With no results the map stays where it
                // was, and the list is left empty.
                if (poiItemList != null && poiItemList.size() > 0) {
                    LatLng latLng = new LatLng(poiItemList.get(0).getLatLonPoint().getLatitude(), poiItemList.get(0).getLatLonPoint().getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    /**
     * 系统方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only if the map called activate.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    /**
     * 申请权限回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_FINE_LOCATION_REQUESTCODE) {
            // Location starts only when storage and location were both granted, as in
            // checkLocationPermission.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
            } else {
                TUtil.showFailToast(this, "获取位置权限失败请手动开启");
            }
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && null != data){
            switch (requestCode){
                case REQUEST_CITY:
                    selectCityModel = (CityInfoModel) data.getSerializableExtra("DATA");
                    txvCity.setText(selectCityModel.getCnName());
                    // A latitude of 0 counts as no stored coordinates. For example, "0" parses to
                    // 0.0 and triggers the name-based lookup, while any other value recentres the
                    // map directly.
                    if (0 != Double.parseDouble(selectCityModel.getLat())){
                        LatLng latLng = new LatLng(Double.parseDouble(selectCityModel.getLat()), Double.parseDouble(selectCityModel.getLon()));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }else {
                        poiSearchByCityName();
                    }

                    break;
            }
        }
    }
}
