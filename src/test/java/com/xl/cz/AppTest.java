package com.xl.cz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xl.cz.activity.LoginActivity;
import com.xl.cz.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Base of the app's tests: a fresh backend replacement on this machine and no one logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The port that the setting cz.server names (test.port in pom.xml). */
    static final int PORT = Integer.parseInt(AppConfig.SERVER_HOST.split(":")[1]);
    static final String PHONE = "13800138000";
    static final String PASSWORD = "cz123456";

    @Before
    public void startBackend() throws Exception {
        Backend.stop();
        Backend.start(PORT);
        AppConfig.token = "";
        AppConfig.providerInfoModel = null;
        AppConfig.providerAccountModel = null;
    }

    /** ButterKnife drops a click until the looper has run after the last one: let it run. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive from other threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Types phone and password on the login screen that the intent opens, and taps login. */
    static LoginActivity loginByPwd(Intent intent, String phone, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        click(login, R.id.rb_acc);
        ((TextView) login.findViewById(R.id.edit_acc)).setText(phone);
        ((TextView) login.findViewById(R.id.edit_pwd)).setText(password);
        click(login, R.id.txv_login);
        return login;
    }

    /** Logs in by password as the app does, and waits for the login screen to close. */
    static LoginActivity logIn(Intent intent, String phone) throws Exception {
        LoginActivity login = loginByPwd(intent, phone, PASSWORD);
        waitUntil(login::isFinishing);
        return login;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
