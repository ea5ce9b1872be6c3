/*
 * Lets the user pick a tuning on six swipeable pages and hands the choice back to the caller as an
 * activity result with "select" and "watchAd" extras. initViews creates the page fragments, opens
 * the pager on the page that holds the persisted "selectTunerItem" index, and builds the 22 tuning
 * entries exposed through getTunerItems. Confirm either returns at once, for pro access or a
 * remaining free use counted in the "freeUseTimes" preference, or opens a chain of dialogs. The
 * chain starts with a video offer, runs through task steps that each advance after a rewarded ad,
 * and ends with a grant of free uses. The shared fields countDownTimer, taskDialog and
 * pendingDialog track the dialog and countdown on screen, so later steps, ad callbacks and
 * onDestroy can stop or close them.
 */
package com.pellalor.h07y.hhiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.base.BaseActivity;
import com.pellalor.h07y.hhiu.fragment.SelectTunerFragment;

import app.music.tuner.core.adapter.TunerPagerAdapter;
import app.tuner.model.TuningGroup;
import app.music.tuner.core.sound.tuning.BassSixStringTuning;
import app.music.tuner.core.sound.tuning.BassFiveStringTuning;
import app.music.tuner.core.sound.tuning.BassFourStringTuning;
import app.music.tuner.core.sound.tuning.CelloTuning;
import app.music.tuner.core.sound.tuning.GuitarTuning;
import app.music.tuner.core.sound.tuning.GuitaleleTuning;
import app.music.tuning.GuitarDoubleDropDTuning;
import app.music.tuning.GuitarOpenETuning;
import app.music.tuning.GuitarOpenATuning;
import app.music.tuning.GuitarOpenDTuning;
import app.music.tuning.GuitarOpenGTuning;
import app.music.tuning.GuitarAllFourthsTuning;
import app.music.tuning.GuitarDropDTuning;
import app.music.tuning.GuitarDropCSharpTuning;
import app.music.tuning.GuitarLowDTuning;
import app.music.tuning.UkuleleBaritoneTuning;
import app.music.tuning.UkuleleLowGTuning;
import app.music.tuning.UkuleleStandardTuning;
import app.music.tuner.core.sound.tuning.ViolaTuning;
import app.music.tuner.core.sound.tuning.CarnaticViolinTuning;
import app.music.tuner.core.sound.tuning.FiveStringViolinTuning;
import app.music.tuning.ViolinTuning;
import pro.AdCallback;
import pro.ConfirmDialog;
import pro.VipManager;

import java.util.ArrayList;
import java.util.List;

import layer.dialog.core.DialogLayer;
import layer.dialog.core.LayerManager;

/**
 * Selection screen whose state sits in public fields shared by the pager listener, the dialog
 * callbacks and the result builders.
 */
public class TunerSelectActivity extends BaseActivity {

    /**
     * Pager showing the six SelectTunerFragment pages, one per instrument group as mapped in
     * initViewPager.
     */
    @BindView(R.id.vp_1)
    public ViewPager mViewPager;
    /**
     * Flat list of every tuning in which each entry's position equals its list index, 0 to 21;
     * selectedItem and savedSelect are indices into this list.
     */
    public List<TuningGroup> tunerItems;
    /**
     * Index of the page last selected; resetSelection passes it with savedSelect to each page
     * adapter's refreshSelection.
     */
    public int tunerIndex = 0;
    /**
     * Copy of the current page index, written together with tunerIndex in onPageSelected.
     */
    public int selectedPage;
    /**
     * One fragment per page, each created with its page index 0 to 5; they are kept as fields
     * because onPageSelected and resetSelection address each page's fragment by name.
     */
    public SelectTunerFragment fragmentPage0;
    public SelectTunerFragment fragmentPage1;
    public SelectTunerFragment fragmentPage2;
    public SelectTunerFragment fragmentPage3;
    public SelectTunerFragment fragmentPage4;
    public SelectTunerFragment fragmentPage5;
    /**
     * Adapter source in page order; the order must match the newInstance indices or page positions
     * and fragments would not line up.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Dialog to close after a failed ad, in resetSelection or on destroy; set by the VIP-selection
     * buttons and by the video dialog when it binds.
     */
    public DialogLayer pendingDialog;

