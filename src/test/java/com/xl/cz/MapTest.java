/*
 * Tests MapActivity, the address picker: keyword search inside the given city, a nearby search
 * around the device's fix when the fix is in that city and around the city centre otherwise, and a
 * change of city through CityListActivity. Cities are passed as CityInfoModel objects built from
 * JSON in the "DATA" extra. map(city, lat, lon) grants the permissions and simulates a GPS fix
 * before opening, while map(city) grants nothing; titles reads every result title in order.
 */
package com.xl.cz;

import static com.xl.cz.CarUpdateTest.answer;
import static com.xl.cz.CarUpdateTest.clickRow;
import static com.xl.cz.CarUpdateTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.xl.cz.activity.CityListActivity;
import com.xl.cz.activity.MapActivity;
import com.xl.cz.model.CityInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTest {

    /**
     * Gson's lenient parsing accepts these unquoted names and single-quoted values.
     */
    static final String BEIJING = "{cnName:'北京',code:'110100',lat:'39.904211',lon:'116.407395'}";
    static final String GUANGZHOU = "{cnName:'广州',code:'440100',lat:'23.129163',lon:'113.264435'}";
    /**
     * Result titles near Guangzhou's centre, space-joined as titles() returns them.
     */
    static final String GUANGZHOU_CENTRE = "市政府(公交站) 动漫星城 纪念堂(地铁站) 公园前(地铁站) 吉祥路";
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    static MapActivity map(String city) {
        MapActivity map = open(MapActivity.class, new Intent().putExtra("DATA", new Gson().fromJson(city, CityInfoModel.class)));
        // Lets the work the screen posts on opening, such as the first search, run.
        idle();
        return map;
    }

    /** Opens the map for city with location allowed and the device at lat, lon. */
    static MapActivity map(String city, double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is stamped with the current time so it counts as recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        return map(city);
    }

    static String titles(MapActivity map) {
        RecyclerView list = map.findViewById(R.id.rclv_address);
        StringBuilder titles = new StringBuilder();
        // Each row is scrolled into view so it has a holder to read; the titles are space-joined,
        // and an empty list gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            titles.append(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.txv_name)).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void keywordSearchInCityAndPick() throws Exception {
        MapActivity map = map(BEIJING);
        assertEquals("北京", text(map.getWindow().getDecorView(), R.id.txv_city));
        // a failed search (no network) answers with no result
        map.onPoiSearched(null, 1804);
        assertEquals("", titles(map));
        ((EditText) map.findViewById(R.id.edit_address)).setText("东");
        idle();
        assertEquals("天安门东(地铁站) 东交民巷 东方新天地", titles(map));
        // Picks the second result; the picker finishes with that PoiItem in "DATA".
        clickRow(map.findViewById(R.id.rclv_address), 1, R.id.rl_poi);
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        PoiItem poi = shadowOf(map).getResultIntent().getParcelableExtra("DATA");
        assertEquals("北京市东城区东交民巷", poi.getCityName() + poi.getSnippet() + poi.getTitle());
    }

    @Test
    public void searchAroundFixInCityElseAroundCityCentre() throws Exception {
        MapActivity denied = map(BEIJING);
        // Opened without grants, the screen asks with request code 10000; a denial gives the toast
        // below.
        assertEquals(10000, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(10000, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取位置权限失败请手动开启", ShadowToast.getTextOfLatestToast());

        // A fix inside Beijing: results come from around the fix.
        assertEquals("正义路(公交站) 台基厂大街1号院 天安门东(地铁站) 东交民巷", titles(map(BEIJING, 39.9063, 116.4058)));
        // A fix in Shanghai: the map goes to Guangzhou's centre and searches there.
        assertEquals(GUANGZHOU_CENTRE, titles(map(GUANGZHOU, 31.2328, 121.4753)));
    }

    @Test
    public void changeCityMovesMapThere() throws Exception {
        MapActivity map = map(BEIJING, 39.9063, 116.4058);
        click(map, R.id.txv_city);
        IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        // The picker is given the current city's name.
        assertEquals("北京", asked.intent.getStringExtra("DATA"));
        CityListActivity city = open(CityListActivity.class, asked.intent);
        RecyclerView all = city.findViewById(R.id.rclv_city_all);
        waitUntil(() -> all.getAdapter().getItemCount() > 1);
        idle();
        // Hot city 2 is Guangzhou, as the city label asserted below shows.
        clickRow(all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rclv_city_hot), 2, R.id.txv_city);
        answer(map, asked, city);
        assertEquals("广州", text(map.getWindow().getDecorView(), R.id.txv_city));
        assertEquals(GUANGZHOU_CENTRE, titles(map));
        ((EditText) map.findViewById(R.id.edit_address)).setText("北京");
        idle();
        assertEquals("北京路步行街", titles(map));
    }
}
