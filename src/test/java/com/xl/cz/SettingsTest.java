/*
 * Exercises the user settings screens while logged in, with camera, storage and phone state
 * permissions granted up front. The tests cover the head picture and the nickname and signature
 * edits, a refused empty nickname and a failed upload, the identity card upload flow that follows
 * the account's review state, and logout. A picked image is answered by writing the PNG bytes to a
 * temp file and returning its file URI as the picker's result, so uploads carry real bytes. Saves
 * and uploads finish asynchronously, so each result is awaited with waitUntil before it is
 * asserted.
 */
package com.xl.cz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.UpdateInfoActivity;
import com.xl.cz.activity.UserAuthActivity;
import com.xl.cz.activity.UserSettingActivity;
import com.xl.cz.model.ProviderAccountModel;
import com.xl.cz.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

public class SettingsTest extends AppTest {

    /**
     * Bytes written into every picked file. The head picture test downloads the stored upload and
     * compares it against these bytes one by one.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Before
    public void logIn() throws Exception {
        // Runs before each test with a bare intent. The permissions are granted here so the
        // pickers open without a request, except where a test denies one again.
        logIn(new Intent(), PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void headPictureNicknameAndSignatureAreChanged() throws Exception {
        UserSettingActivity settings = open(UserSettingActivity.class);
        assertEquals("张师傅", text(settings, R.id.txv_nick));
        assertEquals("诚信出租，爱车如己", text(settings, R.id.txv_remark));

        click(settings, R.id.imgv_header);
        pickImage(settings);
        waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches the new head picture over HTTP. It must hold exactly the picked bytes, which
        // shows the upload went through unchanged.
        try (InputStream in = new URL(AppConfig.providerInfoModel.getHeadPortrait()).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }

        String[] values = {"李师傅", "准时交车"};
        // Parallel arrays indexed by i. Row i opens UpdateInfoActivity with DATA i (0 is the
        // nickname, 1 the signature), and the edit field and the settings label it updates share
        // that index.
        int[] rows = {R.id.rl_nick, R.id.rl_remark}, edits = {R.id.edit_nick, R.id.edit_sign}, labels = {R.id.txv_nick, R.id.txv_remark};
        for (int i = 0; i < 2; i++) {
            click(settings, rows[i]);
            Intent edit = shadowOf(settings).getNextStartedActivity();
            assertEquals(i, edit.getIntExtra("DATA", -1));
            UpdateInfoActivity update = open(UpdateInfoActivity.class, edit);
            ((EditText) update.findViewById(edits[i])).setText(values[i]);
            click(update, R.id.txv_menu);
            // Saving runs asynchronously, so the test waits for the edit screen to finish before
            // reading its result code.
            waitUntil(update::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
            shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, null);
            assertEquals(values[i], text(settings, labels[i]));
        }
        click(settings, R.id.imgv_back);
        // Back answers RESULT_OK here, after successful changes. The next test's failed upload
        // leaves RESULT_CANCELED instead.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void emptyNicknameIsRefusedAndAFailedUploadIsReported() throws Exception {
        // DATA 0 opens the nickname form directly, without the settings row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class).putExtra("DATA", 0);
        UpdateInfoActivity update = open(UpdateInfoActivity.class, intent);
        ((EditText) update.findViewById(R.id.edit_nick)).setText("");
        click(update, R.id.txv_menu);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        UserSettingActivity settings = open(UserSettingActivity.class);
        // A token the server does not know makes the upload come back as a failure, which the
        // screen reports with a toast.
        AppConfig.token = "expired";
        click(settings, R.id.imgv_header);
        pickImage(settings);
        waitUntil(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // only Back leaves the page, not a volume key
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(settings.isFinishing());
        click(settings, R.id.imgv_back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void identityCardsAreUploadedThenAwaitReview() throws Exception {
        // an account the review turned down
        AppConfig.providerAccountModel = new Gson().fromJson("{\"cardCheck\":2}", ProviderAccountModel.class);
        // cardCheck 2 shows 未通过 and makes the auth screen ask for a new upload. After upload the
        // state becomes 1 (待审核), and the logout test's account shows 已通过.
        UserSettingActivity settings = open(UserSettingActivity.class);
        assertEquals("未通过", text(settings, R.id.txv_real));
        click(settings, R.id.rl_real);
        Intent authIntent = shadowOf(settings).getNextStartedActivity();
        UserAuthActivity auth = open(UserAuthActivity.class, authIntent);
        assertEquals("已上传的身份证照片,认证被拒绝,请重新上传", text(auth, R.id.txv_hint));

        // phone state granted but the camera denied: no picker
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(auth, R.id.rl_front);
        PermissionsRequest asked = shadowOf(auth).getLastRequestedPermission();
        // Answers the request in order with three results, where only the third is denied. That
        // one denial is enough for a toast, and the last started activity is then a permission
        // request rather than the picker.
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，请在设置中手动开启", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, WalletTest.next(auth).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        click(auth, R.id.rl_front);
        pickImage(auth);
        click(auth, R.id.txv_submit);
        // With only the front side picked, submit is refused with a toast, because both sides are
        // needed.
        assertEquals("请选择身份证正反面照片", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.rl_back);
        pickImage(auth);
        click(auth, R.id.txv_submit);
        waitUntil(auth::isFinishing);
        assertEquals("身份证上传成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // After both sides are uploaded, the account model is updated to cardCheck 1, which means
        // awaiting review.
        assertEquals(1, AppConfig.providerAccountModel.getCardCheck());
        // Passes the auth screen's own result code back, so the settings screen redraws its review
        // label.
        shadowOf(settings).receiveResult(authIntent, shadowOf(auth).getResultCode(), null);
        assertEquals("待审核", text(settings, R.id.txv_real));

        // awaiting review: nothing to pick or submit
        auth = open(UserAuthActivity.class);
        assertEquals("已上传的身份证照片,请等待审核", text(auth, R.id.txv_hint));
        assertEquals(View.GONE, auth.findViewById(R.id.txv_submit).getVisibility());
        click(auth, R.id.rl_front);
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() throws Exception {
        UserSettingActivity settings = open(UserSettingActivity.class);
        assertEquals("已通过", text(settings, R.id.txv_real));
        click(settings, R.id.txv_exit);
        assertEquals("确定退出当前账号？", EstimateTest.dialogText(R.id.txv_content));
        MineTest.clickSure();
        assertEquals("", AppConfig.token);
        assertNull(AppConfig.providerInfoModel);
        assertNull(AppConfig.providerAccountModel);
        assertEquals("", SPUtil.get(settings, "XLZCLOGINCODE", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout starts the login screen and finishes the settings screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    /** Answers the system image picker that the screen started with a small file. */
    private static void pickImage(Activity activity) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The screen must have started a GET_CONTENT picker. The temp file is created in the app's
        // cache dir, and its file URI is returned as the picked data.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("pick", ".png", activity.getCacheDir());
        Files.write(file.toPath(), PNG);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