    /**
     * Root layout whose background colour changes with the selected page.
     */
    @BindView(R.id.cl_bg)
    public ConstraintLayout cl_bg;
    /**
     * Confirm button; its label and colour follow vipRequired.
     */
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    /**
     * Tuning index held back while a locked tuning waits for payment or an ad. Pages 3 to 5 also
     * preset it to the first index of their group (4, 14, 15). After a non-task rewarded ad it
     * becomes selectedItem and names the "music_ad_get_" preference key.
     */
    public int savedSelect;
    /**
     * Index of the tuning to return; -1 only until initViewPager loads the persisted choice.
     */
    public int selectedItem = -1;
    /**
     * When true, confirm opens the pay dialog instead of returning; onPageSelected and
     * resetSelection both clear it.
     */
    public boolean vipRequired;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tuner_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // Init Fragment
        fragmentPage0 = SelectTunerFragment.newInstance(0);
        fragmentPage1 = SelectTunerFragment.newInstance(1);
        fragmentPage2 = SelectTunerFragment.newInstance(2);
        fragmentPage3 = SelectTunerFragment.newInstance(3);
        fragmentPage4 = SelectTunerFragment.newInstance(4);
        fragmentPage5 = SelectTunerFragment.newInstance(5);
        fragments.add(fragmentPage0);
        fragments.add(fragmentPage1);
        fragments.add(fragmentPage2);
        fragments.add(fragmentPage3);
        fragments.add(fragmentPage4);
        fragments.add(fragmentPage5);
        fragmentManager = getSupportFragmentManager();
        // The fragment list must be complete before this call because the adapter is built from
        // it; tunerItems is created only afterwards and stays null until initViewPager returns.
        initViewPager();
        initTunerItems();
    }

    /**
     * Current tuning index that confirm would return.
     */
    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Tuning table built in initTunerItems; null before initViews reaches that call.
     */
    public List<TuningGroup> getTunerItems() {
        return tunerItems;
    }

    /**
     * Handles close and confirm. Confirm is resolved in this order: pro access returns at once,
     * vipRequired opens the pay dialog, otherwise one free use is consumed if any remain, and with
     * none left the video dialog is offered instead.
     */
    @OnClick({R.id.iv_select_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.iv_select_close) {
            finish();
        } else if (id == R.id.tv_sure) {
            // Works as a flag: it stays 1 unless a free use is consumed below, and 1 means the
            // video dialog is shown.
            int j = 1;
            Log.e("ad13w", PreferenceUtil.getInt("freeUseTimes", 1) + "ss" + selectedItem);
            // Pro users skip every limit and the free-use counter is not touched; watchAd is false
            // because no ad was played.
            if (App.getSharedInstance().hasProAccess()) {
                Intent data = new Intent();
                data.putExtra("select", selectedItem);
                data.putExtra("watchAd", false);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            //付费才解锁
            if (vipRequired) {
                // With vipRequired set the free-use counter is left alone and the pay dialog opens
                // with code 1211, the same code the VIP-selection dialog uses.
                VipManager.getInstance().showPayDialog(this, 1211);
                return;
            }
            // The fallback 1 gives a device with no stored count one free confirm: it stores 0 and
            // returns, then the next confirm reads 0 and gets the video dialog.
            if (PreferenceUtil.getInt("freeUseTimes", 1) > 0) {
                PreferenceUtil.put("freeUseTimes", PreferenceUtil.getInt("freeUseTimes", 1) - 1);
                j = 0;
            }
            if (j != 0) {
                onAction("metronome_time_error_dialog");
                showVideoDialog();
            } else {
                // Same result as the pro path; the free use was already subtracted above.
                Intent data = new Intent();
                data.putExtra("select", selectedItem);
                data.putExtra("watchAd", false);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Attaches the pager, opens it on the page that holds the persisted tuning, and stores that
     * page index under "initI".
     */
    public final void initViewPager() {
        mViewPager.setAdapter(new TunerPagerAdapter(fragmentManager, fragments));
        // A limit of 6 keeps all six pages within the offscreen range, so switching pages does not
        // tear any page fragment down.
        mViewPager.setOffscreenPageLimit(6);
        selectedItem = PreferenceUtil.getInt("selectTunerItem", 0);
        // Maps a tuning index to its page. Ukulele tunings 1, 8, 9, 10 go to page 2; bass 2, 3, 11
        // to page 1; violin 4, 12, 13 to page 3; cello 14 to page 4; viola 15 to page 5.
        // Everything else, including 0, 5 to 7 and 16 to 21, goes to guitar page 0. For example a
        // stored 9 opens page 2.
        switch (selectedItem) {
            case 1:
            case 8:
            case 9:
            case 10:
                mViewPager.setCurrentItem(2);
                PreferenceUtil.put("initI", 2);
                break;
            case 2:
            case 3:
            case 11:
                mViewPager.setCurrentItem(1);
                PreferenceUtil.put("initI", 1);
                break;
            case 4:
            case 12:
            case 13:
                mViewPager.setCurrentItem(3);
                PreferenceUtil.put("initI", 3);
                break;
            case 14:
                mViewPager.setCurrentItem(4);
                PreferenceUtil.put("initI", 4);
                break;
            case 15:
                mViewPager.setCurrentItem(5);
                PreferenceUtil.put("initI", 5);
                break;
            default:
                mViewPager.setCurrentItem(0);
                PreferenceUtil.put("initI", 0);
                break;
        }
        // The listener is attached after setCurrentItem, so the initial positioning does not fire
        // onPageSelected and the persisted selectedItem stays in place until the user changes
        // page.
        mViewPager.setOnPageChangeListener(new TunerPageChangeListener());
    }

    /**
     * Builds the tuning table. Each entry's position matches its list index, and the page mapping
     * in initViewPager and the stored selection indices rely on that match.
     */
    public void initTunerItems() {
        tunerItems = new ArrayList<>();
        TuningGroup tuningGroup = new TuningGroup();
        tuningGroup.iconRes = R.mipmap.icon_guitar;
        tuningGroup.title = getString(R.string.guitar);
        tuningGroup.tuning = new GuitarTuning();
        tuningGroup.position = 0;
        tunerItems.add(tuningGroup);

        // 尤克里里
        TuningGroup tuningGroup2 = new TuningGroup();
        tuningGroup2.iconRes = R.mipmap.icon_ukulele;
        tuningGroup2.title = getString(R.string.ukulele);
        tuningGroup2.tuning = new UkuleleStandardTuning();
        tuningGroup2.position = 1;
        tunerItems.add(tuningGroup2);

        TuningGroup tuningGroup3 = new TuningGroup();
        tuningGroup3.iconRes = R.mipmap.icon_base_4;
        tuningGroup3.title = getString(R.string.base_4);
        tuningGroup3.tuning = new BassFourStringTuning();
        tuningGroup3.position = 2;
        tunerItems.add(tuningGroup3);

        TuningGroup tuningGroup4 = new TuningGroup();
        tuningGroup4.iconRes = R.mipmap.icon_base_5;
        tuningGroup4.title = getString(R.string.base_5);
        tuningGroup4.tuning = new BassFiveStringTuning();
        tuningGroup4.position = 3;
        tunerItems.add(tuningGroup4);

        // 小提琴
        TuningGroup tuningGroup5 = new TuningGroup();
        tuningGroup5.iconRes = R.mipmap.icon_violin;
        tuningGroup5.title = getString(R.string.violin);
        tuningGroup5.tuning = new ViolinTuning();
        tuningGroup5.position = 4;
        tunerItems.add(tuningGroup5);

        // From here on, entries share the icon_base_5 icon and fixed titles; their page grouping
        // comes only from the index ranges in initViewPager.
        TuningGroup tuningGroup6 = new TuningGroup();
        tuningGroup6.iconRes = R.mipmap.icon_base_5;
        tuningGroup6.title = "吉他";
        tuningGroup6.tuning = new GuitarDropDTuning();
        tuningGroup6.position = 5;
        tunerItems.add(tuningGroup6);

        TuningGroup tuningGroup7 = new TuningGroup();
        tuningGroup7.iconRes = R.mipmap.icon_base_5;
        tuningGroup7.title = "吉他";
        tuningGroup7.tuning = new GuitarDropCSharpTuning();
        tuningGroup7.position = 6;
        tunerItems.add(tuningGroup7);


        TuningGroup tuningGroup8 = new TuningGroup();
        tuningGroup8.iconRes = R.mipmap.icon_base_5;
        tuningGroup8.title = "吉他";
        tuningGroup8.tuning = new GuitarLowDTuning();
        tuningGroup8.position = 7;
        tunerItems.add(tuningGroup8);

        TuningGroup tuningGroup9 = new TuningGroup();
        tuningGroup9.iconRes = R.mipmap.icon_base_5;
        tuningGroup9.title = "尤克里里";
        tuningGroup9.tuning = new UkuleleBaritoneTuning();
        tuningGroup9.position = 8;
        tunerItems.add(tuningGroup9);

        TuningGroup tuningGroup10 = new TuningGroup();
        tuningGroup10.iconRes = R.mipmap.icon_base_5;
        tuningGroup10.title = "尤克里里";
        tuningGroup10.tuning = new UkuleleLowGTuning();
        tuningGroup10.position = 9;
        tunerItems.add(tuningGroup10);

        TuningGroup tuningGroup11 = new TuningGroup();
        tuningGroup11.iconRes = R.mipmap.icon_base_5;
        tuningGroup11.title = "尤克里里";
        tuningGroup11.tuning = new GuitaleleTuning();
        tuningGroup11.position = 10;
        tunerItems.add(tuningGroup11);

        TuningGroup tuningGroup12 = new TuningGroup();
        tuningGroup12.iconRes = R.mipmap.icon_base_5;
        tuningGroup12.title = "贝斯";
        tuningGroup12.tuning = new BassSixStringTuning();
        tuningGroup12.position = 11;
        tunerItems.add(tuningGroup12);

        TuningGroup tuningGroup13 = new TuningGroup();
        tuningGroup13.iconRes = R.mipmap.icon_base_5;
        tuningGroup13.title = "小提琴";
        tuningGroup13.tuning = new CarnaticViolinTuning();
        tuningGroup13.position = 12;
        tunerItems.add(tuningGroup13);

        TuningGroup tuningGroup14 = new TuningGroup();
        tuningGroup14.iconRes = R.mipmap.icon_base_5;
        tuningGroup14.title = "小提琴";
        tuningGroup14.tuning = new FiveStringViolinTuning();
        tuningGroup14.position = 13;
        tunerItems.add(tuningGroup14);

        TuningGroup tuningGroup15 = new TuningGroup();
        tuningGroup15.iconRes = R.mipmap.icon_base_5;
        tuningGroup15.title = "大提琴";
        tuningGroup15.tuning = new CelloTuning();
        tuningGroup15.position = 14;
        tunerItems.add(tuningGroup15);

        TuningGroup tuningGroup16 = new TuningGroup();
        tuningGroup16.iconRes = R.mipmap.icon_base_5;
        tuningGroup16.title = "中提琴";
        tuningGroup16.tuning = new ViolaTuning();
        tuningGroup16.position = 15;
        tunerItems.add(tuningGroup16);

        TuningGroup tuningGroup17 = new TuningGroup();
        tuningGroup17.iconRes = R.mipmap.icon_base_5;
        tuningGroup17.title = "吉他";
        tuningGroup17.tuning = new GuitarDoubleDropDTuning();
        tuningGroup17.position = 16;
        tunerItems.add(tuningGroup17);
        TuningGroup tuningGroup18 = new TuningGroup();
        tuningGroup18.iconRes = R.mipmap.icon_base_5;
        tuningGroup18.title = "吉他";
        tuningGroup18.tuning = new GuitarOpenETuning();
        tuningGroup18.position = 17;
        tunerItems.add(tuningGroup18);
        TuningGroup tuningGroup19 = new TuningGroup();
        tuningGroup19.iconRes = R.mipmap.icon_base_5;
        tuningGroup19.title = "吉他";
        tuningGroup19.tuning = new GuitarOpenATuning();
        tuningGroup19.position = 18;
        tunerItems.add(tuningGroup19);
        TuningGroup tuningGroup20 = new TuningGroup();
        tuningGroup20.iconRes = R.mipmap.icon_base_5;
        tuningGroup20.title = "吉他";
        tuningGroup20.tuning = new GuitarOpenDTuning();
        tuningGroup20.position = 19;
        tunerItems.add(tuningGroup20);
        TuningGroup tuningGroup21 = new TuningGroup();
        tuningGroup21.iconRes = R.mipmap.icon_base_5;
        tuningGroup21.title = "吉他";
        tuningGroup21.tuning = new GuitarOpenGTuning();
        tuningGroup21.position = 20;
        tunerItems.add(tuningGroup21);
        TuningGroup tuningGroup22 = new TuningGroup();
        tuningGroup22.iconRes = R.mipmap.icon_base_5;
        tuningGroup22.title = "吉他";
        tuningGroup22.tuning = new GuitarAllFourthsTuning();
        tuningGroup22.position = 21;
        tunerItems.add(tuningGroup22);
    }

    /**
     * Offers a locked tuning for payment or a rewarded ad.
     */
    public final void showSelectVipDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_select_vip)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
        .dismissOnClick(R.id.iv_data_error_close)
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                ConstraintLayout btn = holder.getView(R.id.btn_unlimited_time);
                ConstraintLayout btn1 = holder.getView(R.id.btn_get_pro);
                addScaleTouch(btn1);
                addScaleTouch(btn);
            }
        })
        .onClick(R.id.btn_get_pro, ((pendingDialog, view)-> {
            // Storing the layer lets the ad callbacks, resetSelection or onDestroy close this
            // dialog later.
            this.pendingDialog = pendingDialog;
            VipManager.getInstance().showPayDialog(TunerSelectActivity.this, 1211);
        }))
        .onClick(R.id.btn_unlimited_time, ((pendingDialog, view)-> {
            this.pendingDialog = pendingDialog;
            // adDialog false sends the ad result to the branch that unlocks savedSelect rather
            // than the task chain; that branch never reads the -1 userMode.
            showRewardAd(false, -1,"");
            onAction("zkazk1");
        }));
        dialog.show();
    }
    /**
     * Takes a tuning index and whether it needs pro. If pro, it shows the VIP dialog and parks the
     * index in savedSelect, leaving selectedItem as it was until payment or an ad settles it.
     * Otherwise the index becomes the selection at once.
     */
    public void updateSelection(boolean pro,int item) {
        if (pro) {
            showSelectVipDialog();
            savedSelect = item;
        } else {
            selectedItem = item;
        }
    }
    /**
     * Keeps the background, selection and confirm label in step with the visible page.
     */
    public class TunerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * For each page it sets the colour, tunerIndex and selectedPage, and replaces selectedItem
         * with that fragment's own selected position, so swiping changes the tuning confirm
         * returns. Pages 3 to 5 also preset savedSelect. A position outside 0 to 5 matches no case
         * and leaves those fields unchanged.
         */
        @Override  public void onPageSelected(int position) {
            vipRequired = false;
            switch (position) {
                case 0:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    tunerIndex = 0;
                    selectedPage = 0;
                    selectedItem = fragmentPage0.getSelectedPosition();
                    break;
                case 1:
                    cl_bg.setBackgroundColor(0xFFBEDDCE);
                    tunerIndex = 1;
                    selectedPage = 1;
                    selectedItem = fragmentPage1.getSelectedPosition();
                    break;
                case 2:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    tunerIndex = 2;
                    selectedPage = 2;
                    selectedItem = fragmentPage2.getSelectedPosition();
                    break;
                case 3:
                    cl_bg.setBackgroundColor(0xFFFFC7B9);
                    tunerIndex = 3;
                    savedSelect = 4;
                    selectedItem = fragmentPage3.getSelectedPosition();
                    selectedPage = 3;
                    break;
                case 4:
                    cl_bg.setBackgroundColor(0xFFF5D7C7);
                    tunerIndex = 4;
                    savedSelect = 14;
                    selectedItem = fragmentPage4.getSelectedPosition();
                    selectedPage = 4;
                    break;
                case 5:
                    cl_bg.setBackgroundColor(0xFFFFC7B9);
                    tunerIndex = 5;
                    savedSelect = 15;
                    selectedItem = fragmentPage5.getSelectedPosition();
                    selectedPage = 5;
            }
            // vipRequired was cleared at the top of this method, so this check sees that cleared
            // value.
            if (vipRequired) {
                tv_sure.setText("购买VIP会员使用");
                tv_sure.setTextColor(0xFFB32121);
            } else {
                tv_sure.setText("确认");
                tv_sure.setTextColor(0xFF52392C);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Drops a pending locked choice. It restores selectedItem from savedSelect, resets the confirm
     * label, and has every page adapter redraw with tunerIndex and savedSelect. It then closes the
     * pending dialog if that dialog is still visible.
     */
    public void resetSelection() {
        vipRequired = false;
        selectedItem = savedSelect;
        tv_sure.setText("确认");
        tv_sure.setTextColor(0xFF52392C);
        fragmentPage0.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        fragmentPage1.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        fragmentPage2.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        fragmentPage3.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        fragmentPage4.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        fragmentPage5.tunerAdapter.refreshSelection(tunerIndex, savedSelect);
        if (pendingDialog != null && pendingDialog.isShow()) {
            pendingDialog.dismiss();
        }
    }
    /**
     * Shown when confirm finds no free uses left. It offers three routes: pay with code 1210,
     * watch one rewarded ad with userMode 0, or start the task chain through cl_task.
     */
    public final void showVideoDialog() {

        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_video)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000))
        .dismissOnClick(R.id.ivDismiss)
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                (holder.getView(R.id.ivDismiss)).setVisibility(View.VISIBLE);
                // Stored so that a failed ad can close this dialog through pendingDialog.
                pendingDialog = holder;
                ((TextView) holder.getView(R.id.tv_times)).setText("做任务领取" + Integer.valueOf(BFYConfig.getOtherParamsForKey("TaskFreeTimes", "10")) + "次调音");
                ((TextView) holder.getView(R.id.tv_ad)).setText("试用" + Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) + "次调音");
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, 1210);
            }
        })
        .onClick(R.id.btn_unlimited_time, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                // userMode 0: on success the stored free count is replaced and the activity
                // finishes with watchAd true.
                showRewardAd(true, 0,"");//true表示为adDialog
            }
        })
        .onClick(R.id.cl_task, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                // The video dialog closes before the first task step opens, so only one of them is
                // on screen.
                holder.dismiss();
                showTaskStartOneDialog();
            }
        });

        dialog.show();
    }
    // 显示模态窗 : 任务开始第一步
    public final void showTaskStartOneDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_start_1)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_99000000))
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                // Stops the countdown so its onFinish cannot start an ad after the dialog is gone.
                countDownTimer.cancel();
            }
        })
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                // Points taskDialog at this step so the ad's success callback can close it before
                // the next step opens.
                taskDialog= holder;
                countdownText = holder.getView(R.id.tv_start);
                ((TextView)(holder.getView(R.id.tv_update_tip))).setText("完成3个小任务\n解锁"+Integer.valueOf(BFYConfig.getOtherParamsForKey("TaskFreeTimes", "10")) + "次调音，想调就调");
                // Any countdown left from an earlier step is cancelled first, so two timers never
                // write to the shared countdownText.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //创建倒计时类
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Integer division truncates, so 4987 ms remaining shows as 4.
                        l /= 1000;
                        Log.e("19194","l: "+l);
                        countdownText.setText("开始第1个任务 (" + l + "）");
                    }

                    @Override
                    public void onFinish() {
                        // The countdown ran out without a tap, so the ad starts automatically.
                        showRewardAd( true, 1,"");
                    }
                }.start();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                showRewardAd( true, 1,"");
                // Cancelled after the ad starts so onFinish cannot launch a second ad.
                countDownTimer.cancel();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                // Stops the countdown and restores the plain label before opening the pay dialog
                // with code -10; this step stays open.
                countDownTimer.cancel();
                if (countdownText != null) {
                    countdownText.setText("开始第1个任务");
                }

                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }
    /**
     * Label of the active step's countdown, rebound by each step's bindData.
     */
    public TextView countdownText;
    /**
     * Single timer shared by all task steps; each step cancels the previous one before starting
     * its own.
     */
    public CountDownTimer countDownTimer;
    /**
     * Task step currently shown; closed on ad success, in finishWithResult and in onDestroy.
     */
    public DialogLayer taskDialog;
    /**
     * Second task step, built like the first, but its ad uses userMode 2, which leads to step
     * three. Closing it does not end the chain: it opens showTaskBackOneDialog, which restarts
     * step two's countdown.
     */
    public void showTaskStartTwoDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_start_2)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000))
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                showTaskBackOneDialog();
            }
        })
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                taskDialog= holder;
                countdownText = holder.getView(R.id.tv_start);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //创建倒计时类
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        l /= 1000;
                        Log.e("19194","l: "+l);
                        countdownText.setText("开始第2个任务 (" + l + "）");
                    }

                    @Override
                    public void onFinish() {
                        showRewardAd(true, 2,"");
                    }
                }.start();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                showRewardAd(true, 2,"");
                countDownTimer.cancel();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                if (countdownText != null) {
                    countdownText.setText("开始第2个任务");
                }
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }
    /**
     * Shown when step three is closed. Its countdown or button runs the userMode 3 ad that leads
     * to the grant dialog. Close and tvComplaints both dismiss it and stop the countdown, ending
     * the chain.
     */
    public final void showTaskBackTwoDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_back_2)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_99000000))
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
            }
        })

        .onClickToDismiss(R.id.tvComplaints, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
            }
        })
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                taskDialog= holder;
                countdownText = holder.getView(R.id.tv_start);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //创建倒计时类
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        l /= 1000;
                        Log.e("19194","l: "+l);
                        countdownText.setText("完成最后1个任务 (" + l + "）");
                    }

                    @Override
                    public void onFinish() {
                        showRewardAd(true, 3,"");
                    }
                }.start();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                showRewardAd(true, 3,"");
                countDownTimer.cancel();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                if (countdownText != null) {
                    countdownText.setText("完成最后1个任务");
                }
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }
    /**
     * Third task step; a successful userMode 3 ad opens the grant dialog. Closing it opens
     * showTaskBackTwoDialog instead of ending the chain.
     */
    public void showTaskStartThreeDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_start_3)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000))
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                showTaskBackTwoDialog();
            }
        })
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                taskDialog= holder;
                countdownText = holder.getView(R.id.tv_start);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //创建倒计时类
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        l /= 1000;
                        Log.e("19194","l: "+l);
                        countdownText.setText("完成最后1个任务 (" + l + "）");
                    }

                    @Override
                    public void onFinish() {
                        showRewardAd(true, 3,"");
                    }
                }.start();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                showRewardAd(true, 3,"");
                countDownTimer.cancel();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                if (countdownText != null) {
                    countdownText.setText("完成最后1个任务");
                }
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }
    /**
     * Final step with no countdown. It shows the granted count, and both close and btn_get_pro
     * store the free uses and return the selection. cl_vip opens the pay dialog and leaves this
     * step open.
     */
    public final void showTaskStartFourDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_start_4)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_cc000000))
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                taskDialog = holder;
                ((TextView) holder.getView(R.id.tv_times)).setText("获得" + Integer.valueOf(BFYConfig.getOtherParamsForKey("TaskFreeTimes", "10")) + "次调音次数");
            }
        })
        .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                grantFreeTimesAndFinish();
                holder.dismiss();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                grantFreeTimesAndFinish();
                holder.dismiss();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }

    /**
     * Shown when step two is closed. It restarts a countdown that runs the userMode 2 ad, so
     * completing it continues at step three. Close and tvComplaints dismiss it and stop the
     * countdown.
     */
    public final void showTaskBackOneDialog() {
        DialogLayer dialog = DialogLayer.with(this)
        .contentView(R.layout.dialog_task_back_1)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .backgroundColorInt(ContextCompat.getColor(this, R.color.color_99000000))
        .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
            }
        })

        .onClickToDismiss(R.id.tvComplaints, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
            }
        })
        .bindData(new LayerManager.DataBinder() {
            @Override
            public void bind(DialogLayer holder) {
                taskDialog= holder;
                countdownText = holder.getView(R.id.tv_start);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                //创建倒计时类
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {
                        l /= 1000;
                        Log.e("19194","l: "+l);
                        countdownText.setText("开始第2个任务 (" + l + "）");
                    }

                    @Override
                    public void onFinish() {

                        showRewardAd(true, 2,"");
                    }
                }.start();
            }
        })
        .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                showRewardAd( true, 2,"");
                countDownTimer.cancel();
            }
        })
        .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                countDownTimer.cancel();
                if (countdownText != null) {
                    countdownText.setText("开始第2个任务");
                }
                VipManager.getInstance().showPayDialog(TunerSelectActivity.this, -10);
            }
        });
        dialog.show();
    }

    /**
     * Stops a task countdown and closes any dialog layers still showing so they do not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from starting an ad for a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pendingDialog != null && pendingDialog.isShow()) {
            pendingDialog.dismiss();
        }
        if (taskDialog != null && taskDialog.isShow()) {
            taskDialog.dismiss();
        }
    }

    /**
     * Shows the rewarded ad through ConfirmDialog with the given channel; every call here passes
     * an empty string. With adDialog true, success follows userMode: 0 restores the ad's free uses
     * and finishes, 1 to 3 open the next step, any other value only closes the current step. With
     * adDialog false, success unlocks savedSelect. Failure closes only pendingDialog and leaves
     * taskDialog and the countdown as they are.
     */
    public final void showRewardAd( boolean adDialog, int userMode,String channel) {
        ConfirmDialog.show(this, channel,  false, new AdCallback() {
            @Override
            public void onAdFailure() {
                if (pendingDialog != null && pendingDialog.isShow()) {
                    pendingDialog.dismiss();
                }
            }

            @Override
            public void onAdSuccess() {
                if (adDialog) {
                    // The step that played the ad gives way to the next one.
                    if (taskDialog != null && taskDialog.isShow()) {
                        taskDialog.dismiss();
                    }
                    if (userMode ==0) {
                        // Stores one less than the configured count because this same finish
                        // already returns a selection; with the fallback "1" the stored count is
                        // 0. Integer.valueOf throws NumberFormatException if the configured value
                        // is not numeric.
                        PreferenceUtil.put("freeUseTimes", Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1"))-1);
                        finishWithResult(false);
                    } else if (userMode == 1) {
                        showTaskStartTwoDialog();
                    } else if (userMode == 2) {
                        showTaskStartThreeDialog();
                    } else if (userMode == 3) {
                        showTaskStartFourDialog();
                    }
                } else {
                    // Records that savedSelect was unlocked by an ad under a key ending in its
                    // index, e.g. "music_ad_get_14" for the cello entry.
                    PreferenceUtil.put("music_ad_get_" + savedSelect, true);
                    selectedItem = savedSelect;
                    finishWithResult(false);
                }
            }
        });
    }
    /**
     * Ends the task chain: it stores the task grant minus one for the selection being returned now
     * (the fallback "10" stores 9), then returns with watchAd false.
     */
    public final void grantFreeTimesAndFinish() {
        PreferenceUtil.put("freeUseTimes", Integer.valueOf(BFYConfig.getOtherParamsForKey("TaskFreeTimes", "10")) - 1);
        finishWithResult(true);
    }
    /**
     * Builds the result for the ad and task paths and closes any visible task step first. listen
     * true returns watchAd false and leaves "watch_ad_times" alone. listen false adds one to that
     * counter, starting from 0 when it is absent, and returns watchAd true.
     */
    public void finishWithResult(boolean listen) {
        if (taskDialog != null && taskDialog.isShow()) {
            taskDialog.dismiss();
        }
        Intent data = new Intent();
        data.putExtra("select", selectedItem);
        if (listen) {
            data.putExtra("watchAd", false);
        } else {
            PreferenceUtil.put("watch_ad_times", PreferenceUtil.getInt("watch_ad_times", 0) + 1);
            data.putExtra("watchAd", true);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
