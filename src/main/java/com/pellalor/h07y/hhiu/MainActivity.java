/*
 * Hosts the tuner screen as its only fragment and runs a chain of ad-gated task dialogs around it.
 * A launch either plays a full-screen ad or opens a stored notification URL. The home screen then
 * sets its update and privacy tips and posts the notification prompt. showRewardTask starts the
 * chain: each rewarded ad passes a step code to showAdThenReward, whose onReward closes the dialog
 * held in the shared dialog field and opens the next step, ending in tuner rewards and a summary
 * dialog. Each countdown dialog stores itself in dialog and its label in countdownText, and runs
 * one 6-second timer in countDownTimer that plays the next ad when it finishes.
 */
package com.pellalor.h07y.hhiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;
import com.pellalor.h07y.hhiu.fragment.TunerFragment;

import i.a.a.b.p0;
import pro.AdCallback;
import pro.ConfirmDialog;
import pro.EventLogger;
import pro.PermissionDialog;
import pro.VipManager;

import java.util.ArrayList;
import java.util.Random;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tb)
    public FrameLayout tb;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.img_setting)
    public ImageView img_setting;
    @BindView(R.id.img_home_pro)
    public ImageView img_home_pro;

    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * Time in ms of the last back press that only showed the exit toast; onBackPressed measures
     * the next press against it.
     */
    public long lastBackPressTime;
    /**
     * Index into fragments of the fragment placed in R.id.tb; the list holds only tunerFragment,
     * so 0 is the only valid value.
     */
    public int currentTab = 0;

    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    /**
     * The task or summary dialog on screen, set by each dialog's bind callback; refreshHomeState,
     * onDestroy and both ad callbacks dismiss it, and isDialogDismissed reads it.
     */
    public DialogLayer dialog;
    /**
     * Created with the activity and reused, so the fragment list and every task callback act on
     * the same instance.
     */
    public TunerFragment tunerFragment = new TunerFragment();

    /**
     * Each task dialog's bind callback cancels the old timer before starting a new one, and the
     * click handlers cancel it, so at most one countdown runs at a time.
     */
    public CountDownTimer countDownTimer;
    /**
     * Label of the countdown dialog on screen; timers write the seconds left into it, and pay
     * clicks reset it to the label without a number.
     */
    public TextView countdownText;
    /**
     * Together with needPro, chooses between pay codes -11 and -10, and between taskOver and
     * tunerTaskOver when the last task pays out.
     */
    public boolean proUnlocked = false;

    // 标志位，用于判断是否已经请求过通知权限
    public boolean hasRequestedNotifyPermission = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Swipe-to-go-back is turned off on the home screen.
        getSwipeBackLayout().setEnableGesture(false);

        setupFragments();

        // Billing setup runs only while App.billingStarted is false; the price comes from the
        // money config value, with "6" passed as the fallback.
        if (!App.billingStarted) {
            p0.a(App.getSharedInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(),
                    "tuner_pro_vip", "全能调音器_VIP",
                    BFYConfig.getOtherParamsForKey("money",  "6"), true, () -> {
                    });
        }
        addScaleTouch(img_setting);

        handleLaunchIntent();
    }

    // A start while the app runs in the background reaches the running instance (singleTask).
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The entry path is chosen from App.adShowCount, not from the extras of the new intent.
        handleLaunchIntent();
    }

    public final void setupFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();

        // replace rather than add, so R.id.tb ends up holding a single fragment even if one was
        // already there.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(currentTab));
        transaction.commit();
        onTabSelected(true, false);
    }

    public final void handleLaunchIntent() {
        // App.adShowCount selects the entry path: 0 plays the full-screen ad, 1 opens the saved
        // notification URL, and any other value does nothing. It is reset to 0 afterwards, so a
        // later start with no new value takes the ad path.
        if (App.adShowCount == 0) {
            Log.e("hhc", "用户正常启动进入");
            showFullScreenVideoAd();
        } else if (App.adShowCount == 1) {
            Log.e("hhc", "用户点击通知进入");
            // A stored notifyUrl that is missing falls back to the empty default, and
            // openNotifyUrl then opens nothing.
            openNotifyUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        App.adShowCount = 0;
    }

    public void pauseTunerPush() {
        tunerFragment.pausePush();
    }
    /**
     * Runs once per activity instance through hasRequestedNotifyPermission. The stored allowNotify
     * flag is cleared before the dialog shows, so the dialog appears only while notifications are
     * off and the flag is still true.
     */
    public final void requestNotificationPermission() {
        // 如果已请求过通知权限，则直接返回
        if (hasRequestedNotifyPermission) {
            return;
        }

        // 设置为已请求
        hasRequestedNotifyPermission = true;

        // 检查通知权限是否已开启
        NotificationManagerCompat notificationManagerCompat =
                NotificationManagerCompat.from(this);
        boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

        // For example, with notifications off and allowNotify never written (default true), the
        // dialog shows and false is stored, so a later launch with notifications still off skips
        // it.
        if (!notificationsEnabled && PreferenceUtil.getBoolean("allowNotify", true)) {
            PreferenceUtil.put("allowNotify", false);
            PermissionDialog.showNotifyDialog(this);
        }

    }

    @Override
    public void initAnylayerShow() {  // 初始化进入首页弹窗
        super.initAnylayerShow();
        // The notification prompt is posted 300 ms later, so the update check below runs first.
        // For example, update version "12" against app code "11" shows the update tip, while equal
        // values clear App.updateTipShown so that onResume may show the policy tip.
        new Handler().postDelayed(this::requestNotificationPermission, 300);
        // Both config values must be numeric strings, or parseInt throws NumberFormatException.
        // While an update tip is shown, updateTipShown stays true, and that stops onResume from
        // showing the policy tip.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode()))
            showNewUpdateTip();
        else
            App.updateTipShown = false;
    }

    public final void showFullScreenVideoAd() {
        // Nothing is shown when EventLogger reports ads blocked; the ad setup comes from the
        // adJson config value.
        if (!EventLogger.isAdBlocked()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void error(boolean isReward, String code, int errorCode) {

                }

                @Override
                public void OnClose() {

                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
        }
    }

    public final void showNewUpdateTip() {
        // Setting App.updateTipShown keeps onResume from turning the policy tip back on while the
        // update badge is visible.
        App.updateTipShown = true;
        iv_policy_tips.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 refreshes only when the guideOver preference is set and pro access is active.
        // Code 844 is the request used to open AboutActivity in onClick, and it also needs result
        // code 844. Other codes only reach the base class.
        if (requestCode == 188) {
            if (PreferenceUtil.getBoolean("guideOver", false)) {
                if (App.getSharedInstance().hasProAccess()) {
                    refreshHomeState();
                }
            }
        } else if (requestCode == 844) {
            if (resultCode == 844) {
                if (App.getSharedInstance().hasProAccess()) {
                    refreshHomeState();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart exit; the first only records its time and shows the
        // toast. For example, presses at t=0 and t=800 exit, while presses at t=0 and t=1200 show
        // the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Index 0 is the tuner fragment, matching the default currentTab.
     */
    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(tunerFragment);
        return fragmentList;
    }

    public final void onTabSelected(boolean isDefaultTab, boolean needAnimation) {
    }

    @OnClick({ R.id.img_home_pro, R.id.img_setting})
    public void onClick(View v) {
        if (BaseActivity.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_home_pro) {
            // The home pro button passes pay code 888, while the task dialogs pass -11 or -10.
            VipManager.getInstance().showPayDialog(MainActivity.this, 888);
        } else if (id == R.id.img_setting) {
            startActivityForResult(new Intent(this, AboutActivity.class), 844);
        }
    }

    /**
     * Without pro access only the dialog dismissal happens; the null check covers the pro button
     * when it is not bound.
     */
    public void refreshHomeState() {
        if (App.getSharedInstance().hasProAccess()) {
            if (img_home_pro != null) {
                img_home_pro.setVisibility(View.INVISIBLE);
            }
        }
        // Any tracked task dialog is closed whether or not pro access is active.
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its finish cannot start another ad after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the update tip is shown, the policy tip is left as it is. Otherwise it is hidden
        // only when the stored PrivacyPolicy text equals the config's, and any difference shows
        // it.
        if (!App.updateTipShown) {
            iv_policy_tips.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
        }
        // Checked on every resume, so pro access gained on another screen hides the pro button and
        // closes the tracked dialog when the user returns.
        if (App.getSharedInstance().hasProAccess()) {
            refreshHomeState();
        }
    }

    public boolean isDialogDismissed() {
        // True when no dialog has been tracked yet or the tracked one is closed.
        return dialog == null || !dialog.isShow();
    }

    public void showRewardTask(boolean needPro) {
        // Step code 1 starts the task chain: its reward opens the second-task dialog.
        showAdThenReward(1, needPro, "");
    }

    public final void showTaskBack2Dialog(boolean needPro) {
        // Second back dialog, shown when the third-task dialog is closed; its countdown ends by
        // playing the final ad with step code 3.
        DialogLayer taskDialog = DialogLayer.with(this);
        taskDialog.contentView(R.layout.dialog_task_back_2);
        taskDialog.cancelableOnTouchOutside(false);
        taskDialog.cancelableOnClickKeyBack(false);
        taskDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_99000000));
        // Both dismiss buttons stop the countdown, so no ad starts after the dialog is gone.
        taskDialog.onClickToDismiss(R.id.iv_data_error_close, (dialog, v) -> {
            countDownTimer.cancel();
        });
        taskDialog.onClickToDismiss(R.id.tvComplaints, (dialog, v) -> {
            countDownTimer.cancel();
        });
        // The bind callback stores this dialog and its label on the activity and starts the
        // 6-second timer.
        taskDialog.bindData(new TaskBack2CountdownListener(this, needPro));
        // Playing the ad now skips the rest of the countdown; the timer is cancelled so that its
        // finish does not start a second ad.
        taskDialog.onClick(R.id.btn_get_pro, (dialog, v) -> {
            showAdThenReward(3, needPro, "");
            countDownTimer.cancel();
        });
        // The pay path stops the countdown and shows the label without a number; -11 is passed
        // only when needPro is set and pro is still locked, and -10 otherwise.
        taskDialog.onClick(R.id.cl_vip, (dialog, v) -> {
            countDownTimer.cancel();
            if (countdownText != null) {
                countdownText.setText("完成最后1个任务");
            }
            if (needPro && !proUnlocked) {
                VipManager.getInstance().showPayDialog(this, -11);
            } else {
                VipManager.getInstance().showPayDialog(this, -10);
            }
        });
        taskDialog.show();
    }

    public void showTaskStart2Dialog(boolean needPro) {
        // Second-task dialog, opened by the reward for step 1; its countdown or its button plays
        // the ad with step code 2.
        DialogLayer taskDialog = DialogLayer.with(this);
        taskDialog.contentView(R.layout.dialog_task_start_2);
        taskDialog.cancelableOnTouchOutside(false);
        taskDialog.cancelableOnClickKeyBack(false);
        taskDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000));
        // Closing it leads to the first back dialog, which counts down to the same step-2 ad.
        taskDialog.onClickToDismiss(R.id.iv_data_error_close, (dialog, v) -> {
            countDownTimer.cancel();
            showTaskBack1Dialog(needPro);
        });
        taskDialog.bindData(new TaskStart2CountdownListener(this, needPro));
        taskDialog.onClick(R.id.btn_get_pro, (dialog, v) -> {
            showAdThenReward(2, needPro, "");
            countDownTimer.cancel();
        });
        taskDialog.onClick(R.id.cl_vip, (dialog, v) -> {
            countDownTimer.cancel();
            if (countdownText != null) {
                countdownText.setText("开始第2个任务");
            }
            if (needPro && !proUnlocked) {
                VipManager.getInstance().showPayDialog(this, -11);
            } else {
                VipManager.getInstance().showPayDialog(this, -10);
            }
        });
        taskDialog.show();
    }

    public void showTaskStart3Dialog(boolean needPro) {
        // Third-task dialog, opened by the reward for step 2; its countdown or its button plays
        // the final step-3 ad.
        DialogLayer taskDialog = DialogLayer.with(this);
        taskDialog.contentView(R.layout.dialog_task_start_3);
        taskDialog.cancelableOnTouchOutside(false);
        taskDialog.cancelableOnClickKeyBack(false);
        taskDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000));
        // Closing it shows the second back dialog, which also counts down to step 3.
        taskDialog.onClickToDismiss(R.id.iv_data_error_close, (dialog, v) -> {
            countDownTimer.cancel();
            showTaskBack2Dialog(needPro);
        });
        taskDialog.bindData(new TaskStart3CountdownListener(this, needPro));
        taskDialog.onClick(R.id.btn_get_pro, (dialog, v) -> {
            showAdThenReward(3, needPro, "");
            countDownTimer.cancel();
        });
        taskDialog.onClick(R.id.cl_vip, (dialog, v) -> {
            countDownTimer.cancel();
            if (countdownText != null) {
                countdownText.setText("完成最后1个任务");
            }
            if (needPro && !proUnlocked) {
                VipManager.getInstance().showPayDialog(this, -11);
            } else {
                VipManager.getInstance().showPayDialog(this, -10);
            }
        });
        taskDialog.show();
    }

    public final void showTaskBack1Dialog(boolean needPro) {
        // First back dialog: it has the same countdown and buttons as the second-task dialog and
        // ends in the step-2 ad, plus a second dismiss button.
        DialogLayer taskDialog = DialogLayer.with(this);
        taskDialog.contentView(R.layout.dialog_task_back_1);
        taskDialog.cancelableOnTouchOutside(false);
        taskDialog.cancelableOnClickKeyBack(false);
        taskDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_99000000));
        taskDialog.onClickToDismiss(R.id.iv_data_error_close, (dialog, v) -> {
            countDownTimer.cancel();
        });
        taskDialog.onClickToDismiss(R.id.tvComplaints, (dialog, v) -> {
            countDownTimer.cancel();
        });
        taskDialog.bindData(new TaskBack1CountdownListener(this, needPro));
        taskDialog.onClick(R.id.btn_get_pro, (dialog, v) -> {
            showAdThenReward(2, needPro, "");
            countDownTimer.cancel();
        });
        taskDialog.onClick(R.id.cl_vip, (dialog, v) -> {
            countDownTimer.cancel();
            if (countdownText != null) {
                countdownText.setText("开始第2个任务");
            }
            if (needPro && !proUnlocked) {
                VipManager.getInstance().showPayDialog(this, -11);
            } else {
                VipManager.getInstance().showPayDialog(this, -10);
            }
        });
        taskDialog.show();
    }

    public final void openNotifyUrl(String url) {
        // Nothing opens while the activity is finishing or when url is empty; otherwise the URL is
        // stored under myUrl before UrlActivity starts.
        if (isFinishing()) return;
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    /**
     * Level 0 picks the background from offsetCents: nonzero gives the nice background and exactly 0
     * gives the normal one. Levels up to 10, including negative ones, use the nice background, and
     * levels above 10 use the tall one.
     */
    public void updateTunerBackground(int level, double offsetCents) {
        // The fragment background restarts on every call, before the home background is picked.
        // For example, level 0 with offset 0.0 gives the normal background, level 0 with 3.5 or
        // level 7 gives the nice one, and level 11 gives the tall one.
        tunerFragment.restartBg(level);
        if (level == 0) {
            if (offsetCents != 0) {
                tb.setBackgroundResource(R.drawable.bg_home_nice);
            } else {
                tb.setBackgroundResource(R.drawable.bg_home_nomal);
            }
        } else {
            if (level <= 10) {
                tb.setBackgroundResource(R.drawable.bg_home_nice);
            } else {
                tb.setBackgroundResource(R.drawable.bg_home_tall);
            }
        }
    }

    /**
     * needFullScreenAd is a step code read when the reward arrives: 0 starts the tuner, 1 to 3
     * move the task chain on, above 100 passes code minus 100 to adClick, and -1 or below passes
     * -(code+1) to tunerAdOver. For example, 103 gives adClick(3) and -3 gives tunerAdOver(2);
     * codes 4 to 100 only close the dialog. placementID goes to ConfirmDialog as it is.
     */
    public void showAdThenReward(int needFullScreenAd, boolean needPro, String placementID) {
        ConfirmDialog.show(this, placementID, false, new AdCallback() {
            @Override
            public void onReward() {
                EventLogger.logEvent(MainActivity.this, "007_2.1.0_ad5");
                // The task step that played this ad gives its place to the next step.
                if (dialog != null && dialog.isShow()) {
                    dialog.dismiss();
                }
                // 广告返回
                if (needFullScreenAd == 0) {
                    // With needPro set, the fragment also gets adCancelAnyLayer after the tuner
                    // starts.
                    tunerFragment.startTuner(needPro);
                    if (needPro) {
                        tunerFragment.adCancelAnyLayer();
                    }
                } else if (needFullScreenAd == 1) {
                    showTaskStart2Dialog(needPro);
                } else if (needFullScreenAd == 2) {
                    showTaskStart3Dialog(needPro);
                } else if (needFullScreenAd == 3) {
                    // The reward count is uniform from 5 to 8: nextInt(4) yields 0 to 3, and 5 is
                    // added.
                    int times = (new Random()).nextInt(4) + 5;
                    EventLogger.logEvent(MainActivity.this, "026_2.1.0_ad18");
                    // Without needPro, or with pro unlocked, the fragment gets taskOver with both
                    // values; otherwise it gets only tunerTaskOver with the count.
                    if (!needPro || proUnlocked) {
                        tunerFragment.taskOver(needPro, times);
                    } else {
                        tunerFragment.tunerTaskOver(times);
                    }
                    // The summary dialog then shows the same count.
                    showTaskStart4Dialog(needPro, times);
                } else if (needFullScreenAd > 100) {
                    tunerFragment.adClick(needFullScreenAd - 100);
                } else if (needFullScreenAd <= -1) {
                    tunerFragment.tunerAdOver(-(needFullScreenAd + 1));
                }
            }

            @Override
            public void onDismiss() {
                // Every dismissal is logged, and step 3 also logs its own event; the tracked
                // dialog is closed on dismissal as well as on reward.
                EventLogger.logEvent(MainActivity.this, "006_2.1.0_ad4");
                if (needFullScreenAd == 3) {
                    EventLogger.logEvent(MainActivity.this, "025_2.1.0_ad17");
                }
                // 关闭任务弹窗
                if (dialog != null && dialog.isShow()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public final void showTaskStart4Dialog(boolean needPro, int times) {
        // Summary dialog at the end of the chain; it has no countdown, so it never touches
        // countDownTimer.
        DialogLayer taskDialog = DialogLayer.with(this);
        taskDialog.contentView(R.layout.dialog_task_start_4);
        taskDialog.cancelableOnTouchOutside(false);
        taskDialog.cancelableOnClickKeyBack(false);
        taskDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000));
        // Stored in the dialog field so that resume, destroy and later ad callbacks can close it.
        taskDialog.bindData(dialog_tuner_complete -> {
            MainActivity.this.dialog = dialog_tuner_complete;
            ((TextView) dialog_tuner_complete.getView(R.id.tv_times)).setText("获得" + times + "次调音次数");
        });
        // The close and get buttons only dismiss, while the pay button leaves the dialog open.
        taskDialog.onClick(R.id.iv_data_error_close, (dialog_view, v) -> {
            dialog_view.dismiss();
        });
        taskDialog.onClick(R.id.btn_get_pro, (dialog_view, v) -> {
            dialog_view.dismiss();
        });
        taskDialog.onClick(R.id.cl_vip, (dialog_view, v) -> {
            if (needPro && !proUnlocked) {
                VipManager.getInstance().showPayDialog(this, -11);
            } else {
                VipManager.getInstance().showPayDialog(this, -10);
            }
        });
        taskDialog.show();
    }

    /**
     * Bind callback for the first back dialog: it records the dialog and its tv_start label on the
     * activity, then replaces any running timer with a new 6-second one that ticks each second.
     */
    private class TaskBack1CountdownListener implements DialogListeners.OnBind {
        private final MainActivity activity;
        private final boolean needPro;

        private TaskBack1CountdownListener(MainActivity activity, boolean needPro) {
            this.activity = activity;
            this.needPro = needPro;
        }

        @Override
        public void onBind(DialogLayer dialog) {
            activity.dialog = dialog;
            activity.countdownText = dialog.getView(R.id.tv_start);
            // Cancelling the previous timer first keeps a single countdown, so an older dialog's
            // timer cannot start its ad after this one is bound.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new TaskBack1Timer(this, 6000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Countdown for the first back dialog; reaching zero plays the step-2 ad without a tap.
     */
    private class TaskBack1Timer extends CountDownTimer {
        private final TaskBack1CountdownListener listener;

        private TaskBack1Timer(TaskBack1CountdownListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            listener.activity.showAdThenReward(2, listener.needPro, "");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down by integer division: 5400 ms shows 5 and 900 ms
            // shows 0.
            long l = millisUntilFinished / 1000;
            Log.e("19194", "l: " + l);
            listener.activity.countdownText.setText("开始第2个任务 (" + l + ")");
        }
    }

    /**
     * Same steps as the first back listener, but its timer leads to the step-3 ad.
     */
    private class TaskBack2CountdownListener implements DialogListeners.OnBind {
        private final MainActivity activity;
        private final boolean needPro;

        private TaskBack2CountdownListener(MainActivity activity, boolean needPro) {
            this.activity = activity;
            this.needPro = needPro;
        }

        @Override
        public void onBind(DialogLayer dialog) {
            activity.dialog = dialog;
            activity.countdownText = dialog.getView(R.id.tv_start);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new TaskBack2Timer(this, 6000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Countdown for the second back dialog; reaching zero plays the final step-3 ad.
     */
    private class TaskBack2Timer extends CountDownTimer {
        private final TaskBack2CountdownListener listener;

        private TaskBack2Timer(TaskBack2CountdownListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            listener.activity.showAdThenReward(3, listener.needPro, "");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same rounding as the other timers, written after the last-task label.
            long l = millisUntilFinished / 1000;
            Log.e("19194", "l: " + l);
            listener.activity.countdownText.setText("完成最后1个任务 (" + l + ")");
        }
    }

    /**
     * Bind callback for the second-task dialog, with the same steps as the back listeners.
     */
    private class TaskStart2CountdownListener implements DialogListeners.OnBind {
        private final MainActivity activity;
        private final boolean needPro;

        private TaskStart2CountdownListener(MainActivity activity, boolean needPro) {
            this.activity = activity;
            this.needPro = needPro;
        }

        @Override
        public void onBind(DialogLayer dialog) {
            activity.dialog = dialog;
            activity.countdownText = dialog.getView(R.id.tv_start);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new TaskStart2Timer(this, 6000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Counts down to the step-2 ad like the first back timer, under the second-task label.
     */
    private class TaskStart2Timer extends CountDownTimer {
        private final TaskStart2CountdownListener listener;

        private TaskStart2Timer(TaskStart2CountdownListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            listener.activity.showAdThenReward(2, listener.needPro, "");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long l = millisUntilFinished / 1000;
            Log.e("19194", "l: " + l);
            listener.activity.countdownText.setText("开始第2个任务 (" + l + ")");
        }
    }

    /**
     * Bind callback for the third-task dialog; its timer leads to the step-3 ad.
     */
    private class TaskStart3CountdownListener implements DialogListeners.OnBind {
        private final MainActivity activity;
        private final boolean needPro;

        private TaskStart3CountdownListener(MainActivity activity, boolean needPro) {
            this.activity = activity;
            this.needPro = needPro;
        }

        @Override
        public void onBind(DialogLayer dialog) {
            activity.dialog = dialog;
            activity.countdownText = dialog.getView(R.id.tv_start);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new TaskStart3Timer(this, 6000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Counts down to the final step-3 ad under the last-task label.
     */
    private class TaskStart3Timer extends CountDownTimer {
        private final TaskStart3CountdownListener listener;

        private TaskStart3Timer(TaskStart3CountdownListener listener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            listener.activity.showAdThenReward(3, listener.needPro, "");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long l = millisUntilFinished / 1000;
            Log.e("19194", "l: " + l);
            listener.activity.countdownText.setText("完成最后1个任务 (" + l + ")");
        }
    }
}
