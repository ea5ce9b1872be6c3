/*
 * Walks the app's screens under Robolectric with the Screens helpers. Each test builds its
 * starting state from saved preferences and the static reset in newProcess, which home also runs.
 * It then clicks views, advances the main looper and reads the intents that activities asked to
 * start, because Robolectric only records those intents and launches nothing. clearStarted is
 * called before a click, so an intent left from setup is not read as that click's result.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.only_watch.OnlyAboutActivity;
import com.pellalor.h07y.hhiu.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 7, 8 and 11: about and content screens, the browser screen, the return from background. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Throws NullPointerException, failing the test, when the activity started nothing.
     */
    private static String started(Activity from) {
        return Screens.nextStarted(from).getComponent().getClassName();
    }

    private static MainActivity home() {
        return Screens.home();
    }

    @Test
    public void onlyWatchCardsOpenTheirContentAndConnectGoesBackToConsent() {
        // OnlyWatchActivity is started directly, not through launcherIntent, so the static reset
        // has to be done here.
        Screens.newProcess();
        OnlyWatchActivity watch = Screens.start(new Intent(App.getInstance(), OnlyWatchActivity.class));
        Screens.click(watch.findViewById(R.id.cl_function_one));
        Activity content = Screens.follow(watch);
        // Either content screen is accepted for the first card; the texts check makes sure it
        // shows some visible text.
        assertTrue(content instanceof EveryDayLongActivity || content instanceof EveryDayImageContentActivity);
        assertTrue(Screens.texts(content.getWindow().getDecorView()).size() > 0);

        Screens.click(watch.findViewById(R.id.tv_base));
        assertEquals(OnlyAboutActivity.class.getName(), started(watch));
        // Connect leads back to SplashActivity, where consent is asked.
        Screens.click(watch.findViewById(R.id.tv_connect));
        assertEquals(SplashActivity.class.getName(), started(watch));
    }

    @Test
    public void settingsOpensAboutWhoseLinksOpenTheAppsOwnPages() {
        MainActivity main = home();
        Screens.clearStarted();
        Screens.click(main.img_setting);
        // Settings starts About for a result, so it is read from the for-result queue, and request
        // code 844 is part of the check.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(844, forResult.requestCode);
        Intent about = forResult.intent;
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutActivity = Screens.start(about);
        // Cleared so that follow below picks up the browser intent rather than an older one.
        Screens.clearStarted();
        Screens.click(aboutActivity.findViewById(R.id.rl_privacy));
        UrlActivity browser = Screens.follow(aboutActivity);
        // The privacy link loads a page bundled in the APK's assets.
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A link that a setting points at a web page opens in the same screen.
        PreferenceUtil.put("userAgreementUrl", "http://localhost/agreement.html");
        Screens.click(aboutActivity.findViewById(R.id.rl_user_agreement));
        browser = Screens.follow(aboutActivity);
        assertEquals("http://localhost/agreement.html",
                shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());

        Screens.click(aboutActivity.findViewById(R.id.rl_call_us));
        assertEquals(CallUsActivity.class.getName(), started(aboutActivity));
        Screens.click(aboutActivity.findViewById(R.id.rl_precautions));
        assertEquals(PrecautionsActivity.class.getName(), started(aboutActivity));
    }

    @Test
    public void returningFromTheBackgroundShowsTheSplashAdOnce() {
        PreferenceUtil.put("app_version", "1.0");
        PreferenceUtil.put("asfasf1a", true);
        PreferenceUtil.put("freeUseTimes", 5);
        Screens.newProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 2000 ms of wall-clock time until the app reports initReady, idling the
        // looper so posted work can run.
        Screens.waitFor(() -> App.getInstance().initReady, 2000);
        MainActivity second = controller.get();

        Screens.clearStarted();
        controller.pause().stop();
        // A condition that never holds makes waitFor idle and sleep for the full 800 ms, so the
        // first absence lasts longer than the 700 ms named below.
        Screens.waitFor(() -> false, 800);
        controller.restart().resume();
        Screens.idleFor(200);
        assertEquals(SplashAdActivity.class.getName(), started(second));

        // A quick second return, within 700 ms of leaving, shows no ad.
        controller.pause().stop();
        // Only 100 ms of looper time passes this time, much less than the 800 ms before.
        Screens.idleFor(100);
        controller.restart().resume();
        Screens.idleFor(200);
        assertNull(Screens.nextStarted(second));
    }

    @Test
    public void withNotificationsOffTheHomeScreenAsksOnceAndOpensTheirSettings() {
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                App.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before home starts, so the prompt has a reason to appear.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = home();
        // Gives the prompt 400 ms of looper time to show before its button is clicked.
        Screens.idleFor(400);
        Screens.click(R.id.tvOpen);

        Intent settings = Screens.nextStarted(main);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
        // Coming back from the settings shows no splash ad, and the next launch does not ask again.
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
        // A second launch that keeps the saved preferences, including banAd, must show no dialog.
        home();
        Screens.idleFor(400);
        assertNull(Screens.dialog());
    }

    @Test
    public void twoBackPressesWithinASecondLeaveTheHomeScreen() {
        MainActivity main = home();
        // A single press only arms the exit; the activity keeps running.
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
