/*
 * Covers the car price estimate on MainActivity. Brand, model, displacement and year are chosen in
 * that order through wheel dialogs, and the budget button then shows a price range or a notice.
 * The tests also check where the list-a-car button leads when logged out and for each verification
 * state of the account. choose drives one wheel dialog by taps and confirms it; dialogText reads a
 * text view from whichever dialog was shown last.
 */
package com.xl.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xl.cz.activity.CarUpdateActivity;
import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.MainActivity;
import com.xl.cz.activity.UserAuthActivity;
import com.xl.cz.backend.Backend;
import com.xl.cz.model.ProviderAccountModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class EstimateTest extends AppTest {

    static MainActivity openMain() {
        MainActivity main = open(MainActivity.class);
        // the start asks for the phone state permission
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void brandModelDisplaceAndYearGiveThePriceRange() throws Exception {
        MainActivity main = openMain();
        choose(main, R.id.rl_brand, 0);
        choose(main, R.id.rl_model, 0);
        choose(main, R.id.rl_displace, 0);
        choose(main, R.id.rl_year, 0);
        assertEquals("宝马 3系 1.5T", text(main, R.id.txv_car_brand) + " " + text(main, R.id.txv_car_model) + " " + text(main, R.id.txv_car_displace));
        // The price dialog appears after an asynchronous answer, so the test waits for a dialog
        // other than the last wheel dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.txv_budget);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("260~360/天", dialogText(R.id.txv_price));
    }

    @Test
    public void outOfOrderIncompleteAndUnpricedCarsGiveTheirNotices() throws Exception {
        MainActivity main = openMain();
        // Model before brand gives the order notice; budget with nothing chosen gives the
        // incomplete notice.
        click(main, R.id.rl_model);
        assertEquals("请按照品牌，车型，型号顺序输入", dialogText(R.id.txv_content));
        click(main, R.id.txv_budget);
        assertEquals("车辆信息不完整", dialogText(R.id.txv_content));

        choose(main, R.id.rl_brand, 5);
        click(main, R.id.rl_displace);
        assertEquals("请按照品牌，车型，型号顺序输入", dialogText(R.id.txv_content));
        choose(main, R.id.rl_model, 1);
        choose(main, R.id.rl_displace, 0);
        choose(main, R.id.rl_year, 0);
        assertEquals("大众 朗逸 1.5L", text(main, R.id.txv_car_brand) + " " + text(main, R.id.txv_car_model) + " " + text(main, R.id.txv_car_displace));
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.txv_budget);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        // All four choices made, but the backend has no price for this car, so a notice shows
        // instead of a range.
        assertEquals("抱歉，此车型信息暂未同步", dialogText(R.id.txv_content));

        // a new brand clears model and displacement
        choose(main, R.id.rl_brand, 0);
        assertEquals("", text(main, R.id.txv_car_model) + text(main, R.id.txv_car_displace));
        click(main, R.id.txv_budget);
        assertEquals("车辆信息不完整", dialogText(R.id.txv_content));

        // while its models fail to load, the previous brand's models are not offered
        MineTest.clickSure();
        choose(main, R.id.rl_model, 0);
        // With the backend stopped, brand 5's models cannot load; the model row must then open no
        // dialog showing brand 0's models.
        Backend.stop();
        choose(main, R.id.rl_brand, 5);
        click(main, R.id.rl_model);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listingACarFollowsTheVerificationState() throws Exception {
        MainActivity main = openMain();
        // Logged out, the button goes to LoginActivity.
        click(main, R.id.txv_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn(new Intent(), PHONE);
        click(main, R.id.txv_submit);
        // Logged in with the account logIn sets up, the button goes straight to CarUpdateActivity.
        assertEquals(CarUpdateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // State 1 shows a wait notice with a single confirm and starts nothing.
        setCardCheck(1);
        click(main, R.id.txv_submit);
        assertEquals("账号实名认证审核中，请等待", dialogText(R.id.txv_content));
        assertEquals("我知道了", dialogText(R.id.txv_sure));
        assertNull(shadowOf(main).getNextStartedActivity());

        // States 2 and 0 each show their own notice, and confirming it opens UserAuthActivity.
        for (int state : new int[]{2, 0}) {
            setCardCheck(state);
            click(main, R.id.txv_submit);
            assertEquals(state == 2 ? "身份认证未通过，请重新上传" : "请实名认证后再上传", dialogText(R.id.txv_content));
            MineTest.clickSure();
            assertEquals(UserAuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The account as the backend would send it in another verification state. */
    private static void setCardCheck(int state) {
        // Only cardCheck is given; Gson leaves every other field at its default.
        AppConfig.providerAccountModel = new Gson().fromJson("{\"cardCheck\":" + state + "}", ProviderAccountModel.class);
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Opens a list row once its list arrived, turns the wheel to the item by taps, confirms. */
    private static void choose(MainActivity main, int row, int index) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        // The click is repeated until a new dialog is showing, because the list may still be
        // loading when the first taps land.
        waitUntil(() -> {
            main.findViewById(row).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d != null && d.isShowing();
        });
        // lets the click settle and the dialog be laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wv_list);
        // Item height is taken as 14sp times 2.4: at a font scale of 1.0 that is 14 × 2.4 = 33.6
        // px, so each tap lands one item below the centre.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, wheel.getResources().getDisplayMetrics()) * 2.4f;
        for (int i = 0; i < index; i++) {
            // a tap on the item below the centre brings it to the centre
            long now = SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + item;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // Up follows down by 50 ms, so the wheel takes it as a tap.
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Half a second per tap lets the wheel finish scrolling before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        MineTest.clickSure();
    }
}
