/*
 * Robolectric tests of the pro purchase flow, starting from the pay dialog opened from the home
 * screen's pro icon. Without a shadow, buying and restoring grant nothing. With the PaidBilling
 * shadow, a purchase sets isPro and hides the pro entry points, whether it starts from home or
 * from the About screen, which hands result 844 back to MainActivity. The reward-ad path and a
 * preset ProOverDate drive the seven-day trial, and hasProAccess, isSevenPro and tv_pro_date are
 * checked across restarts of the home screen.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Job 6: the pay dialog, buying and restoring, the ad trial and the pro state. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private static MainActivity openPayDialog() {
        MainActivity main = Screens.home();
        Screens.click(main.img_home_pro);
        // Every test that opens the pay dialog first checks that it is showing the price 18.
        assertEquals("18", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tvLimitPrice));
        return main;
    }

    @Test
    public void anUnpaidPurchaseOrRestoreLeavesTheAppWithoutPro() {
        MainActivity main = openPayDialog();
        // Selecting cl_vip_1 is what reveals tvOpenProNow, so the option is chosen before the buy
        // button is clicked.
        Screens.click(R.id.cl_vip_1);
        assertEquals(View.VISIBLE, Screens.view(R.id.tvOpenProNow).getVisibility());
        Screens.click(R.id.tvOpenProNow);
        Screens.click(R.id.tvRestore);

        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(App.getInstance().hasProAccess());
        assertEquals(View.VISIBLE, main.img_home_pro.getVisibility());
        assertEquals(View.VISIBLE, main.tunerFragment.tv_vip.getVisibility());
    }

    @Test
    public void withoutANetworkBuyingOnlySaysSo() {
        MainActivity main = openPayDialog();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no network, and the buy button is expected to
        // produce only the no-network toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.click(R.id.cl_vip_1);
        Screens.click(R.id.tvOpenProNow);
        assertEquals(main.getString(R.string.toast_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "pay")
    public void aPaidPurchaseGrantsProAndRefreshesTheHomeScreen() {
        MainActivity main = openPayDialog();
        Screens.click(R.id.cl_vip_1);
        Screens.click(R.id.tvOpenProNow);

        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertEquals(View.INVISIBLE, main.tunerFragment.tv_vip.getVisibility());
        // The pro dialog confirms it; closing it refreshes the home screen.
        Screens.click(R.id.tvOpen);
        assertEquals(View.INVISIBLE, main.img_home_pro.getVisibility());
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "pay")
    public void proBoughtOnTheAboutScreenReturns844AndRefreshesTheHomeScreen() {
        MainActivity main = Screens.home();
        Screens.click(main.img_setting);
        // Takes the request MainActivity made for the settings screen and starts it by hand, so
        // its result can be fed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AboutActivity about = Screens.start(request.intent);
        Screens.click(about.findViewById(R.id.cl_pro));
        Screens.click(R.id.cl_vip_1);
        Screens.click(R.id.tvOpenProNow);
        Screens.click(R.id.tvOpen);

        assertEquals(844, shadowOf(about).getResultCode());
        // Passing 844 back through receiveResult runs MainActivity's result handling, which is
        // expected to hide the pro icon.
        shadowOf(main).receiveResult(request.intent, shadowOf(about).getResultCode(), null);
        assertEquals(View.INVISIBLE, main.img_home_pro.getVisibility());
    }

    @Test
    public void theAdUnlockPlaysTwoAdsAndGrantsASevenDayTrial() {
        MainActivity main = openPayDialog();
        ShadowLog.clear();
        Screens.click(R.id.tvOpenProNow_ad);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        long ads = Screens.rewardAds();
        assertEquals(2, ads);
        assertTrue(PreferenceUtil.getBoolean("isSevenPro", false));
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        Calendar expiry = Calendar.getInstance();
        // The trial ends six days after today, counting today as the first of seven: starting on
        // the 1st gives an expiry date of the 7th.
        expiry.add(Calendar.DAY_OF_MONTH, 6);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime());
        assertEquals(date, PreferenceUtil.getString("ProOverDate", ""));
        assertEquals("恭喜获得VIP体验特权", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_tips));
        assertEquals("有效期至：" + date, main.tunerFragment.tv_pro_date.getText().toString());
        assertEquals(View.VISIBLE, main.tunerFragment.tv_pro_date.getVisibility());
    }

    @Test
    public void theTrialHoldsThroughItsLastDayAndEndsAtTheNextStart() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        PreferenceUtil.put("isSevenPro", true);
        // A ProOverDate of today still grants pro, so the last day counts as part of the trial.
        PreferenceUtil.put("ProOverDate", format.format(day.getTime()));
        MainActivity main = Screens.home();
        assertTrue(App.getInstance().hasProAccess());
        assertEquals(View.VISIBLE, main.tunerFragment.tv_pro_date.getVisibility());

        day.add(Calendar.DAY_OF_MONTH, -1);
        // Moving the date to yesterday and restarting home ends the trial, hides the date and
        // brings the pro icon back.
        PreferenceUtil.put("ProOverDate", format.format(day.getTime()));
        main = Screens.home();
        assertFalse(App.getInstance().hasProAccess());
        assertEquals(View.INVISIBLE, main.tunerFragment.tv_pro_date.getVisibility());
        assertEquals(View.VISIBLE, main.img_home_pro.getVisibility());
    }
}
