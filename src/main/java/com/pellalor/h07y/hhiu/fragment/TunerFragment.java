/*
 * Runs a microphone instrument tuner screen: a background PitchTask turns TarsosDSP pitch results
 * into averaged PitchDifference batches that both dashboard views display, while the fragment
 * switches among 22 preset tunings or a single hand-picked note. Recording starts from initView
 * once the record-audio permission holds, is cancelled by onPause, onDetach and the title click
 * that opens the tuning chooser, and is rebuilt as a new task by onResume or startListener. Static
 * fields (tuningPosition, isAuto, isRecord, pitchAdjuster, singleTuning, pitchDifferences) carry
 * the selection and the gates shared by the UI thread, the audio thread and static helpers such as
 * getCurrentTuning. A free-use counter kept in preferences is spent by showRewardVideoDialog and
 * the Save button and refilled by the reward callbacks; when it reaches zero, readings pause and
 * the ad or purchase dialogs appear.
 */
package com.pellalor.h07y.hhiu.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchProcessor;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.app.App;
import com.pellalor.h07y.hhiu.tuner.PitchDifference;
import com.pellalor.h07y.hhiu.widget.DashBoardBottomLayout;
import com.pellalor.h07y.hhiu.widget.DashBoardRelativeLayout;
import com.pellalor.h07y.hhiu.widget.MyLinearLayoutManager;
import com.pellalor.h07y.hhiu.widget.MyViewPager;

import lib.common.util.prefs.PreferenceHelper;
import app.tuner.ui.TunerModeAdapter;
import lib.tuner.app.core.base.BaseFragment;
import app.tuner.model.TuningGroup;
import app.music.Tuning;
import app.music.TuningProvider;
import lib.tuner.app.core.tuning.PitchAdjuster;
import lib.tuner.app.core.tuning.PitchAverager;
import lib.tuner.app.core.tuning.PitchDifferenceFactory;
import lib.tuner.app.core.tuning.TuningFactory;
import app.music.tuner.core.sound.tuning.BassFourStringTuning;
import app.music.tuner.core.sound.tuning.BassFiveStringTuning;
import app.music.tuner.core.sound.tuning.BassSixStringTuning;
import app.music.tuner.core.sound.tuning.CarnaticViolinTuning;
import app.music.tuner.core.sound.tuning.CelloTuning;
import app.music.tuner.core.sound.tuning.FiveStringViolinTuning;
import app.music.tuner.core.sound.tuning.GuitaleleTuning;
import app.music.tuning.GuitarAllFourthsTuning;
import app.music.tuning.GuitarDoubleDropDTuning;
import app.music.tuning.GuitarDropCSharpTuning;
import app.music.tuning.GuitarDropDTuning;
import app.music.tuning.GuitarLowDTuning;
import app.music.tuning.GuitarOpenATuning;
import app.music.tuning.GuitarOpenDTuning;
import app.music.tuning.GuitarOpenETuning;
import app.music.tuning.GuitarOpenGTuning;
import app.music.tuner.core.sound.tuning.GuitarTuning;
import app.music.tuning.SingleTuning;
import app.music.tuning.UkuleleBaritoneTuning;
import app.music.tuning.UkuleleLowGTuning;
import app.music.tuning.UkuleleStandardTuning;
import app.music.tuner.core.sound.tuning.ViolaTuning;
import app.music.tuning.ViolinTuning;
import pro.ChoiceCallback;
import pro.EventLogger;
import pro.PermissionDialog;
import pro.PermissionUtil;
import pro.ResourceReleaser;
import pro.VipManager;

import java.util.ArrayList;
import java.util.List;

import layer.dialog.core.AnimatorHelper;
import layer.dialog.core.DialogLayer;
import layer.dialog.core.DialogListeners;

public class TunerFragment extends BaseFragment {

