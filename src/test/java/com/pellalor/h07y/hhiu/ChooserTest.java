/*
 * Robolectric tests that drive the home screen and tuning chooser by clicking view ids through the
 * Screens helper, then check the static TunerFragment fields, stored preferences and dialog texts.
 * Screens.home takes the starting number of free uses. Preferences written before it shape the
 * launch, those written after it shape only later actions. Reward ads are counted with
 * Screens.rewardAds after the shadow log is cleared.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.fragment.TunerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Jobs 4 and 5: the tuning chooser, free uses, reward ads and the task chain. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

    /** Opens the chooser and the list of one instrument (iv_tuner_1 guitar .. iv_tuner_6 viola). */
    private static RecyclerView openList(MainActivity main, int instrument) {
        // Each half-second idle lets the work posted by a click run before the next view is looked
        // up.
        Screens.click(main.tunerFragment.tvTitle);
        Screens.idleFor(500);
        Screens.click(instrument);
        Screens.idleFor(500);
        return (RecyclerView) Screens.view(R.id.rv_select_tuner);
    }

    private static void tapRow(RecyclerView list, int row) {
        // A RecyclerView makes row holders only during layout, so the list is measured and laid
        // out at 720 by 1200 px first; without it findViewHolderForAdapterPosition would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        Screens.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_select));
    }

    private static List<String> strings(MainActivity main) {
        return Screens.texts(main.tunerFragment.blDashBoard);
    }

    @Test
    public void savingAnotherTuningSpendsAUseAndChangesTheStrings() {
        MainActivity main = Screens.home(5);
        assertEquals(List.of("E", "A", "D", "G", "B", "E"), strings(main).subList(0, 6));
        RecyclerView list = openList(main, R.id.iv_tuner_2);
        tapRow(list, 0);
        Screens.click(R.id.tv_save);

        // Row 0 of the ukulele list is position 1, kept in the static field and under
        // selectTunerItem, and the save spends one use, 5 down to 4.
        assertEquals(1, TunerFragment.tuningPosition);
        assertEquals(1, PreferenceUtil.getInt("selectTunerItem", 0));
        assertEquals(4, PreferenceUtil.getInt("freeUseTimes", 0));
        assertEquals("尤克里里", main.tunerFragment.tvTitle.getText().toString());
        assertEquals(List.of("G", "C", "E", "A"), strings(main).subList(0, 4));
    }

    @Test
    public void backOnTheListPageDiscardsThePick() {
        MainActivity main = Screens.home(5);
        RecyclerView list = openList(main, R.id.iv_tuner_2);
        tapRow(list, 0);
        // Going back and reopening the same instrument before saving keeps position 0 and all five
        // uses; the earlier tap leaves no pending choice.
        Screens.click(R.id.iv_back);
        Screens.click(R.id.iv_tuner_2);
        Screens.click(R.id.tv_save);
        assertEquals(0, TunerFragment.tuningPosition);
        assertEquals(5, PreferenceUtil.getInt("freeUseTimes", 0));
    }

    @Test
    public void aLockedRowUnlocksByOneAd() {
        MainActivity main = Screens.home(5);
        RecyclerView list = openList(main, R.id.iv_tuner_1);
        tapRow(list, 1);   // Low D, locked
        Screens.click(R.id.btn_unlimited_time);

        // One watched ad stores an unlock flag named after the position, tuner_free_7, and
        // switches straight to position 7.
        assertTrue(PreferenceUtil.getBoolean("tuner_free_7", false));
        assertEquals(7, TunerFragment.tuningPosition);
        assertEquals("吉他-Low D", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_tuner_name));
    }

    @Test
    public void withNoUseLeftSavingOffersAnAdThatSwitchesTheTuning() {
        MainActivity main = Screens.home(5);
        // Zeroing the uses after launch makes the save, not the home screen, reach the out-of-uses
        // dialog.
        PreferenceUtil.put("freeUseTimes", 0);
        RecyclerView list = openList(main, R.id.iv_tuner_2);
        tapRow(list, 0);
        Screens.click(R.id.tv_save);
        assertEquals("试用1次调音", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_ad));
        Screens.click(R.id.btn_unlimited_time);

        assertEquals(1, TunerFragment.tuningPosition);
        assertEquals(1, PreferenceUtil.getInt("watch_ad_times", 0));
    }

    @Test
    public void withNoUseLeftTheHomeDialogsAdGrantsTheConfiguredUsesAndEveryThirdOffersPro() {
        // config_adFreeTimes sets how many uses one ad grants, and a prior count of 2 makes this
        // ad the third.
        PreferenceUtil.put("config_adFreeTimes", "3");
        PreferenceUtil.put("watch_ad_times", 2);
        MainActivity main = Screens.home(0);
        assertEquals("试用3次调音", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_ad));
        Screens.click(R.id.btn_unlimited_time);

        assertEquals(3, PreferenceUtil.getInt("freeUseTimes", 0));
        assertEquals(3, PreferenceUtil.getInt("watch_ad_times", 0));
        // The third ad offers pro.
        Screens.view(R.id.btn_get_pro);
        assertTrue(Screens.dialog().findViewById(R.id.btn_unlimited_time) == null);
        assertFalse(main.isFinishing());
    }

    /** Starts each of the chain's three steps; only the completion dialog stays. */
    private static int walkTheTaskChain() {
        // Clearing the log first makes the final count of 3 cover only this chain's ads.
        ShadowLog.clear();
        Screens.click(R.id.cl_task);
        assertTrue(Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_start).startsWith("开始第2个任务"));
        Screens.click(R.id.btn_get_pro);
        assertTrue(Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_start).startsWith("完成最后1个任务"));
        Screens.click(R.id.btn_get_pro);
        assertEquals(3, Screens.rewardAds());
        int uses = PreferenceUtil.getInt("freeUseTimes", 0);
        // The grant varies between runs, so only the range 5 to 8 is checked, then the exact
        // number is matched against the completion dialog.
        assertTrue("uses " + uses, uses >= 5 && uses <= 8);
        assertEquals("获得" + uses + "次调音次数", Screens.text(Screens.dialog().getWindow().getDecorView(), R.id.tv_times));
        Screens.click(R.id.btn_get_pro);
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        return uses;
    }

    @Test
    public void theHomeDialogsTaskChainGrantsFiveToEightUsesAndKeepsTheTuning() {
        PreferenceUtil.put("selectTunerItem", 1);
        MainActivity main = Screens.home(0);
        walkTheTaskChain();
        assertEquals(1, TunerFragment.tuningPosition);
        assertTrue(TunerFragment.isRecord);
        assertFalse(main.isFinishing());
    }

    @Test
    public void closingTheHomeScreenDuringATaskCountdownPlaysNoMoreAds() {
        Screens.home(0);
        ShadowLog.clear();
        Screens.click(R.id.cl_task);
        // Destroying the screen after the first ad and idling past the countdown must leave the ad
        // count at one.
        Screens.controller.pause().stop().destroy();
        Screens.idleFor(6500);
        assertEquals(1, Screens.rewardAds());
    }

    @Test
    public void theSaveDialogsTaskChainSwitchesToThePick() {
        MainActivity main = Screens.home(5);
        PreferenceUtil.put("freeUseTimes", 0);
        tapRow(openList(main, R.id.iv_tuner_2), 0);
        Screens.click(R.id.tv_save);
        walkTheTaskChain();
        assertEquals(1, TunerFragment.tuningPosition);
    }
}
