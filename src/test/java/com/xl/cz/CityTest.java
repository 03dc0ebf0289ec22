/*
 * Checks the two city pickers, CityListActivity and the older CarAreaActivity, which show the same
 * letter-headed city list with a row of hot cities at position 0 and a search popup.
 * lettersAndHotCities and search are shared by both pickers, and picked reads the city a picker
 * finished with. A city name passed in "DATA" marks that hot city. The index bar test runs on
 * CityListActivity only.
 */
package com.xl.cz;

import static com.xl.cz.CarUpdateTest.clickRow;
import static com.xl.cz.CarUpdateTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xl.cz.activity.CarAreaActivity;
import com.xl.cz.activity.CityListActivity;
import com.xl.cz.model.CityInfoModel;
import com.xl.cz.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CityTest extends AppTest {

    /**
     * A picker must finish with RESULT_OK; its "DATA" extra is a serialized CityInfoModel, whose
     * cnName is returned.
     */
    static String picked(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return ((CityInfoModel) shadowOf(picker).getResultIntent().getSerializableExtra("DATA")).getCnName();
    }

    /** The letters head each letter's first city; the hot cities (the one given marked) pick one. */
    static void lettersAndHotCities(Activity picker) throws Exception {
        RecyclerView all = picker.findViewById(R.id.rclv_city_all);
        // Waits for row 3 and clicks the row itself (id 0), which also leaves rows 1 to 3 laid out
        // for the reads below.
        clickRow(all, 3, 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            View row = all.findViewHolderForAdapterPosition(i).itemView;
            // A row shows its letter only when it is the first city of that letter; hidden letters
            // add nothing. So "B北京C成都重庆" means 北京 heads B, 成都 heads C, and 重庆 follows with no
            // letter.
            rows.append(row.findViewById(R.id.txv_code).isShown() ? text(row, R.id.txv_code) : "").append(text(row, R.id.txv_city));
        }
        assertEquals("B北京C成都重庆", rows.toString());

        // The hot cities are a nested list inside row 0.
        RecyclerView hot = all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rclv_city_hot);
        assertEquals(8, hot.getAdapter().getItemCount());
        assertEquals(AppUtils.dp2px(picker, 80), hot.getLayoutParams().height);
        // Lets the nested list bind its rows before positions 3 and 4 are read.
        idle();
        TextView hangzhou = hot.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txv_city);
        TextView nanjing = hot.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.txv_city);
        assertEquals("杭州", hangzhou.getText().toString());
        // The city passed in "DATA" is drawn in white; the other hot cities are black.
        assertEquals(picker.getResources().getColor(R.color.white), hangzhou.getCurrentTextColor());
        assertEquals(picker.getResources().getColor(R.color.black), nanjing.getCurrentTextColor());
        nanjing.performClick();
        assertEquals("南京", picked(picker));
    }

    @Test
    public void cityPickerLettersHotCities() throws Exception {
        lettersAndHotCities(open(CityListActivity.class, new Intent().putExtra("DATA", "杭州")));
    }

    @Test
    public void olderCityPicker() throws Exception {
        lettersAndHotCities(open(CarAreaActivity.class, new Intent().putExtra("DATA", "杭州")));
        search(open(CarAreaActivity.class));
    }

    static void touch(View bar, String letter) {
        // The bar is split into 26 equal bands from A to Z, and y is the middle of the letter's
        // band: for "H" (index 7) on a 520 px bar, 520 × 7.5 / 26 = 150.
        float y = bar.getHeight() * (letter.charAt(0) - 'A' + 0.5f) / 26;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap at x = 5, inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    @Test
    public void indexBarScrollsToFirstCityOfLetter() throws Exception {
        CityListActivity picker = open(CityListActivity.class);
        RecyclerView all = picker.findViewById(R.id.rclv_city_all);
        // More than one item means cities have arrived beyond the hot-city row.
        waitUntil(() -> all.getAdapter().getItemCount() > 1);
        LinearLayoutManager rows = (LinearLayoutManager) all.getLayoutManager();
        View bar = picker.findViewById(R.id.v_quick);
        touch(bar, "H");
        // The first H city, at adapter position 6, ends up as the last fully visible row.
        assertEquals(6, rows.findLastCompletelyVisibleItemPosition());
        assertEquals("杭州", text(all.findViewHolderForAdapterPosition(6).itemView, R.id.txv_city));
        touch(bar, "A");
        // "A" brings the list back to its top.
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }

    @Test
    public void searchMatchesNameStart() throws Exception {
        search(open(CityListActivity.class));
    }

    static void search(Activity picker) throws Exception {
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.rclv_city_all)).getAdapter().getItemCount() > 1);
        click(picker, R.id.txv_serach);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View search = popup.getContentView();
        EditText edit = search.findViewById(R.id.edit_serach);
        RecyclerView found = search.findViewById(R.id.rclv_city_search);
        // Typed text that matches no city gives no rows, yet the empty-state view stays gone; it
        // is visible only once the field is cleared.
        edit.setText("京");
        assertEquals(0, found.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.txv_nothing).getVisibility());
        edit.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.txv_nothing).getVisibility());
        edit.setText("长");
        // Matching is at the start of a name, so "长" finds exactly one city.
        assertEquals(1, found.getAdapter().getItemCount());
        clickRow(found, 0, R.id.txv_city);
        assertEquals("长沙", picked(picker));
    }
}
