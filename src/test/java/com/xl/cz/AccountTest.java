/*
 * Robolectric tests of registration and password recovery against the local backend, which AppTest
 * restarts before each test, so NEW_PHONE starts unregistered and PHONE registered. Success paths
 * check the closing toast and then log in with the new credentials. Error paths check each message
 * and that the screen stays open.
 */
package com.xl.cz;

import static com.xl.cz.LoginTest.assertLoggedIn;
import static com.xl.cz.LoginTest.sendCode;
import static com.xl.cz.LoginTest.type;
import static com.xl.cz.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.xl.cz.activity.FindPwdActivity;
import com.xl.cz.activity.RegeditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    static final String NEW_PHONE = "13900139000";

    @Test
    public void registerThenLogIn() throws Exception {
        RegeditActivity reg = open(RegeditActivity.class);
        assertEquals("注册", text(reg, R.id.txv_tittle));
        type(reg, R.id.edit_phone, NEW_PHONE);
        // The value that sendCode returns is typed as the code, which is what lets registration
        // succeed.
        type(reg, R.id.edit_vcode, sendCode(reg, NEW_PHONE));
        type(reg, R.id.edit_pwd, "abc12345");
        click(reg, R.id.txv_regedit);
        // The registration reply arrives from another thread, so the test polls until the screen
        // closes before reading the toast.
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertLoggedIn(loginByPwd(new Intent(), NEW_PHONE, "abc12345"), "1002");
    }

    @Test
    public void registerChecksEachField() throws Exception {
        RegeditActivity reg = open(RegeditActivity.class);
        // Empty fields are checked on the device, in the order phone, code, password, so each
        // toast is there right after the click; checks that need the backend use waitToast
        // instead.
        click(reg, R.id.txv_regedit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edit_phone, NEW_PHONE);
        click(reg, R.id.txv_regedit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edit_vcode, "123456");
        click(reg, R.id.txv_regedit);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.edit_pwd, "abc12345");
        click(reg, R.id.txv_regedit);
        waitToast("验证码错误");
        // With PHONE, which the backend already holds, the reply is the duplicate-number message
        // and the screen stays open.
        type(reg, R.id.edit_phone, PHONE);
        click(reg, R.id.txv_regedit);
        waitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void findPasswordSetsNewOne() throws Exception {
        FindPwdActivity find = open(FindPwdActivity.class);
        assertEquals("找回密码", text(find, R.id.txv_tittle));
        type(find, R.id.edit_phone, PHONE);
        type(find, R.id.edit_vcode, sendCode(find, PHONE));
        type(find, R.id.edit_pwd, "new54321");
        click(find, R.id.txv_find);
        waitUntil(find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        assertLoggedIn(loginByPwd(new Intent(), PHONE, "new54321"), "1001");
    }

    @Test
    public void findPasswordErrors() throws Exception {
        FindPwdActivity find = open(FindPwdActivity.class);
        // 123 fails the phone-format check when a code is requested.
        type(find, R.id.edit_phone, "123");
        click(find, R.id.txv_send);
        waitToast("手机号格式不正确");
        type(find, R.id.edit_phone, NEW_PHONE);
        type(find, R.id.edit_vcode, sendCode(find, NEW_PHONE));
        click(find, R.id.txv_find);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_pwd, "new54321");
        click(find, R.id.txv_find);
        // NEW_PHONE was never registered in this test's fresh backend, so the reset is refused
        // even with a valid code.
        waitToast("该手机号未注册");
        assertFalse(find.isFinishing());
    }
}
