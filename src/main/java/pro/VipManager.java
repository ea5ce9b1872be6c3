/*
 * Shared controller for the pro upgrade flow. showPayDialog records the source code and shows a
 * bottom dialog offering purchase, restore or the ad-unlock chain; bindPriceViews fills in the
 * prices and picks the preselected option. A successful purchase or restore sets isPro, dismisses
 * the pay dialog, broadcasts the VIP update action and calls showProDialog. That dialog's button
 * then routes follow-up work to the calling screen according to sourceCode. The three track
 * methods map the same source codes to analytics action names.
 */
package pro;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.music.tuner.res.R;
import com.pellalor.h07y.hhiu.AboutActivity;
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.TunerSelectActivity;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;

import pay.PayHelper;

import layer.dialog.core.AnimatorHelper;
import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class VipManager {

    /**
     * Created on the first getInstance call and reused afterwards, so payDialog, sourceCode and
     * lastClickTime are shared by every screen that opens the flow.
     */
    public static VipManager instance;
    /**
     * Last pay dialog built. showPayDialog checks it to avoid stacking a second one, and purchase,
     * restore and showProDialog dismiss it while it is still showing.
     */
    public DialogLayer payDialog;
    /**
     * Entry point of the latest showPayDialog call. payForPro's success callback and the pro
     * dialog's button read it later, so it reflects whatever value is current at that moment, not
     * at dialog creation.
     */
    public int sourceCode;
    /**
     * Shared debounce timestamp for the terms and privacy links. Starting at 0 lets the very first
     * tap through.
     */
    public long lastClickTime = 0;
    public static VipManager getInstance(){
        if (instance == null){
            instance = new VipManager();
        }
        return  instance;
    }

    /**
     * 显示VIP 支付弹窗
     * @param activity activity
     * @param source 来源
     */
    public void showPayDialog(BaseActivity activity, int source){
        // Pauses the tuner fragment's listener while the dialog is up; onDismiss restarts it. This
        // step, the sourceCode write and the pro-click tracking all run before the early return,
        // so they happen even when a pay dialog is already showing.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.tunerFragment.cancelListener();
        }
        sourceCode = source;
        trackProClick(activity, source);
        if (payDialog != null && payDialog.isShow()) return;
        // Each call builds a new bottom dialog, so prices and option state are read again on every
        // show. Outside taps do not close it; the back icon dismisses it directly.
        DialogLayer pop = DialogLayer.with(activity)
                .cancelableOnTouchOutside(false)
                .contentView(R.layout.dialog_bottom_pay_new2)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_4d000000))
                .gravity(Gravity.BOTTOM)
                .onVisibleChange(new DialogListeners.OnVisibleChange() {
                    @Override
                    public void onShow(DialogLayer basePopup) {

                    }

                    @Override
                    public void onDismiss(DialogLayer basePopup) {
                        // Restarts the listener paused at the top of showPayDialog, whichever way
                        // the dialog closes.
                        if (activity instanceof MainActivity) {
                            Log.e("sv13v131vg", "22");
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.tunerFragment.startListener();
                        }
                    }
                })
                .animator(new DialogListeners.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View view) {
                        return AnimatorHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator createOutAnimator(View view) {
                        return AnimatorHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(DialogLayer basePopup) {
                        bindPriceViews(activity, basePopup);
                    }
                })
                .onClick((popup, view) -> unlockPro(activity), R.id.tvRestore)//还原
                .dismissOnClick(R.id.iv_pro_centre_back)
                .onClick((popup, view) -> {
                    // Click tracking uses the source passed to this call, while payForPro's
                    // success callback later uses the sourceCode field.
                    trackBuyClick(activity, source);
                    payForPro(activity);
                }, R.id.tvOpenProNow)//立即购买
                .onClick(new AdUnlockListener(this, activity) , R.id.tvOpenProNow_ad)//看广告解锁
                .onClick((popup, view) -> {
                    // Both links share lastClickTime. A tap 300 ms after the previous one (300 <
                    // 500) is ignored; one 600 ms later opens the page and resets the timer.
                    if (System.currentTimeMillis() - lastClickTime < 500) return;
                    lastClickTime = System.currentTimeMillis();
                    BFYMethod.openUrl(activity, UrlType.UrlTypeUserAgreement);
                }, R.id.tvTermUse)//用户协议
                .onClick((popup, view) -> {
                    if (System.currentTimeMillis() - lastClickTime < 500) return;
                    lastClickTime = System.currentTimeMillis();
                    BFYMethod.openUrl(activity, UrlType.UrlTypePrivacy);
                }, R.id.tvPrivacyPolicy);//隐私政策
        // Stored before show, so a repeated call finds it through isShow and returns early.
        payDialog = pop;
        pop.show();

    }

    /**
     * 专业版本解锁
     *
     * @param activity activity
     */
    public void unlockPro(BaseActivity activity) {
        // Without a network connection only a toast is shown and no restore is attempted.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback runs only on a successful restore. It matches payForPro's success path but
        // records no purchase events.
        PayHelper.restore(activity, () -> {
            PreferenceUtil.put("isPro", true);
            if (payDialog != null && payDialog.isShow()) {
                payDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setAction("electronic_tuner_vip_update");
            activity.sendBroadcast(intent);
            // With false, showProDialog writes isPro again, and its button then acts on the
            // current sourceCode.
            showProDialog(activity, false);
        });

    }

    /**
     * 初始化价格狂 相关的UI
     *
     * @param context
     * @param dialog
     */
    public final void bindPriceViews(Context context, DialogLayer dialog){
        // Logged on every bind, which means once per pay dialog shown.
        EventLogger.onEvent(context, "008_2.1.0_vip1");
        TextView tvOriginalPrice = dialog.getView(R.id.tvOriginalPrice);
        TextView tvLimitPrice = dialog.getView(R.id.tvLimitPrice);
        // The prices are compared as strings. With the defaults 18 and 38 they differ, so the
        // limit price shows 18 and the original-price line shows 38. If config sets both to the
        // same text, the original-price line is hidden.
        String money = BFYConfig.getOtherParamsForKey("money", "18");
        String original_price = BFYConfig.getOtherParamsForKey("original_price", "38");
        if (money.equals(original_price)) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvLimitPrice.setText(money);
        } else {
            tvLimitPrice.setText(money);
            tvOriginalPrice.setText(String.format("原价：¥ %s", original_price));
        }
        ConstraintLayout cl_vip_1 = dialog.getView(R.id.cl_vip_1);
        ConstraintLayout cl_vip_2 = dialog.getView(R.id.cl_vip_2);
        ImageView iv_vip_select_1 = dialog.getView(R.id.iv_vip_select_1);
        ImageView iv_vip_select_2 = dialog.getView(R.id.iv_vip_select_2);
        Button tvOpenProNow = dialog.getView(R.id.tvOpenProNow);
        ConstraintLayout tvOpenProNow_ad = dialog.getView(R.id.tvOpenProNow_ad);
        // The ad option is offered only to users without pro access. Config can turn it off by
        // setting needThreeTask to false; any other value, including the empty default, leaves it
        // on.
        boolean showAd = !App.getSharedInstance().hasProAccess();
        if (showAd && BFYConfig.getOtherParamsForKey("needThreeTask", "").equals("false")) {
            showAd = false;
        }
        // When the ad option is offered, its card is preselected and its button shown. Otherwise
        // the ad card is removed with GONE, and the purchase card and its button are selected.
        if (showAd) {
            cl_vip_2.setVisibility(View.VISIBLE);
            iv_vip_select_1.setVisibility(View.INVISIBLE);
            iv_vip_select_2.setVisibility(View.VISIBLE);
            tvOpenProNow.setVisibility(View.INVISIBLE);
            tvOpenProNow_ad.setVisibility(View.VISIBLE);
        }else {
            cl_vip_2.setVisibility(View.GONE);
            iv_vip_select_1.setVisibility(View.VISIBLE);
            tvOpenProNow.setVisibility(View.VISIBLE);
            tvOpenProNow_ad.setVisibility(View.INVISIBLE);
        }
        // Tapping a card moves the check mark and swaps which action button is visible. INVISIBLE
        // keeps the hidden button's layout space.
        cl_vip_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_vip_select_1.setVisibility(View.VISIBLE);
                iv_vip_select_2.setVisibility(View.INVISIBLE);
                tvOpenProNow.setVisibility(View.VISIBLE);
                tvOpenProNow_ad.setVisibility(View.INVISIBLE);
            }
        });
        cl_vip_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_vip_select_1.setVisibility(View.INVISIBLE);
                iv_vip_select_2.setVisibility(View.VISIBLE);
                tvOpenProNow.setVisibility(View.INVISIBLE);
                tvOpenProNow_ad.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 购买成功打点
     * @param activity activity
     * @param source 来源
     */

    public final void trackBuySuccess(BaseActivity activity, int source){
        EventLogger.onEvent(activity, "010_2.1.0_paid2");
        // Branches are tested in order and only the first match fires. For example, -1 fires four
        // actions and 200 falls in 180 to 205. A source that matches no branch, such as 206, gets
        // only the EventLogger event.
        if (source == 2){//设置
            activity.onAction("set_buy_success");
        }else if (source == 10 || source == 11 || source == 12 || source == 13 || source == 14 || source == 15){
            activity.onAction("set_sound_buy_success");
        }else if (source == -1){//三次广告
            activity.onAction("three_ad_buy_success");
            activity.onAction("home_vip_buy_success");
            activity.onAction("asd_buy_success");
            activity.onAction("home_buy_success");
        }else if (source == -2){//首页入口
            activity.onAction("home_vip_buy_success");
            activity.onAction("asd_buy_success");
            activity.onAction("home_buy_success");
        }else if (source == -10 || source == -11){
            activity.onAction("asd_buy_success");
            activity.onAction("home_buy_success");
        }else if (source >= 180 && source <= 205){//音调
            activity.onAction("tuner_select_buy_success");
        }else if (source == 467){//节拍器 节拍错误
            activity.onAction("metronome_time_error_buy_success");
        }else if (source == 667){//节拍器 获取节拍
            activity.onAction("metronome_get_times_buy_success");
        }else if (source == 696 || source == 697 || source == 698 || source == 699){//节拍器 播放中切换
            activity.onAction("metronome_playing_change_buy_success");
        }else if (source == 163 || source == 164 || source == 165){
            activity.onAction("tuner_select_buy_success");
        }else if (source == 181 || source == 182 || source == 183){
            activity.onAction("tuner_select_buy_success");
        }else if (source == 1210){
            activity.onAction("metronome_time_error_buy_success");
        }else if (source == 1211){
            activity.onAction("tuner_select_buy_success");
        }else if (source == 888){ //主页 会员
            activity.onAction("home_buy_success");
        }
    }


    /**
     * 支付
     * @param activity activity
     */
    public void payForPro(BaseActivity activity) {
        // Without a network connection only a toast is shown and no payment starts.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is the money config value with default 18, the same value bindPriceViews
        // shows as the limit price.
        PayHelper.pay(activity, BFYConfig.getOtherParamsForKey("money", BFYConfig.getOtherParamsForKey("money", "18")),  () -> {
            // Runs only after a successful payment. It tracks success with the sourceCode field,
            // which holds the source of the latest showPayDialog call, then sets isPro before
            // dismissing and notifying.
            trackBuySuccess(activity, sourceCode);
            PreferenceUtil.put("isPro", true);
            if (payDialog != null && payDialog.isShow()) {
                payDialog.dismiss();
            }
            // Receivers of this action learn that VIP state changed; unlockPro and
            // TrialGrantListener send the same action.
            Intent intent = new Intent();
            intent.setAction("electronic_tuner_vip_update");
            activity.sendBroadcast(intent);
            showProDialog(activity, false);
        });
    }

    /**
     * vip 会员通知弹窗
     * @param context
     * @param is7 说否是是从广告进入
     */
    public final void showProDialog(Context context, boolean is7) {
        // Called with false after a purchase or restore, which stores isPro. Called with true from
        // the ad trial, which leaves isPro as it is and changes only the tip text.
        if (!is7){
            PreferenceUtil.put("isPro", true);
        }
        // The pay dialog is closed so the notice does not sit on top of it.
        if (payDialog != null && payDialog.isShow()){
            payDialog.dismiss();
        }
        // Neither outside touches nor the back key close this dialog, so leaving it goes through
        // the tvOpen handler below.
        DialogLayer
                .with(context)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentView(R.layout.dialog_pro)
                .backgroundColorInt(context.getResources().getColor(R.color.bg_30000))
                .bindData(new DialogListeners.OnBind() {
                    @Override
                    public void onBind(DialogLayer basePopup) {
                        TextView tvOpen = basePopup.getView(R.id.tvOpen);
                        // The press animation returns false from onTouch, so this button's dismiss
                        // click still fires.
                        addPressAnimation(tvOpen);
                        TextView tv_tips = basePopup.getView(R.id.tv_tips);
                        TextView tv_tips2 = basePopup.getView(R.id.tv_tips2);
                        if (is7){
                            tv_tips.setText("恭喜获得VIP体验特权");
                            tv_tips2.setText("7天内可以享受VIP高级版的所有功能\n快去试试吧");
                        }
                    }
                })
                .onClickToDismiss(R.id.tvOpen, (popup, view) -> {
                    // Follow-up work depends on both the screen type and the sourceCode read at
                    // tap time. In AboutActivity, 2 unlocks pro, and 10 to 17 map to a sound index
                    // by subtracting 6, so 12 gives 6.
                    if (context instanceof AboutActivity) {
                        if (getSourceCode() == 2) {
                            ((AboutActivity) context).onProUnlocked();
                        } else if (getSourceCode() >= 10 && getSourceCode() <= 17) {
                            ((AboutActivity) context).onProSoundUnlocked(getSourceCode() - 6);
                        }
                    }

                    // MainActivity always refreshes its home state. Sources 163 to 165 skip the
                    // next block. Sources 180 to 210 select tuner item source minus 180 (183 gives
                    // 3) when the adapter exists, and -1 closes the three-ad layer.
                    if (context instanceof MainActivity) {//主页
                        ((MainActivity) context).refreshHomeState();
                        if (getSourceCode() != 163 && getSourceCode() != 164 && getSourceCode() != 165) {
                            if (getSourceCode() >= 180 && getSourceCode() <= 210) { //调音入口
                                if (((MainActivity) context).tunerFragment.tunerSelectAdapter != null) {
                                    ((MainActivity) context).tunerFragment.proClick(getSourceCode() - 180);
                                }
                            } else if (getSourceCode() == -1) { //三次广告进入
                                ((MainActivity) context).tunerFragment.cancelThreeAdAnyLayer();
                            }
                        }

                        // Independently of the block above, 1210 ends the tuner ad state with -1
                        // and -11 ends it with -2.
                        if (getSourceCode() == 1210){
                            ((MainActivity)context).tunerFragment.tunerAdOver(-1);
                        }
                        if (getSourceCode() == -11){
                            ((MainActivity)context).tunerFragment.tunerAdOver(-2);
                        }
                    }

                    // In TunerSelectActivity, 1211 resets the selection, while 1210 and -10 finish
                    // the screen with a false result.
                    if (context instanceof TunerSelectActivity){
                        if (getSourceCode() == 1211){
                            ((TunerSelectActivity)context).resetSelection();
                        }
                        if (getSourceCode() == 1210){
                            ((TunerSelectActivity)context).finishWithResult(false);
                        }
                        if (getSourceCode() == -10){
                            ((TunerSelectActivity)context).finishWithResult(false);
                        }
                    }
                })
                .show();
    }

    /**
     * Read by the pro dialog's button at tap time, so a later showPayDialog call changes what that
     * button does.
     */
    public int getSourceCode(){
        return sourceCode;
    }

    /**
     * Uses the same source map and first-match order as trackBuySuccess, with click_buy action
     * names; the EventLogger event is sent for every source.
     */
    public final void trackBuyClick(BaseActivity activity, int source){
        EventLogger.onEvent(activity, "009_2.1.0_paid1");
        if (source == 2){//设置
            activity.onAction("set_click_buy");
        }else if (source == 10 || source == 11 || source == 12 || source == 13 || source == 14 || source == 15){
            activity.onAction("set_sound_click_buy");
        }else if (source == -1){//三次广告
            activity.onAction("three_ad_buy");
            activity.onAction("home_vip_buy");
            activity.onAction("asd_buy");
            activity.onAction("home_click_buy");
        }else if (source == -2){//首页入口
            activity.onAction("home_vip_buy");
            activity.onAction("asd_buy");
            activity.onAction("home_click_buy");
        }else if (source == -10 || source == -11){
            activity.onAction("asd_buy");
            activity.onAction("home_click_buy");
        }else if (source >= 180 && source <= 205){//音调
            activity.onAction("tuner_select_click_buy");
        }else if (source == 467){//节拍器 节拍错误
            activity.onAction("metronome_time_error_click_buy");
        }else if (source == 667){//节拍器 获取节拍
            activity.onAction("metronome_get_times_click_buy");
        }else if (source == 696 || source == 697 || source == 698 || source == 699){//节拍器 播放中切换
            activity.onAction("metronome_playing_change_click_buy");
        }else if (source == 163 || source == 164 || source == 165){
            activity.onAction("tuner_select_click_buy");
        }else if (source == 181 || source == 182 || source == 183){
            activity.onAction("tuner_select_click_buy");
        }else if (source == 1210){
            activity.onAction("metronome_time_error_click_buy");
        }else if (source == 1211){
            activity.onAction("tuner_select_click_buy");
        }else if (source == 888){//主页 会员
            activity.onAction("home_click_buy");
        }
    }

    /**
     * Uses the same source map but sends no EventLogger event, so unlisted sources record nothing.
     * showPayDialog calls it every time, even when a dialog is already showing.
     */
    public final void trackProClick(BaseActivity activity, int source){
        if (source == 2){//设置
            activity.onAction("set_pro_click");
        }else if (source == 10 || source == 11 || source == 12 || source == 13 || source == 14 || source == 15){
            activity.onAction("set_sound_pro_click");
        }else if (source == -1){//三次广告
            activity.onAction("three_ad_click");
            activity.onAction("home_vip_click");
            activity.onAction("asd_click");
        }else if (source == -2){//首页入口
            activity.onAction("home_vip_click");
            activity.onAction("asd_click");
        }else if (source == -10 || source == -11){
            activity.onAction("asd_click");
        }else if (source >= 180 && source <= 205){//音调
            activity.onAction("tuner_select_pro_click");
        }else if (source == 467){//节拍器 节拍错误
            activity.onAction("metronome_time_error_pro_click");
        }else if (source == 667){//节拍器 获取节拍
            activity.onAction("metronome_get_times_pro_click");
        }else if (source == 696 || source == 697 || source == 698 || source == 699){//节拍器 播放中切换
            activity.onAction("metronome_playing_change_pro_click");
        }else if (source == 163 || source == 164 || source == 165){
            activity.onAction("tuner_select_pro_click");
        }else if (source == 181 || source == 182 || source == 183){
            activity.onAction("tuner_select_pro_click");
        }else if (source == 1210){
            activity.onAction("metronome_time_error_pro_click");
        }else if (source == 1211){
            activity.onAction("tuner_select_pro_click");
        }else if (source == 888){//主页 会员
            activity.onAction("home_pro_click");
        }
    }


    /**
     * Scales the view to 90% while pressed and back to full size on release or on a cancelled
     * touch.
     */
    public void addPressAnimation(View view) {
        // The scaling is only visual. Returning false leaves the event to the view's own handling,
        // so click listeners such as the pro dialog's dismiss still run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时缩小
                        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 抬起时还原
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false; // 返回 false，不消费触摸事件
            }
        });
    }
}
