/*
 * Robolectric tests of the car list screen, opened with an extra DATA from 1 to 4 for the states
 * in TITLES, and of the details screen that a row opens. Lists load from the local backend on
 * other threads, so checks poll the main looper with waitUntil. One test posts a new car straight
 * to the backend and pulls to refresh; another swaps the adapter's data by hand. The last test
 * closes lists before their replies are handled.
 */
package com.xl.cz;

import static com.xl.cz.WalletTest.count;
import static com.xl.cz.WalletTest.next;
import static com.xl.cz.WalletTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xl.cz.activity.CarInfoActivity;
import com.google.gson.Gson;
import com.xl.cz.activity.CarListActivity;
import com.xl.cz.adapter.CarInfoAdapter;
import com.xl.cz.model.CarInfoModel;
import com.xl.cz.util.sign.SignUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** My cars in each of the four states, and a car's details. */
public class CarListTest extends AppTest {

    /**
     * Titles of states 1 to 4, looked up as TITLES[type - 1].
     */
    static final String[] TITLES = {"审核中", "待上架", "已上架", "已下架"};

    static CarListActivity openList(int type) {
        return open(CarListActivity.class, new Intent().putExtra("DATA", type));
    }

    /**
     * Formats in the default time zone, so the expected day holds in whatever zone the tests run
     * in.
     */
    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    @Test
    public void eachStateListsItsCarsAndOpensDetails() throws Exception {
        logIn(new Intent(), PHONE);
        // The first plate and the row count that PHONE's account shows in each state, indexed by
        // type - 1.
        String[] plates = {"浙A6B789", "浙AD2468", "浙A5K321", "浙A9E135"};
        int[] counts = {2, 2, 1, 1};
        CarInfoActivity info = null;
        for (int type = 1; type <= 4; type++) {
            CarListActivity list = openList(type);
            assertEquals(TITLES[type - 1], text(list, R.id.txv_tittle));
            RecyclerView cars = list.findViewById(R.id.rclv_car);
            int expected = counts[type - 1];
            // The list fills only after its request returns, so the test polls rather than
            // checking at once.
            waitUntil(() -> count(cars) == expected);
            assertEquals("车牌号: " + plates[type - 1], row(cars, 0, R.id.txv_plate));
            if (type == 4) assertEquals("下架时间: " + day(1792288800000L), row(cars, 0, R.id.txv_time_end));

            cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_car).performClick();
            // The row click must start CarInfoActivity with the list's state in TYPEDATA;
            // Robolectric only records that intent, so the test opens it itself.
            Intent details = next(list, CarInfoActivity.class);
            assertEquals(type, details.getIntExtra("TYPEDATA", 0));
            info = open(CarInfoActivity.class, details);
            assertEquals(TITLES[type - 1], text(info, R.id.txv_tittle));
            assertEquals("车牌号: " + plates[type - 1], text(info, R.id.txv_plate));
        }
        // 已下架那辆的详情
        assertEquals("车型: 奔驰 C级 1.5T", text(info, R.id.txv_car_brand));
        assertEquals("所在城市: 上海", text(info, R.id.txv_city));
        assertEquals("停放位置: 上海市浦东新区世纪大道100号", text(info, R.id.txv_address));
        assertEquals("车主: 张伟", text(info, R.id.txv_name));
        assertEquals("委托时间: " + day(1788573600000L), text(info, R.id.txv_time_start));
    }

    @Test
    public void emptyListsShowNoDataAndRefreshReloadsTheCheckList() throws Exception {
        // NO_CARD has no cars, so each of the four lists must end up showing the no-data view.
        logIn(new Intent(), WalletTest.NO_CARD);
        for (int type = 1; type <= 4; type++) {
            CarListActivity list = openList(type);
            waitUntil(() -> list.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        }

        logIn(new Intent(), PHONE);
        CarListActivity check = openList(1);
        RecyclerView cars = check.findViewById(R.id.rclv_car);
        waitUntil(() -> count(cars) == 2);
        // 又提交了一辆车（与上传车辆页同一请求），下拉刷新后第一页替换列表
        String url = SignUtil.signUrl(AppContants.saveCarAuthorize, AppConfig.token, new String[0]);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"plateNumber\":\"浙B20001\"}");
        // Executed synchronously on the test thread so the car exists before the refresh; close
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().close();
        WalletTest.pull(check, cars, true);
        // Three rows with the new plate first show the refresh replaced the two old rows instead
        // of appending to them.
        waitUntil(() -> count(cars) == 3);
        assertEquals("车牌号: 浙B20001", row(cars, 0, R.id.txv_plate));
    }

    @Test
    public void rowsFollowTheStateTheListIsGiven() throws Exception {
        logIn(new Intent(), PHONE);
        RecyclerView cars = openList(3).findViewById(R.id.rclv_car);
        waitUntil(() -> count(cars) == 1);
        // Gson's fromJson accepts this relaxed JSON with an unquoted name and single quotes; the
        // list was opened for state 3, but rows drawn after setData with state 1 must have no
        // end-time view.
        CarInfoModel car = new Gson().fromJson("{plateNumber:'浙B20001'}", CarInfoModel.class);
        ((CarInfoAdapter) cars.getAdapter()).setData(new ArrayList<>(Collections.singletonList(car)), 1);
        assertEquals("车牌号: 浙B20001", row(cars, 0, R.id.txv_plate));
        assertNull(cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_time_end));
    }

    @Test
    public void aReplyAfterTheListClosedIsDropped() throws Exception {
        logIn(new Intent(), PHONE);
        for (int type = 1; type <= 2; type++) {
            // the list asks for its cars as it starts, and closes before the reply is handled
            ActivityController<CarListActivity> list = Robolectric.buildActivity(CarListActivity.class,
                    new Intent().putExtra("DATA", type)).create().start().postCreate(null).resume();
            // Gives the request time to answer on its own thread while the main looper is not run.
            Thread.sleep(500);
            list.pause().stop().destroy();
            // Runs whatever the reply posted after destroy; the test passes only if that throws
            // nothing.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
