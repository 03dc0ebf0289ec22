/*
 * Drives the three-step car listing screen (info, photos, finish) under Robolectric. Each picker
 * activity the screen starts for a result is opened and played, and its result is handed back to
 * the screen. Static helpers find a step's fragment view by fragment class, click list rows once
 * the rows exist, and deliver picker results; the other test classes import clickRow, idle and
 * answer. Nearly every tap is followed by idling the main looper, so posted work has run before
 * the next assertion. fillInfo opens a fresh CarUpdateActivity and leaves it on the photo step,
 * where pickPhoto and the tests carry on.
 */
package com.xl.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xl.cz.activity.CarBrandActivity;
import com.xl.cz.activity.CarListActivity;
import com.xl.cz.activity.CarUpdateActivity;
import com.xl.cz.activity.CityListActivity;
import com.xl.cz.activity.MapActivity;
import com.xl.cz.fragment.carupdate.UpdateFinishFragment;
import com.xl.cz.fragment.carupdate.UpdateImageFragment;
import com.xl.cz.fragment.carupdate.UpdateInfoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class CarUpdateTest extends AppTest {

    /**
     * Fragment classes used as keys for step(): a step is found by its type, not by tag or
     * position.
     */
    static final Class<?> INFO = UpdateInfoFragment.class, IMAGE = UpdateImageFragment.class, FINISH = UpdateFinishFragment.class;

    static void idle() {
        // Runs the tasks due now on the main looper, so work posted by a click or a delivered
        // result has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view id (the row itself for 0) in the row at pos, once the list has that row. */
    static void clickRow(RecyclerView list, int pos, int id) throws Exception {
        // Lists fill asynchronously, so this polls until the row exists; for example pos 3 needs
        // at least four items.
        waitUntil(() -> list.getAdapter().getItemCount() > pos);
        // Scrolling first makes sure the row is laid out, because findViewHolderForAdapterPosition
        // gives no holder for a row that is not bound.
        list.scrollToPosition(pos);
        idle();
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Clicks and lets the click settle (ButterKnife takes one click per turn of the looper). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Hands the picker's result to the screen that asked for it. */
    static void answer(Activity caller, IntentForResult asked, Activity picker) {
        // The picker must have finished itself after the choice, so its result code and intent are
        // the ones it set.
        assertTrue(picker.isFinishing());
        // Passing the original request intent lets the shadow match it to the request code the
        // caller used, so the caller's onActivityResult sees its own request.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The view of the step's fragment, null before the step is shown. */
    static View step(CarUpdateActivity car, Class<?> type) {
        // The first fragment of the given type wins; the result is also null while that fragment
        // has no view yet.
        for (Fragment f : car.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Taps the row of the info step and picks city row cityRow (1 is the first city) in CityListActivity. */
    static void pickCity(CarUpdateActivity car, int cityRow) throws Exception {
        tap(step(car, INFO).findViewById(R.id.ll_city));
        // Reading the started activity from the shadow also takes it off the queue, so the next
        // read sees the next activity started.
        IntentForResult asked = shadowOf(car).getNextStartedActivityForResult();
        CityListActivity city = open(CityListActivity.class, asked.intent);
        // Row 0 of this list is the hot-city row, so row 1 is the first city.
        clickRow(city.findViewById(R.id.rclv_city_all), cityRow, R.id.txv_city);
        answer(car, asked, city);
    }

    /**
     * Needs a city already chosen: without one, the address row only shows a toast and starts
     * nothing, and the following read would give null.
     */
    static void pickAddress(CarUpdateActivity car, String keyword) throws Exception {
        tap(step(car, INFO).findViewById(R.id.ll_address));
        IntentForResult asked = shadowOf(car).getNextStartedActivityForResult();
        MapActivity map = open(MapActivity.class, asked.intent);
        ((EditText) map.findViewById(R.id.edit_address)).setText(keyword);
        // Lets the search triggered by the text change run before clickRow waits for results.
        idle();
        clickRow(map.findViewById(R.id.rclv_address), 0, R.id.rl_poi);
        answer(car, asked, map);
    }

    /** Fills the info step with the real pickers and submits it. */
    static CarUpdateActivity fillInfo() throws Exception {
        CarUpdateActivity car = open(CarUpdateActivity.class);
        View info = step(car, INFO);
        // The province is chosen in a dialog: open it, tick its first row, confirm.
        tap(info.findViewById(R.id.txv_province));
        Dialog province = ShadowDialog.getLatestDialog();
        clickRow(province.findViewById(R.id.rclv_province), 0, R.id.cb_item);
        tap(province.findViewById(R.id.txv_sure));
        ((EditText) info.findViewById(R.id.edit_plate)).setText("a12345");
        ((EditText) info.findViewById(R.id.edit_user)).setText("李雷");

        tap(info.findViewById(R.id.ll_brand));
        IntentForResult asked = shadowOf(car).getNextStartedActivityForResult();
        CarBrandActivity brand = open(CarBrandActivity.class, asked.intent);
        // Brand row 0 first, which fills the model list, then model row 1.
        clickRow(brand.findViewById(R.id.rclv_brand), 0, R.id.ll_brand);
        clickRow(brand.findViewById(R.id.rclv_model), 1, R.id.txv_index);
        answer(car, asked, brand);

        pickCity(car, 1);
        pickAddress(car, "天安门");
        assertEquals("京", text(info, R.id.txv_province));
        // The plate was typed in lower case and reads back upper case, so the field upper-cases
        // its input.
        assertEquals("A12345", text(info, R.id.edit_plate));
        assertEquals("宝马 5系", text(info, R.id.txv_car_brand));
        assertEquals("北京", text(info, R.id.txv_car_city));
        assertEquals("北京市1号线天安门东(地铁站)", text(info, R.id.txv_car_address));
        tap(info.findViewById(R.id.txv_submit));
        // Submitting a complete info step hides it and shows the photo step.
        assertTrue(!info.isShown() && step(car, IMAGE).isShown());
        return car;
    }

    /**
     * Picks a photo for row id as the system picker answers: a file: Uri. The first pick finds the
     * permissions not yet granted: the step asks for them, the user grants them and the picker opens.
     */
    static void pickPhoto(CarUpdateActivity car, int id) throws Exception {
        // Checked before the tap, because the tap itself asks for the permissions; once granted,
        // later picks take no permission branch.
        boolean granted = car.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        tap(step(car, IMAGE).findViewById(id));
        if (!granted) {
            // Robolectric records the permission request as a started activity for result; taking
            // it off the queue here makes the next read the picker itself.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(car).getNextStartedActivityForResult().intent.getAction());
            PermissionsRequest request = shadowOf(car).getLastRequestedPermission();
            // Granting in the shadow application makes later checkSelfPermission calls report
            // granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // The result callback is called by hand with the request's own code and permission
            // list.
            car.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
            idle();
        }
        IntentForResult asked = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // A real temporary file with a few bytes, so the screen has content to read and upload.
        File photo = File.createTempFile("car", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(car).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload shows a dialog; waiting for it to close means the upload has ended, whether
        // it worked or failed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Full path: logged in, info filled, the three photos uploaded, submitted; then the car must
     * appear among cars under review, and the finish step closes the screen.
     */
    @Test
    public void listCarInfoPhotosSubmitFinish() throws Exception {
        logIn(new Intent(), PHONE);
        CarUpdateActivity car = fillInfo();
        for (int id : new int[]{R.id.rl_xsz, R.id.rl_jqx, R.id.rl_car}) pickPhoto(car, id);
        tap(step(car, IMAGE).findViewById(R.id.txv_submit));
        waitUntil(() -> step(car, FINISH) != null && step(car, FINISH).isShown());
        assertTrue(!step(car, IMAGE).isShown());

        // The car awaits review: the list of cars under review shows it.
        CarListActivity check = open(CarListActivity.class, new Intent().putExtra("DATA", 1));
        RecyclerView cars = check.findViewById(R.id.rclv_car);
        // The review list is expected to hold three cars after this submission; the loop then
        // looks for the new plate among them.
        waitUntil(() -> cars.getAdapter().getItemCount() == 3);
        boolean listed = false;
        for (int i = 0; i < 3; i++) {
            // The |= keeps listed true once any of the rows shows the plate.
            listed |= text(cars.findViewHolderForAdapterPosition(i).itemView, R.id.txv_plate).equals("车牌号: 京A12345");
        }
        assertTrue(listed);

        tap(step(car, FINISH).findViewById(R.id.txv_submit));
        assertTrue(car.isFinishing());
    }

    /**
     * Not logged in. The address row refuses to open before a city; an empty submit names the
     * owner field first. Picking the same city again keeps the address, a different city (row 11)
     * clears it, and a submit without a brand stays on the info step.
     */
    @Test
    public void infoChecksFieldsInOrderAndNewCityClearsAddress() throws Exception {
        CarUpdateActivity car = open(CarUpdateActivity.class);
        View info = step(car, INFO);
        tap(info.findViewById(R.id.ll_address));
        assertEquals("请先选择车辆所在城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(car).getNextStartedActivityForResult());
        tap(info.findViewById(R.id.txv_submit));
        assertEquals(car.getString(R.string.car_ower_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.edit_user)).setText("李雷");
        ((EditText) info.findViewById(R.id.edit_plate)).setText("A12345");
        pickCity(car, 1);
        pickAddress(car, "天安门");
        pickCity(car, 1);
        assertEquals("北京市1号线天安门东(地铁站)", text(info, R.id.txv_car_address));
        pickCity(car, 11);
        assertEquals("上海", text(info, R.id.txv_car_city));
        assertEquals("", text(info, R.id.txv_car_address));
        tap(info.findViewById(R.id.txv_submit));
        assertEquals(car.getString(R.string.car_brand_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isShown());
    }

    /**
     * An empty photo step names the first photo; an upload with the "expired" token fails and
     * leaves that photo unset; a submit that fails with that token keeps the photo step and never
     * shows the finish step.
     */
    @Test
    public void photosNeededAndRefusedUploadOrSaveKeepsTheStep() throws Exception {
        logIn(new Intent(), PHONE);
        CarUpdateActivity car = fillInfo();
        View image = step(car, IMAGE);
        tap(image.findViewById(R.id.txv_submit));
        assertEquals(car.getString(R.string.car_xsz_hint), ShadowToast.getTextOfLatestToast());

        // Kept so the real token can be put back after the failing upload.
        String token = AppConfig.token;
        AppConfig.token = "expired";
        pickPhoto(car, R.id.rl_xsz);
        assertEquals(car.getString(R.string.car_img_update_false), ShadowToast.getTextOfLatestToast());
        tap(image.findViewById(R.id.txv_submit));
        assertEquals(car.getString(R.string.car_xsz_hint), ShadowToast.getTextOfLatestToast());

        AppConfig.token = token;
        for (int id : new int[]{R.id.rl_xsz, R.id.rl_jqx, R.id.rl_car}) pickPhoto(car, id);
        AppConfig.token = "expired";
        tap(image.findViewById(R.id.txv_submit));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(step(car, FINISH));
        assertTrue(image.isShown());
    }
}