    /**
     * Set to TIME by startTime and put back to 0 by runnable 60 seconds after the latest startTime
     * call.
     */
    public int mTime;
    /**
     * Views bound by ButterKnife; they stay null until binding has run, which is why
     * handleReceiver and changeColor test cl_bottom and cl_top before touching anything.
     */
    @BindView(R.id.rl_dash_board)
    public DashBoardRelativeLayout rlDashBoard;
    @BindView(R.id.bl_dash_board)
    public DashBoardBottomLayout blDashBoard;
    @BindView(R.id.switch_dash)
    public Switch dashSwitch;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_change_mode)
    public TextView tv_change_mode;
    @BindView(R.id.tv_pro_date)
    public TextView tv_pro_date;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.cl_bottom)
    public FrameLayout cl_bottom;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.tb)
    public FrameLayout tb;
    /**
     * CURRENT_TUNING and REFERENCE_PITCH are keys inside the PREFS_FILE preference file, separate
     * from the PreferenceUtil keys used elsewhere.
     */
    public static final String CURRENT_TUNING = "current_tuning";
    public static final String POSITION = "POSITION";
    public static final String PREFS_FILE = "prefs_file";
    public static final String REFERENCE_PITCH = "reference_pitch";
    public static final String TAG_HOME_FRAGMENT = "home_fragment";

    /**
     * Number of raw pitch readings averaged into one dashboard update; at one reading per
     * 1024-sample hop this is 15 × 1024 = 15360 samples, about 0.35 s at 44100 Hz.
     */
    public static final int MIN_ITEMS_COUNT = 15;
    public static final int SAMPLE_RATE = 44100;
    /**
     * A 4096-sample window at 44100 Hz spans about 93 ms; with OVERLAP 3072 the dispatcher
     * advances 4096 − 3072 = 1024 samples, about 23 ms, between pitch estimates.
     */
    public static final int BUFFER_SIZE = 4096;
    /**
     * Milliseconds (one minute) that startTime waits before runnable resets mTime.
     */
    public static final int TIME = 60000;
    public static final int OVERLAP = 3072;
    /**
     * Set by the pitch handler on the first reading that passes its gates and cleared by
     * PitchTask.stopRecording when the dispatcher is stopped.
     */
    public static boolean IS_RECORDING = false;

    /**
     * Index into tuningBeans of the tuning in use; static so getCurrentTuning, which is static,
     * can read it.
     */
    public static int tuningPosition;
    /**
     * Shared by the audio thread, which appends to it, and the UI thread, which clears it, so each
     * access holds the list's own monitor.
     */
    public static List<PitchDifference> pitchDifferences = new ArrayList<>();
    public static PitchAdjuster pitchAdjuster;
    public static SingleTuning singleTuning;
    /**
     * True for automatic note detection, false when the user has picked a single note; the
     * dashboard switch writes it and it outlives the fragment instance.
     */
    public static boolean isAuto = true;
    public List<TuningGroup> tuningBeans;
    /**
     * When false the pitch handler drops every reading, which is how the tuner pauses while the
     * free-use counter is exhausted.
     */
    public static boolean isRecord = true;
    /**
     * The running task; replaced by a new instance on each restart, since an AsyncTask can only be
     * executed once.
     */
    public PitchTask pitchListener;
    public CountDownTimer countDownTimer;

    public TunerModeAdapter tunerSelectAdapter;
    public MyViewPager viewPager;
    public TextView tv_tuner_title;
    public TextView tv_save;
    public ImageView iv_back;

    /**
     * DialogLayer fields hold whichever dialog instance was bound last, so other methods can test
     * isShow() and dismiss it from reward or purchase callbacks.
     */
    public DialogLayer recordAnyLayer;

    public DialogLayer threeAdAnyLayer;

    public DialogLayer videoAnyLayer;

    public DialogLayer adAnyLayer, tyAnyLayer;

    public DialogLayer sfAnyLayer;

    public String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO};
    /**
     * Selection pending inside the tuning chooser; it only becomes tuningPosition when Save is
     * pressed.
     */
    public int myTuningPosition;
    public int selectTuner;
    /**
     * One-shot flag: showRewardVideoDialog checks and spends the free-use counter only when it is
     * true, so auto-mode readings consume at most one use per arming.
     */
    public boolean isReadVideoDialog = false;

    /**
     * Cleared around programmatic setChecked calls so the switch listener can tell a user toggle
     * from one made by code.
     */
    public boolean isClickSwitch = true;
    public Handler mHandler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mTime = 0;
        }
    };
    /**
     * runnableRelease is reposted after every averaged reading; it only runs once 5 seconds pass
     * without a new one, then blanks the top display and refreshes the bottom bar.
     */
    public Handler mHandlerRelease = new Handler();
    public Runnable runnableRelease = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;
            rlDashBoard.resetDisplay();
            blDashBoard.refreshExpanded();
        }
    };
    public boolean canSave;
    public boolean watchAd;
    public boolean banClickVip;
    /**
     * Posts twoRunnable 2 seconds after a mode change so the mode tip is followed by the top tip;
     * initSwitch removes any pending post first so rapid toggles leave just one.
     */
    public Handler TwoHandler = new Handler();
    public Runnable twoRunnable = new Runnable() {
        @Override
        public void run() {
            rlDashBoard.showTopTips();
        }
    };
    /**
     * Set by onDetach and reset by initView; onProgressUpdate reads it to drop late results.
     */
    public boolean destroyed = false;
    public boolean test = false;

    public boolean isAutoMode() {
        return isAuto;
    }

    /**
     * Only reset here, by showTimesErrorDialog.
     */
    public int mAdError = 0;

    /**
     * The null test guards against synchronizing on null, which would throw.
     */
    private void clearReadings() {
        if (pitchDifferences != null) {
            synchronized (pitchDifferences) {
                pitchDifferences.clear();
            }
        }
    }

    /**
     * Runs the TarsosDSP dispatcher on a background thread; pitchHandler is called on that thread
     * for each audio frame, while onProgressUpdate and onCancelled run on the main thread.
     */
    public class PitchTask extends AsyncTask<Void, PitchDifference, Void> {
        public AudioDispatcher dispatcher;
        /**
         * Checks in order: cancellation, the isRecord pause flag and canListener; only readings
         * that pass all three reach the averaging buffer.
         */
        private PitchDetectionHandler pitchHandler = (result, e) -> {
            // A cancelled task stops the microphone first, whether readings are taken or not.
            if (isCancelled()) {
                stopRecording();
                return;
            }
            // isRecord is false while the free-use dialog is waiting, so readings taken then are
            // neither buffered nor shown.
            if (!isRecord) return;
            if (!canListener()) return;
            // On the first gated reading the flag is raised and an empty progress update is
            // posted, which onProgressUpdate leaves alone because its branch needs at least one
            // element.
            if (!IS_RECORDING) {
                IS_RECORDING = true;
                publishProgress(new PitchDifference[0]);
            }
            float pitch = result.getPitch();
            // TarsosDSP reports −1 when it finds no pitch in a frame; such frames are skipped and
            // do not count toward MIN_ITEMS_COUNT.
            if (pitch != -1.0f) {
                // The raw frequency is first passed through pitchAdjuster, which initView builds
                // before recording starts, so a non-default reference pitch shifts every reading.
                float adjPitch = adjustPitch(pitch);
                PitchDifference pitchDifference = PitchDifferenceFactory.create(adjPitch);
                // clearReadings runs on the main thread, so the list is only touched under its lock.
                synchronized (pitchDifferences) {
                    // pitchDifferences is static and is emptied by clearReadings on every tuning or
                    // note change, so one batch never mixes readings taken against two targets.
                    pitchDifferences.add(pitchDifference);
                    // Once 15 readings are buffered they are averaged into one update and the
                    // buffer restarts, so the display changes in steps of about 0.35 s rather than
                    // per frame.
                    if (pitchDifferences.size() >= MIN_ITEMS_COUNT) {
                        PitchDifference averagePitchDifference = PitchAverager.average(pitchDifferences);
                        publishProgress(averagePitchDifference);
                        pitchDifferences.clear();
                    }
                }
            }
        };

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                PitchProcessor mPitchProcessor = new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, SAMPLE_RATE, BUFFER_SIZE, pitchHandler);
                dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(SAMPLE_RATE, BUFFER_SIZE, OVERLAP);
                dispatcher.addAudioProcessor(mPitchProcessor);
                // The "zxc13" flag makes the usage tips appear once only; they are posted to the
                // UI thread because this method runs in the background.
                if (!PreferenceUtil.getBoolean("zxc13", false)) {
                    PreferenceUtil.put("zxc13", true);
                    requireActivity().runOnUiThread(() -> showUseTips());
                }
                // Blocks for the task's whole life; cancel(true) alone does not end it, which is
                // why the handler calls stopRecording when it sees isCancelled.
                dispatcher.run();
            } catch (Exception e) {
                e.printStackTrace();
                showRecordDialog();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(PitchDifference... pitches) {
            if (tyAnyLayer != null && tyAnyLayer.isShow()) return;
            if (destroyed) return;
            if (pitches.length > 0 && pitches[0] != null) {
                mHandlerRelease.removeCallbacks(runnableRelease);
                mHandlerRelease.postDelayed(runnableRelease, 5 * 1000);
                if (isAuto) {
                    Log.e("sv13v131vg", "101088");
                    // showRewardVideoDialog does its counter work only when isReadVideoDialog is
                    // set, so most auto-mode updates just re-enable the wave.
                    TunerFragment.this.showRewardVideoDialog();
                    startTime();
                }
                if (!isAdded()) return;
                blDashBoard.setPitchDifference(pitches[0]);
                rlDashBoard.setPitchDifference(pitches[0]);
            }
        }

        @Override
        public void onCancelled(Void result) {
            stopRecording();
        }

        /**
         * Only clears IS_RECORDING when this call is the one that stops a running dispatcher.
         */
        public final void stopRecording() {
            if (dispatcher != null && !dispatcher.isStopped()) {
                dispatcher.stop();
                IS_RECORDING = false;
            }
        }


    }

    /**
     * Reads the reference pitch from PREFS_FILE, defaulting to 440 Hz, and keeps the previous
     * adjuster when the fragment is detached.
     */
    private void setPitchAdjuster() {
        if (isAdded()) {
            SharedPreferences sharedPref = requireContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            int currentReferencePitch = sharedPref.getInt(REFERENCE_PITCH, 440);
            pitchAdjuster = new PitchAdjuster(currentReferencePitch);
        }
    }

    /**
     * Builds the 22 tuning groups with position equal to their index in tuningBeans, which
     * pushTuner, updateTuning, getTunerName and the chooser's index arrays all rely on; the first
     * five have their own icon and resource name, the later ones reuse one icon and carry a
     * literal family label.
     */
    private void initTuning() {
        tuningPosition = 0;
        tuningBeans = new ArrayList<>();
        TuningGroup guitar = new TuningGroup();
        guitar.icon = R.mipmap.icon_guitar;
        guitar.name = getString(R.string.guitar);
        guitar.tuning = new GuitarTuning();
        guitar.position = 0;
        tuningBeans.add(guitar);
        TuningGroup ukulele = new TuningGroup();
        ukulele.icon = R.mipmap.icon_ukulele;
        ukulele.name = getString(R.string.ukulele);
        ukulele.tuning = new UkuleleStandardTuning();
        ukulele.position = 1;
        tuningBeans.add(ukulele);
        TuningGroup bass4 = new TuningGroup();
        bass4.icon = R.mipmap.icon_base_4;
        bass4.name = getString(R.string.base_4);
        bass4.tuning = new BassFourStringTuning();
        bass4.position = 2;
        tuningBeans.add(bass4);
        TuningGroup bass5 = new TuningGroup();
        bass5.icon = R.mipmap.icon_base_5;
        bass5.name = getString(R.string.base_5);
        bass5.tuning = new BassFiveStringTuning();
        bass5.position = 3;
        tuningBeans.add(bass5);
        TuningGroup violin = new TuningGroup();
        violin.icon = R.mipmap.icon_violin;
        violin.name = getString(R.string.violin);
        violin.tuning = new ViolinTuning();
        violin.position = 4;
        tuningBeans.add(violin);
        TuningGroup guitarDropD = new TuningGroup();
        guitarDropD.icon = R.mipmap.icon_base_5;
        // The name holds the instrument family, not the tuning variant, so every guitar variant
        // shares the label of the standard guitar.
        guitarDropD.name = "吉他";
        guitarDropD.tuning = new GuitarDropDTuning();
        guitarDropD.position = 5;
        tuningBeans.add(guitarDropD);
        TuningGroup guitarDropCSharp = new TuningGroup();
        guitarDropCSharp.icon = R.mipmap.icon_base_5;
        guitarDropCSharp.name = "吉他";
        guitarDropCSharp.tuning = new GuitarDropCSharpTuning();
        guitarDropCSharp.position = 6;
        tuningBeans.add(guitarDropCSharp);
        TuningGroup guitarLowD = new TuningGroup();
        guitarLowD.icon = R.mipmap.icon_base_5;
        guitarLowD.name = "吉他";
        guitarLowD.tuning = new GuitarLowDTuning();
        guitarLowD.position = 7;
        tuningBeans.add(guitarLowD);
        TuningGroup ukuleleBaritone = new TuningGroup();
        ukuleleBaritone.icon = R.mipmap.icon_base_5;
        ukuleleBaritone.name = "尤克里里";
        ukuleleBaritone.tuning = new UkuleleBaritoneTuning();
        ukuleleBaritone.position = 8;
        tuningBeans.add(ukuleleBaritone);
        TuningGroup ukuleleLowG = new TuningGroup();
        ukuleleLowG.icon = R.mipmap.icon_base_5;
        ukuleleLowG.name = "尤克里里";
        ukuleleLowG.tuning = new UkuleleLowGTuning();
        ukuleleLowG.position = 9;
        tuningBeans.add(ukuleleLowG);
        TuningGroup guitalele = new TuningGroup();
        guitalele.icon = R.mipmap.icon_base_5;
        guitalele.name = "尤克里里";
        guitalele.tuning = new GuitaleleTuning();
        guitalele.position = 10;
        tuningBeans.add(guitalele);
        TuningGroup bass6 = new TuningGroup();
        bass6.icon = R.mipmap.icon_base_5;
        bass6.name = "贝斯";
        bass6.tuning = new BassSixStringTuning();
        bass6.position = 11;
        tuningBeans.add(bass6);
        TuningGroup carnaticViolin = new TuningGroup();
        carnaticViolin.icon = R.mipmap.icon_base_5;
        carnaticViolin.name = "小提琴";
        carnaticViolin.tuning = new CarnaticViolinTuning();
        carnaticViolin.position = 12;
        tuningBeans.add(carnaticViolin);
        TuningGroup fiveStringViolin = new TuningGroup();
        fiveStringViolin.icon = R.mipmap.icon_base_5;
        fiveStringViolin.name = "小提琴";
        fiveStringViolin.tuning = new FiveStringViolinTuning();
        fiveStringViolin.position = 13;
        tuningBeans.add(fiveStringViolin);
        TuningGroup cello = new TuningGroup();
        cello.icon = R.mipmap.icon_base_5;
        cello.name = "大提琴";
        cello.tuning = new CelloTuning();
        cello.position = 14;
        tuningBeans.add(cello);
        TuningGroup viola = new TuningGroup();
        viola.icon = R.mipmap.icon_base_5;
        viola.name = "中提琴";
        viola.tuning = new ViolaTuning();
        viola.position = 15;
        tuningBeans.add(viola);
        TuningGroup guitarDoubleDropD = new TuningGroup();
        guitarDoubleDropD.icon = R.mipmap.icon_base_5;
        guitarDoubleDropD.name = "吉他";
        guitarDoubleDropD.tuning = new GuitarDoubleDropDTuning();
        guitarDoubleDropD.position = 16;
        tuningBeans.add(guitarDoubleDropD);
        TuningGroup guitarOpenE = new TuningGroup();
        guitarOpenE.icon = R.mipmap.icon_base_5;
        guitarOpenE.name = "吉他";
        guitarOpenE.tuning = new GuitarOpenETuning();
        guitarOpenE.position = 17;
        tuningBeans.add(guitarOpenE);
        TuningGroup guitarOpenA = new TuningGroup();
        guitarOpenA.icon = R.mipmap.icon_base_5;
        guitarOpenA.name = "吉他";
        guitarOpenA.tuning = new GuitarOpenATuning();
        guitarOpenA.position = 18;
        tuningBeans.add(guitarOpenA);
        TuningGroup guitarOpenD = new TuningGroup();
        guitarOpenD.icon = R.mipmap.icon_base_5;
        guitarOpenD.name = "吉他";
        guitarOpenD.tuning = new GuitarOpenDTuning();
        guitarOpenD.position = 19;
        tuningBeans.add(guitarOpenD);
        TuningGroup guitarOpenG = new TuningGroup();
        guitarOpenG.icon = R.mipmap.icon_base_5;
        guitarOpenG.name = "吉他";
        guitarOpenG.tuning = new GuitarOpenGTuning();
        guitarOpenG.position = 20;
        tuningBeans.add(guitarOpenG);
        TuningGroup guitarAllFourths = new TuningGroup();
        guitarAllFourths.icon = R.mipmap.icon_base_5;
        guitarAllFourths.name = "吉他";
        guitarAllFourths.tuning = new GuitarAllFourthsTuning();
        guitarAllFourths.position = 21;
        tuningBeans.add(guitarAllFourths);
        // Restores the last pushed tuning from "selectTunerItem"; a stored value outside 0–21
        // would make get throw.
        tuningPosition = PreferenceUtil.getInt("selectTunerItem", 0);
        updateTuning(tuningBeans.get(tuningPosition));
        setMainBg(tuningBeans.get(tuningPosition).name);
    }

    /**
     * Applies a tuning group to both dashboards and the title and records its position in
     * PREFS_FILE; a null group is ignored.
     */
    private void updateTuning(TuningGroup tuningGroup) {
        if (tuningGroup == null) {
            return;
        }
        // clearReadings runs first so readings collected against the previous tuning can't be
        // averaged into the new one.
        clearReadings();
        tuningPosition = tuningGroup.position;
        PreferenceHelper.forFile(PREFS_FILE).putInt(CURRENT_TUNING, tuningPosition);
        rlDashBoard.setPitchDifference(null);
        blDashBoard.setTuning(tuningGroup.tuning);
        tvTitle.setText(tuningGroup.name);
        // "initTunerT" is only raised when the family label changes: going from standard guitar
        // (0) to Drop D (5) keeps the same label and leaves both keys untouched, while going to
        // ukulele (1) writes them.
        if (!PreferenceUtil.getString("tunerName", "").equals(tuningGroup.name)) {
            PreferenceUtil.put("tunerName", tuningGroup.name);
            PreferenceUtil.put("initTunerT", true);
        }
        // In manual mode the first note of the new tuning is highlighted as the default target.
        if (!isAuto) {
            blDashBoard.highlightNote(tuningBeans.get(tuningPosition).tuning.getNotes()[0]);
        }
        // While the permission gate is raised, a toast still appears after the tuning changes,
        // saying recording permission is required.
        if (newRecordAnyLayer) {
            Toast.makeText(requireContext(), "调音功能无法使用，需开启录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Automatic mode, or manual mode before any note was chosen, asks TuningFactory for
     * tuningPosition + 1 (position 0 becomes 1); manual mode with a chosen note returns the shared
     * singleTuning.
     */
    public static TuningProvider getCurrentTuning() {
        TuningProvider tuning;
        if (isAuto || singleTuning == null) {
            tuning = TuningFactory.create(tuningPosition + 1);
        } else {
            tuning = TunerFragment.singleTuning;
        }
        return tuning;
    }

    /**
     * Depends on pitchAdjuster being set by setPitchAdjuster; called from the audio thread.
     */
    public static float adjustPitch(float pitchInHz) {
        return pitchAdjuster.adjust(pitchInHz);
    }

    /**
     * Opens the system details screen for this app's package; the exception is caught for devices
     * where no activity handles that intent.
     */
    private void openAppSettings(DialogLayer anyLayer, View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the chooser to its second page, disables Save and fills the list with the tuningBeans
     * entries named by num, in the given order; for example guitar's {0, 7, 5, …} lists standard,
     * Low D, Drop D first. It returns early if the chooser page views are not created yet.
     */
    public void clickSelectItem(String title, int[] num, int group) {
        if (tv_tuner_title == null) return;
        if (viewPager == null) return;
        setSave(false);
        viewPager.setCurrentItem(1);
        tv_tuner_title.setText(title);
        ArrayList<TuningGroup> list = new ArrayList<>();
        for (int i = 0; i < num.length; i++) {
            list.add(tuningBeans.get(num[i]));
        }
        tunerSelectAdapter.refresh(list, group, myTuningPosition);
    }

    /**
     * Only records the pending choice; Save in showTuningDialog compares it with tuningPosition.
     */
    public void pushData(TuningGroup tuningGroup) {
        myTuningPosition = tuningGroup.position;
    }

    /**
     * Closes the purchase prompt kept in threeAdAnyLayer, a field that is only assigned once its
     * buy button has been clicked.
     */
    public void cancelThreeAdAnyLayer() {
        if (threeAdAnyLayer != null && threeAdAnyLayer.isShow()) {
            threeAdAnyLayer.dismiss();
        }
    }

    /**
     * Permission gate: true while recording permission is missing or the first-run explanation is
     * pending; the slider, mode button and updateTuning show the permission toast instead of
     * working.
     */
    public boolean newRecordAnyLayer = false;

    /**
     * For non-pro users, shows the purchase prompt when "watch_ad_times" is a multiple of 3,
     * including 0: after the counter is raised to 3 or 6 it appears, while 4 and 5 return early.
     */
    private void showThreeAdDialog() {
        if (App.getSharedInstance().hasProAccess()) return;
        int times = PreferenceUtil.getInt("watch_ad_times", 0);
        if (times % 3 != 0) return;
        // The local variable shadows the field of the same name, so the field is only set from the
        // button handler.
        DialogLayer threeAdAnyLayer = DialogLayer.with(requireContext());
        threeAdAnyLayer.contentView(R.layout.dialog_get_pro);
        threeAdAnyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000));
        threeAdAnyLayer.cancelableOnTouchOutside(false);
        threeAdAnyLayer.dismissOnClick(R.id.iv_data_error_close);
        threeAdAnyLayer.onClick(R.id.btn_get_pro, (layer, target) -> {
            this.threeAdAnyLayer = layer;
            VipManager.getInstance().showPayDialog((MainActivity) requireContext(), -1);
        });
        threeAdAnyLayer.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuner;
    }

    @Override
    public void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        String action_electronic_tuner_vip_update = "electronic_tuner_vip_update";
        if (cl_bottom == null) return;
        if (action_electronic_tuner_vip_update.equals(intent.getAction())) {
            vipUpdate();
        }
    }

    /**
     * On pro access, resumes readings, closes the free-use dialog and hides the VIP button; when
     * only "isSevenPro" is set the expiry date from "ProOverDate" is shown instead and VIP clicks
     * are blocked.
     */
    private void vipUpdate() {
        if (App.getSharedInstance().hasProAccess()) {
            setIsRecord(true);
            if (videoAnyLayer != null && videoAnyLayer.isShow()) {
                videoAnyLayer.dismiss();
            }
            tv_vip.setVisibility(View.INVISIBLE);
            tv_pro_date.setVisibility(View.INVISIBLE);
            if (!PreferenceUtil.getBoolean("isPro", false) && PreferenceUtil.getBoolean("isSevenPro", false)) {
                tv_pro_date.setVisibility(View.VISIBLE);
                tv_vip.setVisibility(View.VISIBLE);
                banClickVip = true;
                tv_pro_date.setText("有效期至：" + PreferenceUtil.getString("ProOverDate", ""));
            }
        }
    }

    public void adCancelAnyLayer() {
        if (videoAnyLayer != null && videoAnyLayer.isShow()) {
            videoAnyLayer.dismiss();
        }
    }

    public boolean isShowAdAnyLayer() {
        return adAnyLayer != null && adAnyLayer.isShow();
    }

    //结束奖励条件
    public void tunerTaskOver(int pos) {
        // pos is stored as the free-use count. From the Save dialog the switch goes to
        // proTunerSelect, the position remembered by showTimesErrorDialog; from the home dialog
        // (realHome) the tuning in use stays.
        watchAd = true;
        // Both the times-error dialog (adAnyLayer) and the tuning chooser (tyAnyLayer) are closed
        // so the chosen tuning can be applied on the main screen.
        if (adAnyLayer != null && adAnyLayer.isShow()) {
            adAnyLayer.dismiss();
        }
        if (tyAnyLayer != null && tyAnyLayer.isShow()) {
            tyAnyLayer.dismiss();
        }
        if (isAdded())
            ((MainActivity) requireContext()).refreshHomeState();
        // The counter is set to pos rather than decremented.
        PreferenceUtil.put("freeUseTimes", pos);
        setIsRecord(true);
        // pushTuner returns early when the target equals tuningPosition, so the home-dialog path
        // changes nothing on screen.
        pushTuner(realHome ? tuningPosition : proTunerSelect);
    }

    /**
     * Records one more watched ad and may show the every-third purchase prompt, then refills the
     * free-use counter from the remote "adFreeTimes" value (default "1"). With s false one use is
     * counted at once (1 becomes 0) and readings resume; with s true the full amount is stored and
     * a cancelled task is restarted.
     */
    public void startTuner(boolean s) {
        int times = PreferenceUtil.getInt("watch_ad_times", 0);
        PreferenceUtil.put("watch_ad_times", times + 1);
        showThreeAdDialog();
        if (!s) {
            // Integer.valueOf throws NumberFormatException if the remote value is not a whole
            // number.
            PreferenceUtil.put("freeUseTimes", Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) - 1);
            setIsRecord(true);
        } else {
            PreferenceUtil.put("freeUseTimes", Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")));
            startListener();
        }
        if (videoAnyLayer != null && videoAnyLayer.isShow()) {
            videoAnyLayer.dismiss();
        }
    }

    //广告结束后更换音符
    public void tunerAdOver(int pos) {
        watchAd = true;
        if (adAnyLayer != null && adAnyLayer.isShow()) {
            adAnyLayer.dismiss();
        }
        if (tyAnyLayer != null && tyAnyLayer.isShow()) {
            tyAnyLayer.dismiss();
        }
        if (!App.getSharedInstance().hasProAccess()) {
            PreferenceUtil.put("freeUseTimes", Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) - 1);
            int times = PreferenceUtil.getInt("watch_ad_times", 0);
            PreferenceUtil.put("watch_ad_times", times + 1);
            showThreeAdDialog();
            pushTuner(pos);
        } else {
            if (pos == -2) {
                if (isAdded())
                    ((MainActivity) requireContext()).refreshHomeState();
            }
            pushTuner(proTunerSelect);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        Log.e("zz1w1", "1");
        // Resets only the stored "isAuto" preference; the static isAuto keeps whatever value it
        // had.
        PreferenceUtil.put("isAuto", true);
        destroyed = false;
        registerReceiver(new String[]{"electronic_tuner_vip_update"});
        tv_pro_date.setVisibility(View.INVISIBLE);
        // The expiry-date branch matches vipUpdate, so a pro state is shown the same way at start
        // and after a broadcast.
        if (App.getSharedInstance().hasProAccess()) {
            tv_vip.setVisibility(View.INVISIBLE);
            if (!PreferenceUtil.getBoolean("isPro", false)) {
                if (PreferenceUtil.getBoolean("isSevenPro", false)) {
                    tv_pro_date.setVisibility(View.VISIBLE);
                    tv_vip.setVisibility(View.VISIBLE);
                    banClickVip = true;
                    tv_pro_date.setText("有效期至：" + PreferenceUtil.getString("ProOverDate", ""));
                }
            }
        }
        isReadVideoDialog = true;
        initSwitch();
        initTuning();
        initBottomCall();
        setPitchAdjuster();
        addScaleTouch(tvTitle);
        // On the first run, marked by "asfasf1a", an explanation dialog comes before any
        // permission request; the gate stays raised until the user agrees, and the method returns
        // so recording waits for that answer.
        if (!PreferenceUtil.getBoolean("asfasf1a", false)) {
            PreferenceUtil.put("asfasf1a", true);
            newRecordAnyLayer = true;
            PermissionDialog.showHomePermissionDialog(requireContext(), new ChoiceCallback() {
                @Override
                public void onAgree() {
                    newRecordAnyLayer = false;
                    PermissionDialog.dismissDialog();
                    if (!checkPermission()) {
                        // Request code 1; onRequestPermissionsResult starts recording if the
                        // permission is granted.
                        requestPermissions(permissions, 1);
                        return;
                    }
                    startRecording();
                }

                @Override
                public void onRefuse() {
                    PermissionDialog.dismissDialog();
                    showRecordDialog();
                }
            });
            return;
        }
        // Later runs skip the explanation: a missing permission raises the gate through
        // showRecordDialog, otherwise recording starts at once.
        if (!checkPermission()) {
            showRecordDialog();
            return;
        }
        newRecordAnyLayer = false;
        startRecording();
    }

    private void initSwitch() {
        // Every toggle persists the mode, blanks both dashboards and schedules the mode and top
        // tips; the auto-to-manual event on the first check fires for programmatic toggles too,
        // while the later blocks run only for user toggles, when isClickSwitch is true.
        dashSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtil.put("isAuto", isChecked);
            test = true;
            rlDashBoard.setPitchDifference(null);
            blDashBoard.setPitchDifference(null);
            if (isAuto && !isChecked) {
                EventLogger.logEvent(requireContext(), "035_2.1.0_function11");
            }
            isAuto = isChecked;
            TwoHandler.removeCallbacks(twoRunnable);
            rlDashBoard.showModeTips();
            TwoHandler.postDelayed(twoRunnable, 2000);
            Log.e("as13z1", "4");
            if (isClickSwitch && !isAuto) {
                logEvent("007");
                EventLogger.logEvent(requireContext(), "035_2.1.0_function11");
                showManualToast();
            }
            if (isClickSwitch && isAuto) {
                logEvent("006");
                EventLogger.logEvent(requireContext(), "034_2.1.0_function10");
                startTime();
            }
            // Leaving auto mode cancels the pending mTime reset; the background of the mode button
            // follows the new mode either way.
            if (!isAuto) {
                mHandler.removeCallbacks(runnable);
                logEvent("tuner_handle");
                tv_change_mode.setBackgroundResource(R.mipmap.handle_s);
            } else {
                tv_change_mode.setBackgroundResource(R.mipmap.handle_n);
                logEvent("tuner_auto");
            }
        });
    }

    /**
     * Level 2 and 1 paint the bottom bar white; level 0 chooses a colour from the family label of
     * the current tuning, the same three-way split setModeColor uses for text. Other levels are
     * ignored, as are all calls before the views are bound.
     */
    public void changeColor(int level) {
        if (cl_top == null) return;
        switch (level) {
            case 2:
                blDashBoard.setColor(Color.WHITE);
                rlDashBoard.setColor(2);
                break;
            case 1:
                blDashBoard.setColor(Color.WHITE);
                rlDashBoard.setColor(1);
                break;
            case 0:
                String tunerName = tuningBeans.get(tuningPosition).name;
                if (tunerName.equals("贝斯")) {
                    blDashBoard.setColor(0xFF679C83);
                } else if (tunerName.equals("小提琴") || tunerName.equals("中提琴")) {
                    blDashBoard.setColor(0xFF975242);
                } else {
                    blDashBoard.setColor(0xFF98715B);
                }
                rlDashBoard.setColor(0);
                break;
            default:
                break;
        }
    }

    private void setModeColor(String tunerName) {
        //文字颜色
        if (tunerName.equals("贝斯")) {
            tv_change_mode.setTextColor(0xFF679C83);
        } else if (tunerName.equals("小提琴") || tunerName.equals("中提琴")) {
            tv_change_mode.setTextColor(0xFF975242);
        } else {
            tv_change_mode.setTextColor(0xFF98715B);
        }
    }

    /**
     * Falls back to a generic label only when tuningBeans has not been built yet.
     */
    public String getName() {
        if (tuningBeans != null && tuningBeans.get(tuningPosition) != null) {
            return tuningBeans.get(tuningPosition).name;
        } else {
            return "乐器";

        }
    }

    /**
     * Ignores the tuning already in use and calls made while detached; otherwise logs the family
     * event, applies the tuning, persists it as "selectTunerItem" for initTuning and refreshes the
     * background.
     */
    public void pushTuner(int pos) {
        if (pos == tuningPosition || !isAdded()) return;
        buriedPoint(pos);
        updateTuning(tuningBeans.get(pos));
        PreferenceUtil.put("selectTunerItem", pos);
        setMainBg(tuningBeans.get(pos).name);
    }

    private void buriedPoint(int i) { //0=吉他，1=尤克里里，2=4弦贝斯，3=5弦贝斯，4=小提琴
        // Groups tuning positions by family so variants log their family's event; positions 16–21,
        // the extra guitar tunings, match no case and log nothing.
        switch (i) {
            case 0:
            case 5:
            case 6:
            case 7:
                logEvent("tuner_001");
                break;
            case 1:
            case 8:
            case 9:
            case 10:
                logEvent("tuner_002");
                break;
            case 2:
            case 3:
            case 11:
                logEvent("tuner_003");
                break;
            case 4:
            case 12:
            case 13:
                logEvent("tuner_004");
                break;
            case 14:
                logEvent("tuner_005");
                break;
            case 15:
                logEvent("tuner_006");
                break;
        }
    }

    /**
     * Clears note highlights before the dashboard is renamed so no highlight from the previous
     * tuning remains.
     */
    public void setMainBg(String name) {
        Log.e("zv13w1", "zz1");
        blDashBoard.clearHighlights();
        if (!isAuto) {
            tv_change_mode.setBackgroundResource(R.mipmap.handle_s);
        } else {
            tv_change_mode.setBackgroundResource(R.mipmap.handle_n);
        }
        rlDashBoard.setName(name);
    }

    private void initBottomCall() {
        // While the permission gate is raised, slider input only produces a toast. A click re-arms
        // the free-use check; when the callback reports position 0, the switch is flipped to
        // manual with isClickSwitch cleared, so the listener skips its user-only steps, and the
        // chosen note becomes the single target.
        blDashBoard.setSliderCall((position, tuning, isClick) -> {
            if (!isAdded()) return;
            if (newRecordAnyLayer) {
                Toast.makeText(requireContext(), "调音功能无法使用，需开启录音权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("asfa1sf", "p= " + PreferenceUtil.getInt("freeUseTimes", 0));
            if (isClick) {
                isReadVideoDialog = true;
                showRewardVideoDialog();
            }
            if (position == 0) {
                isClickSwitch = false;
                dashSwitch.setChecked(false);
                rlDashBoard.updateArrowText(tuning.getName().getLabel(), tuning.getOctave(), tuning.getSign());
                setSingleTuning(tuning);

                isClickSwitch = true;
            }
        });
    }

    public void restartBg(int level) {
        if (blDashBoard != null) {
            blDashBoard.setLevel(level);
        }
    }

    /**
     * Creates the shared SingleTuning on first use and then only changes its note.
     */
    private void setSingleTuning(Tuning note) {
        // One SingleTuning is reused; clearReadings drops readings taken against the previous note.
        if (singleTuning == null) {
            singleTuning = new SingleTuning(note);
        } else {
            singleTuning.setNote(note);
        }
        clearReadings();
    }

    public void pausePush() {
        if (blDashBoard == null) return;
        if (!isAuto) {
            rlDashBoard.enableWaveDelayed();
        }
    }

    /**
     * cancel(true) only marks the task; the dispatcher keeps running until the next frame reaches
     * the handler, which stops it.
     */
    public void cancelListener() {
        Log.e("sv13v131vg", "cancel");
        if (pitchListener != null) {
            pitchListener.cancel(true);
        }
    }

    /**
     * Restarts only a task that was cancelled: it does nothing while the chooser is open, while
     * the current task is still running, or when no task was ever started, for example before
     * permission was granted.
     */
    public void startListener() {
        Log.e("sv13v131vg", "start");
        if (tyAnyLayer != null && tyAnyLayer.isShow()) return;
        if (pitchListener != null && pitchListener.isCancelled()) {
            pitchListener = new PitchTask();
            // AsyncTask.execute runs tasks one at a time on its serial executor, so the new task
            // starts only once the old dispatcher has stopped and its doInBackground has returned.
            pitchListener.execute();
        }
    }

    /**
     * Highlights the first note of the current tuning every time; the tip toast appears only while
     * the "manual" preference is empty, then the preference is set so it never repeats.
     */
    private void showManualToast() {
        if (tuningBeans != null && tuningBeans.size() > 0) {
            if (tuningPosition >= 0) {
                blDashBoard.highlightNote(tuningBeans.get(tuningPosition).tuning.getNotes()[0]);
            }
        }
        String manual = PreferenceHelper.getDefault().getString("manual", "");
        if (!TextUtils.isEmpty(manual)) return;
        PreferenceHelper.getDefault().putString("manual", "1");
        ToastUtils.showShort(getString(R.string.toast_manual_tip));
    }

    /**
     * The tuning chosen in the times-error dialog, applied by the reward callbacks when the ad or
     * task finishes.
     */
    public int proTunerSelect;

    /**
     * Closes the sound-free dialog and asks the chooser list to select pos.
     */
    public void proClick(int pos) {
        if (sfAnyLayer != null && sfAnyLayer.isShow()) {
            sfAnyLayer.dismiss();
        }
        if (tunerSelectAdapter != null) {
            tunerSelectAdapter.selectItem(pos);
        }
    }

    @OnClick({R.id.tv_title, R.id.tv_change_mode, R.id.tv_vip})
    public void onClick(View v) {
        // Clicks arriving within 400 ms of the previous one are dropped.
        if (isFastClick(400)) return;
        if (!isAdded()) return;
        switch (v.getId()) {
            case R.id.tv_title:
                // The chooser's dismiss listener calls startListener, so listening resumes when it
                // closes.
                showTuningDialog();
                cancelListener();
                break;
            case R.id.tv_change_mode:
                // From auto mode the switch is just turned off; from manual mode the free-use
                // check runs first (or the permission toast shows) and the switch goes back on
                // either way.
                if (isAuto) {
                    dashSwitch.setChecked(false);
                } else {
                    if (newRecordAnyLayer) {
                        Toast.makeText(requireContext(), "调音功能无法使用，需开启录音权限", Toast.LENGTH_SHORT).show();
                    } else {
                        isReadVideoDialog = true;
                        showRewardVideoDialog();
                    }
                    dashSwitch.setChecked(true);
                }
                break;
            case R.id.tv_vip:
                // Blocked while a seven-day pro period is displayed with its expiry date.
                if (banClickVip) return;
                EventLogger.logEvent(requireContext(), "027_2.1.0_function3");
                cancelListener();
                VipManager.getInstance().showPayDialog((MainActivity) requireContext(), -2);
                break;
        }
    }

    /**
     * Re-enables the wave on every call, then acts only once per arming of isReadVideoDialog. Pro
     * users keep recording; otherwise a positive "freeUseTimes" (default 1) is decremented (2
     * becomes 1) and recording continues. At zero, readings are paused and the reward dialog
     * opens, and it cannot be closed by touching outside or by the back key.
     */
    public void showRewardVideoDialog() {
        if (!isAdded()) return;
        if (rlDashBoard != null) {
            rlDashBoard.enableWave();
        }
        if (!isReadVideoDialog) return;
        isReadVideoDialog = false;
        Log.e("zv13xv", "" + PreferenceUtil.getInt("freeUseTimes", 1));
        if (App.getSharedInstance().hasProAccess()) {
            setIsRecord(true);
            return;
        }
        Log.e("sv13v131vg", "1010" + watchAd);
        int times = PreferenceUtil.getInt("freeUseTimes", 1);
        if (times > 0) {
            setIsRecord(true);
            PreferenceUtil.put("freeUseTimes", times - 1);
            return;
        }
        setIsRecord(false);
        logEvent("zqrfa0");
        DialogLayer videoAnyLayer = DialogLayer.with(requireContext());
        videoAnyLayer.contentView(R.layout.dialog_video);
        videoAnyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_cc000000));
        videoAnyLayer.cancelableOnTouchOutside(false);
        videoAnyLayer.cancelableOnClickKeyBack(false);
        videoAnyLayer.dismissOnClick(R.id.ivDismiss);
        // At bind time any earlier video dialog still showing is dismissed and the field is
        // pointed at this one, so adCancelAnyLayer and vipUpdate close the right instance.
        videoAnyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                EventLogger.logEvent(requireContext(), "023_2.1.0_ad15");
                if (TunerFragment.this.videoAnyLayer != null && TunerFragment.this.videoAnyLayer.isShow()) {
                    TunerFragment.this.videoAnyLayer.dismiss();
                }
                TunerFragment.this.videoAnyLayer = layer;
                TextView textView = layer.getView(R.id.tv_times);
                textView.setText("领取最高10次调音");
                TextView textView2 = layer.getView(R.id.tv_ad);
                // Shows the remote "adFreeTimes" count; a non-numeric value throws here.
                textView2.setText("试用" + Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) + "次调音");
            }
        });
        videoAnyLayer.onClick(R.id.btn_get_pro, (layer, target) -> {
            VipManager.getInstance().showPayDialog((MainActivity) requireContext(), -10);
        });
        videoAnyLayer.onClick(R.id.btn_unlimited_time, (layer, target) -> {
            logEvent("zqrfa1");
            ((MainActivity) requireContext()).showAdThenReward(0, false, "");

        });
        videoAnyLayer.onClick(R.id.cl_task, (layer, target) -> {
            logEvent("zqrfa2");
            ((MainActivity) requireContext()).showRewardTask(false);
        });
        videoAnyLayer.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceReleaser.getInstance().release();
        if (TwoHandler != null) {
            TwoHandler.removeCallbacks(twoRunnable);
        }
        if (videoAnyLayer != null && videoAnyLayer.isShow()) {
            videoAnyLayer.dismiss();
        }
    }

    public boolean realHome = false;

    /**
     * May be called from doInBackground on the audio thread, so the toast is posted to the UI
     * thread; it raises the permission gate that onResume later checks.
     */
    private void showRecordDialog() {
        if (!isAdded()) return;
        newRecordAnyLayer = true;
        requireActivity().runOnUiThread(() ->
                Toast.makeText(requireContext(), "调音功能无法使用，需开启录音权限", Toast.LENGTH_SHORT).show());
    }

    /**
     * Labels for the 22 tuning positions in initTuning order; an index outside 0–21 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getTunerName(int position) {
        String[] name = new String[]{"吉他-Standard", "尤克里里-Standard", "贝斯-4弦", "贝斯-5弦", "小提琴-Standard", "吉他-Drop D", "吉他-Drop C#", "吉他-Low D",
                "尤克里里-Baritone", "尤克里里-Low G", "尤克里里-Guitalele", "贝斯-6弦", "小提琴-Carnatic", "小提琴-5-string violin", "大提琴-Standard", "中提琴-Standard", "吉他-Double-drop D", "吉他-Open E", "吉他-Open A", "吉他-Open D", "吉他-Open G", "吉他-All 4th"};
        return name[position];
    }

    /**
     * The tips dialog can only be closed with its open button, since outside touches and the back
     * key are disabled.
     */
    private void showUseTips() {
        if (!isAdded()) return;
        DialogLayer useAnyLayer = DialogLayer.with(requireContext());
        useAnyLayer.contentView(R.layout.dialog_tuner_tips);
        useAnyLayer.cancelableOnTouchOutside(false);
        useAnyLayer.cancelableOnClickKeyBack(false);
        useAnyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000));
        useAnyLayer.bindData(layer -> {
            TextView tvOpen = layer.getView(R.id.tvOpen);
            addScaleTouch(tvOpen);
        });
        useAnyLayer.dismissOnClick(R.id.tvOpen);
        useAnyLayer.show();

    }

    /**
     * two becomes true after the first onResume, so the permission re-check below only runs on
     * returns to the fragment, such as coming back from the system settings screen; isTwo makes
     * the home-dialog check run only on the first resume.
     */
    public boolean two = false;
    public boolean isTwo = false;

    @Override
    public void onResume() {
        super.onResume();
        if (two && checkPermission()) {
            if (newRecordAnyLayer) {
                newRecordAnyLayer = false;
                startRecording();
            }
        }
        // onPause cancels the task, so each resume builds a new one.
        if (pitchListener != null && pitchListener.isCancelled()) {
            pitchListener = new PitchTask();
            pitchListener.execute();
        }
        // On the first resume, a non-pro user with no free uses left has listening stopped and
        // gets the home dialog, unless the permission gate is up; the dialog's dismiss listener
        // restarts listening.
        if (!isTwo) {
            isTwo = true;
            if (!App.getSharedInstance().hasProAccess()) {
                if (PreferenceUtil.getInt("freeUseTimes", 0) == 0) {
                    cancelListener();
                    if (!newRecordAnyLayer) {
                        showHomeDialog();
                    }
                }
            }
        }
        Log.e("zz1w1", "3");
        two = true;
    }

    /**
     * Always builds a new task, replacing any previous reference without cancelling it.
     */
    private void startRecording() {
        setRetainInstance(true);
        pitchListener = new PitchTask();
        Log.e("1as3d", "111");
        pitchListener.execute();
    }

    private void setIsRecord(boolean isRecord) {
        TunerFragment.isRecord = isRecord;
    }

    /**
     * If a timer is already pending (mTime is TIME) it is pushed back a full minute; otherwise
     * mTime is set and a new reset is posted. Calling it twice 30 s apart therefore resets mTime
     * 60 s after the second call.
     */
    private void startTime() {
        if (mTime == TIME) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, mTime);
        } else {
            mTime = TIME;
            mHandler.postDelayed(runnable, TIME);
        }
    }

    /**
     * Called from the audio thread; once detached it lets readings through, which onProgressUpdate
     * then drops, and while attached it follows the activity's dialog state.
     */
    private boolean canListener() {
        if (!isAdded()) return true;
        return ((MainActivity) requireContext()).isDialogDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // destroyed makes onProgressUpdate ignore results that arrive after detach.
        destroyed = true;
        cancelListener();
    }

    /**
     * Returns false as soon as any permission in permissions is missing. Before Android 8.0 a
     * granted permission is also checked with PermissionUtil.canRecordAudio.
     */
    private boolean checkPermission() {
        for (String permission : permissions) {
            if (isAdded() && ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return PermissionUtil.canRecordAudio(requireContext());
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] results) {
        // Only the first result is read because a single permission is requested; an empty result,
        // which Android gives for a cancelled request, changes nothing.
        if (results == null || results.length <= 0) {
            return;
        }
        if (results[0] == PackageManager.PERMISSION_GRANTED) {
            if (!PreferenceUtil.getBoolean("zxc13", false)) {
                PreferenceUtil.put("zxc13", true);
                showUseTips();
            }
            newRecordAnyLayer = false;
            startRecording();
        } else {
            showRecordDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 carries a chosen tuning index, defaulting to the saved one. It is
        // applied after 100 ms and only if the fragment is still attached; when "watchAd" is true
        // the every-third purchase prompt may follow.
        if (requestCode == 111 && data != null) { //乐器
            int select = data.getIntExtra("select", PreferenceUtil.getInt("selectTunerItem", 0));
            boolean load = data.getBooleanExtra("watchAd", false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    pushTuner(select);
                }
            }, 100);
            if (load) {
                showThreeAdDialog();
            }
        }
    }

    /**
     * The chooser's Save path opens this when a non-pro user has no uses left. pos is stored in
     * proTunerSelect at bind time for the reward callbacks, and the ad button passes −1 − pos (pos
     * 5 sends −6).
     */
    private void showTimesErrorDialog(int pos) {
        if (!isAdded()) return;
        mAdError = 0;
        DialogLayer anyLayer = DialogLayer.with(requireContext());
        anyLayer.contentView(R.layout.dialog_video);
        anyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_cc000000));
        anyLayer.dismissOnClick(R.id.ivDismiss);
        anyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                EventLogger.logEvent(requireContext(), "023_2.1.0_ad15");
                proTunerSelect = pos;
                ImageView iv = layer.getView(R.id.ivDismiss);
                iv.setVisibility(View.VISIBLE);
                adAnyLayer = layer;
                TextView textView = layer.getView(R.id.tv_times);
                textView.setText("领取最高10次调音");
                TextView textView2 = layer.getView(R.id.tv_ad);
                textView2.setText("试用" + Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) + "次调音");
            }
        });
        anyLayer.onClick(R.id.btn_get_pro, (layer, target) -> {
            VipManager.getInstance().showPayDialog((MainActivity) requireContext(), 1210);
        });
        anyLayer.onClick(R.id.btn_unlimited_time, (layer, target) -> {
            logEvent("zqrfa1");
            Log.e("vz1v3vx1z", (-1 - pos) + "a");
            ((MainActivity) requireContext()).showAdThenReward(-1 - pos, false, "");
        });
        anyLayer.onClick(R.id.cl_task, (layer, target) -> {
            logEvent("zqrfa2");
            layer.dismiss();
            // Marks this as the Save path, so tunerTaskOver switches to proTunerSelect instead of
            // keeping the current tuning.
            realHome = false;
            ((MainActivity) requireContext()).showRewardTask(true);
        });
        anyLayer.show();
    }

    /**
     * Marks the tuning as free under "tuner_free_" plus pos, counts the ad, applies the tuning and
     * shows its name; all of that is skipped when the chooser list has never been created.
     */
    public void adClick(int pos) {
        Log.e("sv13v131vg", "99");
        watchAd = true;
        setIsRecord(true);
        if (sfAnyLayer != null && sfAnyLayer.isShow()) {
            sfAnyLayer.dismiss();
        }
        if (tunerSelectAdapter != null) {
            int times = PreferenceUtil.getInt("watch_ad_times", 0);
            PreferenceUtil.put("watch_ad_times", times + 1);
            PreferenceUtil.put("tuner_free_" + pos, true);
            if (tyAnyLayer != null && tyAnyLayer.isShow()) {
                tyAnyLayer.dismiss();
            }
            pushTuner(pos);
            showTunerTipsDialog(pos);
        }
    }

    /**
     * Same refill as startTuner but with an explicit count: load false stores time − 1 and resumes
     * readings, load true stores time and restarts a cancelled task.
     */
    public void taskOver(boolean load, int time) {
        if (!load) {
            PreferenceUtil.put("freeUseTimes", time - 1);
            setIsRecord(true);
        } else {
            PreferenceUtil.put("freeUseTimes", time);
            startListener();
        }
        if (videoAnyLayer != null && videoAnyLayer.isShow()) {
            videoAnyLayer.dismiss();
        }
    }

    /**
     * The ad button forwards pos + 100 and the purchase button 180 + time, so pos 3 sends 103 and
     * time 7 sends 187.
     */
    public void soundFreeDialog(int pos, int time) {
        if (!isAdded()) return;
        DialogLayer anyLayer = DialogLayer.with(requireContext());
        anyLayer.contentView(R.layout.dialog_select_vip);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.dismissOnClick(R.id.iv_data_error_close);
        anyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000));
        anyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                sfAnyLayer = layer;
            }
        });
        anyLayer.onClick(R.id.btn_unlimited_time, (layer, target) -> {
            ((MainActivity) requireContext()).showAdThenReward(pos + 100, false, "");
            logEvent("zkazk1");
        });
        anyLayer.onClick(R.id.btn_get_pro, (layer, target) -> {
            VipManager.getInstance().showPayDialog((MainActivity) requireContext(), 180 + time);
        });
        anyLayer.show();
    }

    private void showTunerTipsDialog(int pos) {
        if (!isAdded()) return;
        DialogLayer anyLayer = DialogLayer.with(requireContext());
        anyLayer.contentView(R.layout.dialog_get_tuner);
        anyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        // Both the close and buy buttons dismiss the dialog and then call showThreeAdDialog, which
        // shows only on every third watched ad.
        anyLayer.onClickToDismiss(new DialogListeners.OnClick() {
            @Override
            public void onClick(DialogLayer layer, View target) {
                showThreeAdDialog();
            }
        }, R.id.iv_data_error_close, R.id.btn_get_pro);
        anyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                TextView textView = layer.getView(R.id.tv_tuner_name);
                textView.setText(getTunerName(pos));
            }
        });
        anyLayer.show();
    }

    /**
     * Bottom sheet chooser. tyAnyLayer is set at bind time so onProgressUpdate and startListener
     * stay idle while it is up, and dismissing it restarts listening. Page one previews the
     * current tuning and offers family buttons; page two lists that family's tunings.
     */
    private void showTuningDialog() {
        if (!isAdded()) return;
        DialogLayer anyLayer = DialogLayer.with(requireContext());
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.contentView(R.layout.dialog_choose_tuner);
        anyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_4d000000));
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.onVisibleChange(new DialogListeners.OnVisibleChange() {
            @Override
            public void onShow(DialogLayer layer) {

            }

            @Override
            public void onDismiss(DialogLayer layer) {
                Log.e("sv13v131vg", "33");
                startListener();
            }
        });
        anyLayer.animator(new DialogListeners.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(target);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                tyAnyLayer = layer;
                viewPager = layer.getView(R.id.viewPager);
                LayoutInflater inflater = getLayoutInflater();
                View view1 = inflater.inflate(R.layout.item01, null);
                View view2 = inflater.inflate(R.layout.item02, null);
                ArrayList<View> pages = new ArrayList<View>();

                pages.add(view1);
                pages.add(view2);
                // Two fixed pages are added and removed by index; isViewFromObject works because
                // instantiateItem returns the page view itself.
                PagerAdapter pagerAdapter = new PagerAdapter() {

                    @Override
                    public void destroyItem(View container, int position, Object object) {
                        ((ViewPager) container).removeView(pages.get(position));
                    }

                    @Override
                    public int getCount() {
                        return pages.size();
                    }

                    @Override
                    public Object instantiateItem(View container, int position) {
                        ((ViewPager) container).addView(pages.get(position));
                        return pages.get(position);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }
                };
                viewPager.setAdapter(pagerAdapter);

                DashBoardBottomLayout myBl = view1.findViewById(R.id.bl_dash_board2);

                ConstraintLayout cl_cancel = view1.findViewById(R.id.cl_cancel);
                ConstraintLayout cl_cancel2 = view1.findViewById(R.id.cl_cancel_2);
                TextView tv_title2 = view1.findViewById(R.id.tv_title2);
                ImageView iv_tuner_1 = view1.findViewById(R.id.iv_tuner_1);
                ImageView iv_tuner_2 = view1.findViewById(R.id.iv_tuner_2);
                ImageView iv_tuner_3 = view1.findViewById(R.id.iv_tuner_3);
                ImageView iv_tuner_4 = view1.findViewById(R.id.iv_tuner_4);
                ImageView iv_tuner_5 = view1.findViewById(R.id.iv_tuner_5);
                ImageView iv_tuner_6 = view1.findViewById(R.id.iv_tuner_6);
                ConstraintLayout cl_ban_click = view1.findViewById(R.id.cl_ban_click);

                iv_back = view2.findViewById(R.id.iv_back);
                tv_tuner_title = view2.findViewById(R.id.tv_tuner_title);
                tv_save = view2.findViewById(R.id.tv_save);

                myBl.setTuning(tuningBeans.get(tuningPosition).tuning);
                tv_title2.setText(tuningBeans.get(tuningPosition).name);
                // The pending choice starts at the tuning in use, so Save on an unchanged list
                // just closes.
                myTuningPosition = tuningPosition;
                RecyclerView rv_select_tuner = view2.findViewById(R.id.rv_select_tuner);
                LinearLayoutManager manager = new MyLinearLayoutManager(requireContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                rv_select_tuner.setLayoutManager(manager);
                ArrayList<TuningGroup> singleTunings = new ArrayList<>();

                tunerSelectAdapter = new TunerModeAdapter(requireContext(), singleTunings);
                rv_select_tuner.setAdapter(tunerSelectAdapter);

                // The empty listener consumes clicks so they do not reach the views underneath.
                cl_ban_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                cl_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                cl_cancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layer.dismiss();
                    }
                });

                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(0);
                        // Going back to page one discards the pending choice.
                        myTuningPosition = tuningPosition;
                    }
                });

                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing until setSave(true) enables it. An unchanged choice closes
                        // the sheet; a non-pro user with "freeUseTimes" (default 1) at or below 0
                        // gets the times-error dialog; otherwise one use is spent (1 becomes 0)
                        // and the tuning is applied, pro users included.
                        if (canSave) {
                            if (myTuningPosition == tuningPosition) {
                                layer.dismiss();
                            } else {
                                if (!App.getSharedInstance().hasProAccess() && PreferenceUtil.getInt("freeUseTimes", 1) <= 0) {
                                    logEvent("metronome_time_error_dialog");
                                    showTimesErrorDialog(myTuningPosition);
                                } else {
                                    PreferenceUtil.put("freeUseTimes", PreferenceUtil.getInt("freeUseTimes", 1) - 1);
                                    pushTuner(myTuningPosition);
                                    layer.dismiss();
                                }
                            }
                        }
                    }
                });
                iv_tuner_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index arrays pick entries of tuningBeans by position; the third argument
                        // is the family group passed to the adapter.
                        final int[] guitarTuner = {0, 7, 5, 6, 16, 17, 18, 19, 20, 21};
                        clickSelectItem("吉他", guitarTuner, 0);
                    }
                });

                iv_tuner_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] ukuleleTuner = {1, 8, 9, 10};
                        clickSelectItem("尤克里里", ukuleleTuner, 1);
                    }
                });

                iv_tuner_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] bassTuner = {2, 3, 11};
                        clickSelectItem("贝斯", bassTuner, 2);
                    }
                });

                iv_tuner_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] violinTuner = {4, 12, 13};
                        clickSelectItem("小提琴", violinTuner, 3);
                    }
                });

                iv_tuner_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] celloTuner = {14};
                        clickSelectItem("大提琴", celloTuner, 4);
                    }
                });

                iv_tuner_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] violaTuner = {15};
                        clickSelectItem("中提琴", violaTuner, 5);
                    }
                });

            }
        });

        anyLayer.show();
    }

    /**
     * A disabled Save button is drawn in white at 0x99 alpha, about 60% opacity.
     */
    public void setSave(boolean save) {
        canSave = save;
        if (tv_save != null) {
            if (save) {
                tv_save.setTextColor(Color.WHITE);
            } else {
                tv_save.setTextColor(0x99FFFFFF);
            }
        }
    }

    /**
     * Shown by onResume when a non-pro user starts with no free uses. Its dismiss listener
     * restarts listening, and its task button sets realHome so tunerTaskOver keeps the current
     * tuning.
     */
    public void showHomeDialog() {
        if (!isAdded()) return;
        DialogLayer homeAnyLayer = DialogLayer.with(requireContext());
        homeAnyLayer.contentView(R.layout.dialog_home);
        homeAnyLayer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.color_cc000000));
        homeAnyLayer.cancelableOnTouchOutside(false);
        homeAnyLayer.dismissOnClick(R.id.ivDismiss);
        homeAnyLayer.onVisibleChange(new DialogListeners.OnVisibleChange() {
            @Override
            public void onShow(DialogLayer layer) {
            }

            @Override
            public void onDismiss(DialogLayer layer) {
                Log.e("sv13v131vg", "44");
                startListener();
            }
        });
        homeAnyLayer.bindData(new DialogListeners.OnBind() {
            @Override
            public void onBind(DialogLayer layer) {
                EventLogger.logEvent(requireContext(), "023_2.1.0_ad15");
                // The home dialog is stored in videoAnyLayer, so vipUpdate, startTuner and
                // taskOver close it like the reward dialog.
                videoAnyLayer = layer;
                ImageView iv = layer.getView(R.id.ivDismiss);
                iv.setVisibility(View.VISIBLE);
                TextView textView = layer.getView(R.id.tv_times);
                textView.setText("领取最高10次调音");
                TextView textView2 = layer.getView(R.id.tv_ad);
                textView2.setText("试用" + Integer.valueOf(BFYConfig.getOtherParamsForKey("adFreeTimes", "1")) + "次调音");
            }
        });
        homeAnyLayer.onClick(R.id.btn_get_pro, (layer, target) -> {
            VipManager.getInstance().showPayDialog((MainActivity) requireContext(), -10);
            layer.dismiss();
        });
        homeAnyLayer.onClick(R.id.btn_unlimited_time, (layer, target) -> {
            logEvent("zqrfa1");
            ((MainActivity) requireContext()).showAdThenReward(0, true, "");
        });
        homeAnyLayer.onClick(R.id.cl_task, (layer, target) -> {
            logEvent("zqrfa2");
            realHome = true;
            ((MainActivity) requireContext()).showRewardTask(true);
            layer.dismiss();
        });
        homeAnyLayer.show();
    }
}
