/*
 * Robolectric tests of the launch path, each starting SplashActivity and following the intents it
 * starts through Screens. The stored app_version records consent: agreeing writes 1.0, refusing
 * twice leaves it empty, and a stored 1.0 skips the dialogs. A launch carrying a url extra stores
 * that address under myUrl and opens UrlActivity from MainActivity, both on a cold start and on a
 * return from the background.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launch, the consent dialogs and where each answer leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void agreeingReachesTheHomeScreenWithTheTuner() {
        Activity splash = Screens.start(Screens.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        // tvKnow is the agree button; Screens.follow then moves on to the MainActivity that the
        // splash started.
        Screens.click(R.id.tvKnow);

        MainActivity main = Screens.follow(splash);
        assertEquals("1.0", PreferenceUtil.getString("app_version", ""));
        assertTrue(main.tunerFragment.rlDashBoard.isShown());
        assertEquals("吉他", main.tunerFragment.tvTitle.getText().toString());
    }

    @Test
    public void refusingBothDialogsOpensOnlyWatchMode() {
        Activity splash = Screens.start(Screens.launcherIntent());
        Screens.click(R.id.tvRefuse);
        // The second dialog asks again; refusing there too ends in the read-only mode.
        assertNotNull(Screens.dialog());
        Screens.click(R.id.tvRefuse);

        // Refusing twice sets the app-wide read-only flag, starts OnlyWatchActivity and saves no
        // consent version.
        assertTrue(App.onlyWatchMode);
        Intent next = Screens.nextStarted(splash);
        assertEquals(OnlyWatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void anAgreedUserGoesStraightToTheHomeScreen() {
        PreferenceUtil.put("app_version", "1.0");
        Activity splash = Screens.start(Screens.launcherIntent());
        assertNull(Screens.dialog());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aNotificationLaunchOpensItsPageInTheBrowserScreen() {
        PreferenceUtil.put("app_version", "1.0");
        Intent intent = Screens.launcherIntent().putExtra("url", "file:///android_asset/privacy_policy.html");
        Activity splash = Screens.start(intent);
        MainActivity main = Screens.follow(splash);

        Intent browser = Screens.nextStarted(main);
        assertEquals(UrlActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_policy.html", PreferenceUtil.getString("myUrl", ""));
        // adShowCount staying 0 shows the notification page opened without an ad being counted.
        assertEquals(0, App.adShowCount);
    }

    @Test
    public void aNotificationTappedWhileTheAppRunsInTheBackgroundOpensItsPage() {
        PreferenceUtil.put("app_version", "1.0");
        PreferenceUtil.put("asfasf1a", true);
        // A new process with consent already stored builds MainActivity directly and waits until
        // App.initReady before sending it to the background.
        Screens.newProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> App.getInstance().initReady, 2000);
        controller.pause().stop();
        // The condition is never true, so this only lets 800 ms pass while the activity is
        // stopped.
        Screens.waitFor(() -> false, 800);
        Screens.clearStarted();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent()
                .putExtra("url", "file:///android_asset/user_agreement.html")).setup().pause();
        // The intent the splash started is delivered to the running MainActivity as a new intent
        // and that activity is restarted, as when a notification is tapped while the app is in the
        // background.
        controller.newIntent(Screens.nextStarted(splash.get())).restart().resume();
        splash.stop().destroy();
        Screens.idle();
        assertEquals(UrlActivity.class.getName(), Screens.nextStarted(controller.get()).getComponent().getClassName());
        assertEquals("file:///android_asset/user_agreement.html", PreferenceUtil.getString("myUrl", ""));

        // The next return from the background shows the splash ad again.
        controller.pause().stop();
        Screens.waitFor(() -> false, 800);
        controller.restart().resume();
        Screens.idleFor(200);
        // After another 800 ms in the background, the next return starts SplashAdActivity from
        // MainActivity.
        assertEquals(SplashAdActivity.class.getName(), Screens.nextStarted(controller.get()).getComponent().getClassName());
    }
}
