/*
 * Drives the Mine tab of the main screen under Robolectric. While the header reads 点击登录, each of
 * the eight entries tried starts LoginActivity. Once a login result is handed back, the header
 * shows the nickname and the phone number with its middle four digits starred, and the entries
 * open their own screens. A second test checks that confirming the customer service dialog starts
 * a dial intent only once CALL_PHONE is granted.
 */
package com.xl.cz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.xl.cz.activity.CarListActivity;
import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.MainActivity;
import com.xl.cz.activity.UserSettingActivity;
import com.xl.cz.activity.UserWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {

    @Test
    public void everyEntryAsksForLoginThenTheProfileShowsAMaskedPhone() throws Exception {
        MainActivity main = EstimateTest.openMain();
        click(main, R.id.rb_mine);
        assertEquals("点击登录", text(main, R.id.txv_user));
        assertEquals("", text(main, R.id.txv_tel));
        // Declared outside the loop so that the intent from the last entry, the header image, is
        // the one the login screen runs with and whose result is handed back.
        Intent login = null;
        for (int id : new int[]{R.id.rl_user, R.id.imgv_setting, R.id.txv_wallet, R.id.txv_check, R.id.txv_checked,
                R.id.txv_rent, R.id.txv_under, R.id.imgv_header}) {
            click(main, id);
            login = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
        LoginActivity done = logIn(login, PHONE);
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        // Delivers the OK result as onActivityResult would receive it. The header changes only
        // after this, to the nickname and to 138****8000, with digits four to seven starred.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("张师傅", text(main, R.id.txv_user));
        assertEquals("138****8000", text(main, R.id.txv_tel));

        click(main, R.id.txv_under);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), list.getComponent().getClassName());
        // The txv_under entry passes 4 in the DATA extra, which selects what the car list shows.
        assertEquals(4, list.getIntExtra("DATA", 0));
        click(main, R.id.txv_wallet);
        assertEquals(UserWalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.imgv_setting);
        assertEquals(UserSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceIsCalledOnlyWithThePermission() throws Exception {
        MainActivity main = EstimateTest.openMain();
        click(main, R.id.rb_mine);
        click(main, R.id.txv_call);
        assertEquals("拨打客服电话", EstimateTest.dialogText(R.id.txv_tittle));
        assertEquals("4000000000", EstimateTest.dialogText(R.id.txv_content));
        clickSure();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // The permission answer is fed in as DENIED. The screen then only shows a toast and starts
        // nothing, which the null next intent proves.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，请在设置中手动开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the permission granted at application level, the second confirmation goes straight
        // to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.txv_call);
        clickSure();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Confirms the latest dialog. */
    static void clickSure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure).performClick();
        // Idling the main looper runs the work the click posted, so callers can assert its effects
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
