/*
 * Exercises login against the test backend: SMS code with its countdown, password, the error
 * toasts, logging in again at start from a saved code, WX login for a known and a new user, and
 * the agreement page. sendCode, waitToast and runLooperFor wait on asynchronous answers in
 * different ways: until a condition holds, or for a fixed real time to show that nothing arrives.
 * assertLoggedIn checks every effect of a login: the screen finishes OK, a token is set, the user
 * id is stored and saved as the login code. The "cz.wx.user" system property picks the WX user and
 * is cleared after each test.
 */
package com.xl.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xl.cz.activity.LoginActivity;
import com.xl.cz.activity.MainActivity;
import com.xl.cz.activity.UserBindTelActivity;
import com.xl.cz.activity.WebLoadActivity;
import com.xl.cz.backend.Backend;
import com.xl.cz.util.SPUtil;
import com.xl.cz.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTest {

    @After
    public void wxUser() {
        // Cleared so a test that sets it does not leak into the next one; with it unset, WX login
        // logs in as user 1001.
        System.clearProperty("cz.wx.user");
    }

    /** Types into a field (a phone field formats itself as 3-4-4). */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper for a while, for answers that must not arrive. */
    static void runLooperFor(long millis) throws Exception {
        // Real time, not looper time: idling every 20 ms runs any answer posted during the window,
        // so an answer that never comes shows as unchanged state.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void waitToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the send button and waits for its countdown; returns the code the backend sent. */
    static String sendCode(Activity a, String phone) throws Exception {
        click(a, R.id.txv_send);
        // The countdown text appears only after a successful send, so a code has been recorded by
        // then.
        waitUntil(() -> text(a, R.id.txv_send).endsWith("秒后重新获取"));
        return Backend.lastSmsCode(phone);
    }

    static void assertLoggedIn(Activity login, String id) throws Exception {
        // Login finishes asynchronously, so the screen closing is awaited first.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(AppConfig.token.isEmpty());
        assertEquals(id, AppConfig.providerInfoModel.getId());
        // The login code saved under "XLZCLOGINCODE" is the user id; a later start reads it to log
        // in again.
        assertEquals(id, SPUtil.get(RuntimeEnvironment.getApplication(), "XLZCLOGINCODE", ""));
    }

    @Test
    public void startLogsInAgainFromSavedCode() throws Exception {
        // A saved code of "1001" makes MainActivity log that user in with no screen shown.
        SPUtil.put(RuntimeEnvironment.getApplication(), "XLZCLOGINCODE", "1001");
        open(MainActivity.class);
        waitUntil(() -> AppConfig.providerAccountModel != null);
        assertEquals(PHONE, AppConfig.providerInfoModel.getPhone());
        assertEquals(3, AppConfig.providerAccountModel.getCardCheck());

        // a code the backend no longer knows leaves the user logged out
        AppConfig.token = "";
        AppConfig.providerInfoModel = null;
        AppConfig.providerAccountModel = null;
        SPUtil.put(RuntimeEnvironment.getApplication(), "XLZCLOGINCODE", "9999");
        open(MainActivity.class);
        runLooperFor(1500);
        assertEquals("", AppConfig.token);
        assertNull(AppConfig.providerInfoModel);
    }

    @Test
    public void smsLoginWithCountdown() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_phone, PHONE);
        // Eleven digits are shown 3-4-4 with spaces.
        assertEquals("138 0013 8000", text(login, R.id.edit_phone));
        String code = sendCode(login, PHONE);
        View send = login.findViewById(R.id.txv_send);
        assertFalse(send.isClickable());
        // Advancing looper time 61 s runs the countdown to its end without real waiting; the
        // button then reads again and is clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(login, R.id.txv_send));
        assertTrue(send.isClickable());

        type(login, R.id.edit_vcode, code);
        click(login, R.id.txv_login);
        assertLoggedIn(login, "1001");
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = loginByPwd(new Intent(), PHONE, PASSWORD);
        assertEquals(View.GONE, login.findViewById(R.id.ll_sms).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_acc).getVisibility());
        assertLoggedIn(login, "1001");
    }

    @Test
    public void wrongCodeOrPasswordGivesItsError() throws Exception {
        LoginActivity login = loginByPwd(new Intent(), PHONE, "wrong");
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.token);

        login = open(LoginActivity.class);
        // Send with an empty phone is refused locally; "123" reaches the backend and fails, and
        // the button keeps its first label.
        click(login, R.id.txv_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, "123");
        click(login, R.id.txv_send);
        waitToast("验证码发送失败");
        assertEquals("获取验证码", text(login, R.id.txv_send));

        type(login, R.id.edit_phone, PHONE);
        click(login, R.id.txv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(login, PHONE);
        // Picks a code that cannot equal the one sent.
        type(login, R.id.edit_vcode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.txv_login);
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.token);
    }

    /**
     * Taps WeChat login twice (the user backs out of WeChat once) and plays the WXEntryActivity that
     * the second tap started, as the system would.
     */
    static LoginActivity wxLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.txv_wx);
        // The first start is only checked and dropped, as if the user backed out; the second is
        // played through.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.txv_wx);
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        WXEntryActivity entry = open(WXEntryActivity.class, wx);
        waitUntil(entry::isFinishing);
        return login;
    }

    @Test
    public void wxKnownUserLogsIn() throws Exception {
        assertLoggedIn(wxLogin(), "1001");
    }

    @Test
    public void wxNewUserBindsPhoneFirst() throws Exception {
        System.setProperty("cz.wx.user", "wx_new");
        LoginActivity login = wxLogin();
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda, since a lambda cannot assign a
        // local.
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(UserBindTelActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", AppConfig.token);
        // the one sign-in is handled once: no second bind-phone screen follows
        runLooperFor(1500);
        // Nothing more was started in that window.
        assertNull(shadowOf(login).getNextStartedActivity());

        UserBindTelActivity bind = open(UserBindTelActivity.class, next[0]);
        assertEquals("绑定手机号", text(bind, R.id.txv_tittle));
        type(bind, R.id.edit_phone, "13900139000");
        type(bind, R.id.edit_vcode, sendCode(bind, "13900139000"));
        click(bind, R.id.txv_login);
        // The bound new user is given id 1002 and the WX user's name as nickname.
        assertLoggedIn(bind, "1002");
        assertEquals("wx_new", AppConfig.providerInfoModel.getNickName());

        // Handing the bind screen's OK result to the login screen makes it finish OK too.
        shadowOf(login).receiveResult(next[0], Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void agreementOpensFromLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        Intent[] next = new Intent[1];
        // The tap is repeated until an activity has started, since the first taps may start
        // nothing.
        waitUntil(() -> {
            login.findViewById(R.id.txv_agree).performClick();
            return (next[0] = shadowOf(login).getNextStartedActivity()) != null;
        });
        WebLoadActivity web = open(WebLoadActivity.class, next[0]);
        assertEquals("用户服务协议", text(web, R.id.txv_tittle));
        // The WebView is the first child of the ll_web container, and its page is loaded with
        // loadDataWithBaseURL, whose data must hold the agreement text.
        WebView view = (WebView) ((LinearLayout) web.findViewById(R.id.ll_web)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("欢迎您使用车主服务"));
    }
}
