/*
 * Exercises the tuning picker. open resets static state, sets the free-use count and starts
 * TunerSelectActivity; row turns the ViewPager to a page and lays out that page's list so a row
 * view exists; result checks that the screen finished with RESULT_OK and returns its data intent.
 * The tests check the "select" index and "watchAd" flag that come back, and the free-use, ad-count
 * and unlock preferences left behind. The last test hands such a result to MainActivity and checks
 * that the tuner switches.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.fragment.TunerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.music.Tuning;
import app.tuner.model.TuningGroup;

/** Job 9: picking a tuning on TunerSelectActivity's six instrument pages. */
@RunWith(RobolectricTestRunner.class)
public class TunerSelectTest {

    private static TunerSelectActivity open(int freeUses) {
        Screens.newProcess();
        // Written after newProcess and before start, so the activity sees this count when it is
        // created.
        PreferenceUtil.put("freeUseTimes", freeUses);
        return Screens.start(new Intent(App.getInstance(), TunerSelectActivity.class));
    }

    /** The row of a page, laid out. */
    private static View row(TunerSelectActivity activity, int page, int row) {
        activity.mViewPager.setCurrentItem(page);
        Screens.idle();
        RecyclerView list = activity.fragments.get(page).getView().findViewById(R.id.rv_tuner);
        // Measured and laid out by hand at 720×2400 px so the rows get view holders; otherwise
        // findViewHolderForAdapterPosition returns null and itemView below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static Intent result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void confirmReturnsThePickedTuningAndSpendsAUse() {
        TunerSelectActivity activity = open(3);
        View bass4 = row(activity, 1, 0);
        Screens.click(bass4.findViewById(R.id.cl_left));
        // Looked up again after the tap so the check reads the row as it is laid out now, with its
        // strings shown.
        View strings = row(activity, 1, 0);
        assertEquals(View.VISIBLE, strings.findViewById(R.id.rl_child).getVisibility());
        assertEquals("E", Screens.text(strings, R.id.tv_select_tuner_1));
        assertEquals("G", Screens.text(strings, R.id.tv_select_tuner_4));

        Screens.click(row(activity, 1, 0).findViewById(R.id.rl_parent));
        Screens.click(activity.findViewById(R.id.tv_sure));

        Intent data = result(activity);
        // Confirming passes on the selected index, 2 here, and with uses left no ad is involved.
        assertEquals(2, data.getIntExtra("select", -1));
        assertFalse(data.getBooleanExtra("watchAd", true));
        // One use is spent: 3 becomes 2.
        assertEquals(2, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void itOpensOnThePageOfTheSavedTuning() {
        PreferenceUtil.put("selectTunerItem", 12);
        TunerSelectActivity activity = open(3);
        // Saved index 12 opens on page 3, and confirming without another pick returns 12
        // unchanged.
        assertEquals(3, activity.mViewPager.getCurrentItem());
        Screens.click(activity.findViewById(R.id.tv_sure));
        assertEquals(12, result(activity).getIntExtra("select", -1));
    }

    @Test
    public void withNoUseLeftTheSingleAdReturnsTheChoiceWithWatchAd() {
        TunerSelectActivity activity = open(0);
        Screens.click(activity.findViewById(R.id.tv_sure));
        // With no uses left, confirming opens the ad dialog instead of finishing.
        assertFalse(activity.isFinishing());
        Screens.click(R.id.btn_unlimited_time);

        Intent data = result(activity);
        assertEquals(0, data.getIntExtra("select", -1));
        assertTrue(data.getBooleanExtra("watchAd", false));
        // The ad choice is counted once in watch_ad_times.
        assertEquals(1, PreferenceUtil.getInt("watch_ad_times", 0));
    }

    @Test
    public void theTaskChainsThreeAdsGrantTheTaskUses() {
        TunerSelectActivity activity = open(0);
        Screens.click(activity.findViewById(R.id.tv_sure));
        Screens.click(R.id.cl_task);
        assertEquals("完成3个小任务\n解锁10次调音，想调就调", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_update_tip));
        Screens.click(R.id.btn_get_pro);
        // Step 2 is left alone: its countdown plays the next ad by itself.
        Screens.idleFor(6500);
        Screens.click(R.id.btn_get_pro);
        assertEquals("获得10次调音次数", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_times));
        Screens.click(R.id.btn_get_pro);

        Intent data = result(activity);
        assertEquals(0, data.getIntExtra("select", -1));
        assertFalse(data.getBooleanExtra("watchAd", true));
        // The dialog offers 10 uses and 9 remain, one fewer, which matches the one use a confirm
        // spends in the first test.
        assertEquals(9, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void closingTheScreenDuringATaskCountdownPlaysNoAd() {
        TunerSelectActivity activity = open(0);
        Screens.click(activity.findViewById(R.id.tv_sure));
        Screens.click(R.id.cl_task);
        // Emptied just before the destroy, so any ad log after it would come from the countdown.
        ShadowLog.clear();
        // Screens.controller still holds the controller of the picker that open started.
        Screens.controller.pause().stop().destroy();
        Screens.idleFor(6500);
        // Not a single log entry under the ad tag appears once the screen is gone.
        assertEquals(0, ShadowLog.getLogsForTag("BFYAdMethod").size());
    }

    @Test
    public void everyStringOfEveryTuningNamesASampleFile() {
        for (TuningGroup group : open(3).getTunerItems()) {
            for (Tuning note : group.tuning.getNotes()) {
                // The path is also the failure message, so a failing run names the string at
                // fault.
                assertTrue(note.getSamplePath(), note.getSamplePath().endsWith(".ogg"));
            }
        }
    }

    @Test
    public void aLockedRowUnlockedByAnAdReturnsThatRow() {
        TunerSelectActivity activity = open(3);
        Screens.click(row(activity, 0, 1).findViewById(R.id.rl_parent));   // Low D, locked
        Screens.click(R.id.btn_unlimited_time);

        // The unlock is saved under a key ending in the row's index 7, the same index that is
        // returned.
        assertTrue(PreferenceUtil.getBoolean("music_ad_get_7", false));
        Intent data = result(activity);
        assertEquals(7, data.getIntExtra("select", -1));
        assertTrue(data.getBooleanExtra("watchAd", false));
        // A row unlocked by an ad spends no free use, so the count stays at 3.
        assertEquals(3, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void theTunerSwitchesToTheReturnedTuning() {
        MainActivity main = Screens.home();
        Intent pick = new Intent(main, TunerSelectActivity.class);
        // Started from the fragment with request code 111, and Robolectric records the request on
        // the hosting activity.
        main.tunerFragment.startActivityForResult(pick, 111);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Delivers the result as if the picker had returned index 14 with no ad watched.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("select", 14).putExtra("watchAd", false));
        // Gives the tuner 200 ms of looper time to apply the new tuning.
        Screens.idleFor(200);

        assertEquals(14, TunerFragment.tuningPosition);
        // The title must show the name of the tuning at index 14.
        assertEquals("大提琴", main.tunerFragment.tvTitle.getText().toString());
    }
}
