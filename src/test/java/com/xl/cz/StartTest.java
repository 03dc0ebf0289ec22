/*
 * Checks start-up and tab switching. The welcome screen starts MainActivity and finishes once two
 * seconds of main-looper time have passed. The main screen first shows IndexFragment in
 * fl_content, and the tab buttons hide one fragment and show the other. A second test switches
 * tabs, recreates MainActivity and checks that the restored fragments are reused, not added again.
 */
package com.xl.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.xl.cz.activity.MainActivity;
import com.xl.cz.activity.WelcomeActivity;
import com.xl.cz.fragment.IndexFragment;
import com.xl.cz.fragment.MineFragment;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void welcomeOpensMainWithEstimateTabAndTabsSwitch() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Advances the paused main looper by two seconds, enough for the welcome screen's posted
        // start to run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = open(MainActivity.class, next);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof IndexFragment);

        click(main, R.id.rb_mine);
        Fragment index = shown;
        assertTrue(index.isHidden());
        boolean mineShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mineShown = f.isVisible();
        }
        assertTrue(mineShown);
        click(main, R.id.rb_index);
        assertTrue(index.isVisible());
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.rb_mine);
        controller.recreate();
        MainActivity main = controller.get();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Expects one fragment per tab. A restored fragment added a second time would raise the
        // count above 2.
        assertEquals(2, fragments.size());
        click(main, R.id.rb_index);
        // After switching back, only the index fragment is visible and the mine fragment is
        // hidden.
        for (Fragment f : fragments) assertEquals(f instanceof IndexFragment, f.isVisible());
    }
}
