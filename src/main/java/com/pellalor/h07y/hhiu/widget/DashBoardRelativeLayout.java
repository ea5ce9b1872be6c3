/*
 * Shows a tuner reading on a dial. The constructor inflates view_dashboard into this layout and
 * binds the child fields. Callers then pass each reading to setPitchDifference. A null reading
 * goes through updateArrowText to resetDisplay, which hides the cent offsets and returns the dial
 * to 0. A non-null reading goes to updateReading, which sets the note text, cent labels, colours
 * and analytics events, clamps the offset to ±50 and calls animateToValue. That method runs one
 * linear ObjectAnimator at a time, driving DashboardView's value and, while waveEnabled is true,
 * the WaterWave level. Several methods cast the stored context to MainActivity, so the view must
 * be hosted there.
 */
package com.pellalor.h07y.hhiu.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.tuner.PitchDifference;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import pro.EventLogger;

import java.text.DecimalFormat;

public class DashBoardRelativeLayout extends RelativeLayout {
    /**
     * Screen width in pixels less 14 dp, computed once in the three-argument constructor.
     */
    public float dashboardRadius;
    /**
     * Deviation of the latest reading. updateReading overwrites it with ±50 when the magnitude
     * exceeds 50, so after that call it holds the clamped value.
     */
    public double pitchOffset;
    public ObjectAnimator animator;
    public int unitPx = 4;
    /**
     * Latest reading; null means no note is detected, and updateReading returns early in that
     * case.
     */
    public PitchDifference pitchDifference;


    @BindView(R.id.dashboard_view)
    public DashboardView dashboardView;
    @BindView(R.id.tv_left_offset)
    public TextView tvLeftOffset;
    @BindView(R.id.tv_right_offset)
    public TextView tvRightOffset;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.ll_arrow)
    public LinearLayout ll_arrow;
    @BindView(R.id.tv_arrow_value)
    public TextView tv_arrow_value;
    @BindView(R.id.tv_a_440)
    public TextView tv_a_440;
    @BindView(R.id.tv_arrow)
    public TextView tv_arrow;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.cl_bg)
    public ConstraintLayout cl_bg;
    @BindView(R.id.cl_top_tips)
    public RelativeLayout cl_top_tips;
    @BindView(R.id.cl_top_mode_tips)
    public RelativeLayout cl_top_mode_tips;
    @BindView(R.id.tv_mode_tips)
    public TextView tv_mode_tips;
    @BindView(R.id.iv_bg_main)
    public ImageView iv_bg_main;
    @BindView(R.id.waterWave)
    public WaterWave waterWave;

    public DashBoardRelativeLayout(Context context) {
        this(context, null);
    }

    private void setBg(int offset) {
        if (Math.abs(offset) <= 18) {
            Math.abs(offset);
        }
    }

    public DashBoardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shows the plain tips banner and hides the mode banner; showModeTips does the reverse, so at
     * most one of the two is visible after either call.
     */
    public void showTopTips() {
        cl_top_mode_tips.setVisibility(INVISIBLE);
        cl_top_tips.setVisibility(VISIBLE);
    }

    /**
     * Idle state: the offset labels and background image are hidden, the dial animates to 0 and
     * the arrow row is hidden.
     */
    public void resetDisplay() {
        iv_bg_main.setVisibility(INVISIBLE);
        tvLeftOffset.setVisibility(INVISIBLE);
        tvRightOffset.setVisibility(INVISIBLE);
        animateToValue(0);
        // tv_tips is visible only when the no-note marker was seen, and then the prompt under the
        // dial stays hidden.
        if (tv_tips.getVisibility() == VISIBLE) {
            tv_a_440.setVisibility(VISIBLE);
            tv_tip.setVisibility(INVISIBLE);
        } else {
            tv_tip.setVisibility(VISIBLE);
            // In manual mode the prompt names one string using the first character of the arrow
            // text, so "E2" gives "E". That text must not be empty here, or substring throws.
            if (context instanceof MainActivity && ((MainActivity) context).tunerFragment.isAutoMode()) {
                tv_tip.setText("请拨动琴弦");
            } else {
                tv_tip.setText("请拨动" + tv_arrow_value.getText().toString().substring(0, 1) + "弦");
            }
            tv_a_440.setVisibility(VISIBLE);
        }
        ((MainActivity) context).tunerFragment.changeColor(0);
        ll_arrow.setVisibility(INVISIBLE);
        animateNeedle(0, 0f, 0f);
    }

    /**
     * Created with no looper argument, so its runnables run on the looper of the thread that
     * builds the view.
     */
    public final Handler waveHandler = new Handler();

    /**
     * Turns the wave off now and back on 800 ms after the latest call, so dial moves made in
     * between do not drive the wave.
     */
    public void enableWaveDelayed() {
        waveEnabled = false;
        // Dropping every pending message restarts the 800 ms window. A burst of calls therefore
        // re-enables the wave 800 ms after the last one.
        waveHandler.removeCallbacksAndMessages(null);
        waveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DashBoardRelativeLayout.this.enableWave();
            }
        }, 800);
    }

    public void enableWave() {
        waveEnabled = true;
    }

    public void showModeTips() {
        // Reads the same "isAuto" preference that setPitchDifference checks, to choose the mode
        // label.
        if (PreferenceUtil.getBoolean("isAuto", false)) {
            tv_mode_tips.setText("自动模式");
        } else {
            tv_mode_tips.setText("手动模式");
        }
        cl_top_mode_tips.setVisibility(VISIBLE);
        cl_top_tips.setVisibility(INVISIBLE);
    }

    public void setPitchDifference(PitchDifference pitchDifference) {
        this.pitchDifference = pitchDifference;

        // With no reading, either mode sends the "0"/0 no-note marker. The six-character sign is
        // then ignored because only one-character signs are used.
        if (pitchDifference == null) {

            if (PreferenceUtil.getBoolean("isAuto", false)) {
                updateArrowText("0", 0, "111111");
            } else {
                updateArrowText("0", 0, "111111");
            }
        } else {
            updateReading();
        }

    }

    /**
     * A name of "0" with octave 0 means no note was detected: the tip text is shown and the arrow
     * text is left unchanged. A one-character sign is placed between name and octave, as in "C#4";
     * otherwise it is dropped. This always ends in resetDisplay().
     */
    public void updateArrowText(String name, int octave, String sign) {
        // The "0"/0 pair is the same no-note marker that updateReading checks.
        if (name.equals("0") && octave == 0) {
            tv_tips.setVisibility(VISIBLE);
        } else {
            tv_tips.setVisibility(INVISIBLE);
            if (sign.length() == 1) {
                tv_arrow_value.setText(name + sign + octave);
            } else {
                tv_arrow_value.setText(name + octave);
            }
        }
        // Runs in both branches, so any arrow-text update also resets the dial to 0.
        resetDisplay();
    }

    /**
     * Updates the dial and the texts from the current pitch difference
     */
    public final void updateReading() {
        // With no reading there is nothing to show, and the display keeps its previous state.
        if (pitchDifference == null) {
            return;
        }
        //create the decimal formats
        final DecimalFormat df = new DecimalFormat("0.0");
        final DecimalFormat amplitudeDf = new DecimalFormat("0");
        //get the note name
        String note = pitchDifference.note.getName().getLabel();
        //update the text views and update the animation
        if (pitchDifference.note.getSign() != null) {
            if (pitchDifference.note.getSign().length() == 1) {
                note += pitchDifference.note.getSign() + pitchDifference.note.getOctave();
            } else {
                note += pitchDifference.note.getOctave();
            }
            tv_arrow_value.setText(note);
        }
        Log.e("adffz", note);
        pitchOffset = pitchDifference.deviation;
        if (pitchDifference.note.getName().getLabel().equals("0") && pitchDifference.note.getOctave() == 0) {
            tv_tips.setVisibility(VISIBLE);
        } else {
            tv_tips.setVisibility(INVISIBLE);
        }
        // Positive means sharp and shows the "+" label on the right. Negative means flat and shows
        // the label on the left. Exactly 0 shows neither.
        if (pitchOffset > 0) {
            tvRightOffset.setVisibility(VISIBLE);
            tvLeftOffset.setVisibility(INVISIBLE);
            tv_arrow.setText(getContext().getString(R.string.tip_high));
            ((MainActivity) context).tunerFragment.changeColor(2);
        } else if (pitchOffset < 0) {
            tvRightOffset.setVisibility(INVISIBLE);
            tvLeftOffset.setVisibility(VISIBLE);
            tv_arrow.setText(getContext().getString(R.string.tip_low));
            ((MainActivity) context).tunerFragment.changeColor(2);
        } else {
            tvLeftOffset.setVisibility(INVISIBLE);
            tvRightOffset.setVisibility(INVISIBLE);
            iv_bg_main.setVisibility(INVISIBLE);
        }
        ll_arrow.setVisibility(VISIBLE);
        tv_a_440.setVisibility(INVISIBLE);
        tv_tip.setVisibility(INVISIBLE);

        // "initTunerT" works as a one-shot flag: the first non-zero reading logs the
        // per-instrument start event, then clears the flag.
        if (pitchOffset != 0 && PreferenceUtil.getBoolean("initTunerT", false)) {
            trackTunerInit(PreferenceUtil.getString("tunerName", ""));
            PreferenceUtil.put("initTunerT", false);
        }

        int colorId;
        // A reading within 10 cents counts as accurate, including 0. This replaces the high or low
        // arrow text set above, sets colour state 1 and logs an accurate event on each such
        // reading.
        if (Math.abs(pitchOffset) > 10) {
            colorId = getResources().getColor(R.color.color_ff5300);
        } else {
            colorId = getResources().getColor(R.color.color_85f91c);
            tv_arrow.setText("准确!");
            trackTunerAccurate(PreferenceUtil.getString("tunerName", ""));

            ((MainActivity) context).tunerFragment.changeColor(1);
        }

        String offsetText;
        // Picks the precision: 1234 → "999", 123.7 → "124", 3.27 → "3.3". Only the visible label
        // matters: the right one gets a leading "+", and it is shown only for positive offsets.
        if (Math.abs(pitchOffset) >= 100) {
            if (Math.abs(pitchOffset) >= 1000)
                offsetText = pitchOffset < 0 ? "-999" : "999";
            else
                offsetText = amplitudeDf.format(pitchOffset);
        } else {
            offsetText = df.format(pitchOffset);
        }
        tvLeftOffset.setText(offsetText + "￠");
        tvRightOffset.setText("+" + offsetText + "￠");

        // The background image is shown only for a non-zero offset under 1 cent, e.g. 0.4 or -0.7.
        if (Math.abs(pitchOffset) != 0 && Math.abs(pitchOffset) < 1) {
            iv_bg_main.setVisibility(VISIBLE);
        } else {
            iv_bg_main.setVisibility(INVISIBLE);
        }

        // Clamps to the dial's −50..50 range, e.g. -73 → -50. DashboardView.setRealTimeValue
        // ignores values outside that range.
        if (Math.abs(pitchOffset) > 50) {
            pitchOffset = pitchOffset < 0 ? -50 : 50;
        }
        animateToValue(pitchOffset);
    }

    public final void trackTunerInit(String name) {
        // Each of six instrument names maps to its own event id. Any other name, including the ""
        // default, logs nothing.
        switch (name) {
            case "吉他":
                EventLogger.onEvent(context, "028_2.1.0_function4");
                break;
            case "贝斯":
                EventLogger.onEvent(context, "029_2.1.0_function5");
                break;
            case "尤克里里":
                EventLogger.onEvent(context, "030_2.1.0_function6");
                break;
            case "小提琴":
                EventLogger.onEvent(context, "031_2.1.0_function7");
                break;
            case "大提琴":
                EventLogger.onEvent(context, "032_2.1.0_function8");
                break;
            case "中提琴":
                EventLogger.onEvent(context, "033_2.1.0_function9");
                break;

        }
    }

    /**
     * Same name matching as trackTunerInit, with a separate set of event ids.
     */
    public final void trackTunerAccurate(String name) {
        switch (name) {
            case "吉他":
                EventLogger.onEvent(context, "036_2.1.0_function12");
                break;
            case "贝斯":
                EventLogger.onEvent(context, "037_2.1.0_function13");
                break;
            case "尤克里里":
                EventLogger.onEvent(context, "038_2.1.0_function14");
                break;
            case "小提琴":
                EventLogger.onEvent(context, "039_2.1.0_function15");
                break;
            case "大提琴":
                EventLogger.onEvent(context, "040_2.1.0_function16");
                break;
            case "中提琴":
                EventLogger.onEvent(context, "041_2.1.0_function17");
                break;

        }
    }

    public boolean waveEnabled = false; //平滑动画结束后，再出现缩放扩散动画

    @SuppressLint("ObjectAnimatorBinding")
    public final void animateToValue(double value) {
        // Before binding has filled the fields there is no dial to move.
        if (dashboardView == null) {
            return;
        }
        // Only one animation may drive the dial. Cancelling it makes the new one start from the
        // value the old one had reached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Truncates toward zero, e.g. 23.8 → 23 and -0.6 → 0.
        int valTargetInt = (int) value;
        // Takes 10 ms per unit of travel, e.g. from -50 to 20 takes 700 ms. A move of zero gives a
        // zero-length animation.
        int duration = (int) (Math.abs(valTargetInt - dashboardView.getRealTimeValue()) * 10);

        dashboardView.setEndRealTimeValue(valTargetInt);//记录这次动画结束时的值
        // Maps a value to degrees at 1.8° per unit, so ±50 gives ±90° and 20 gives 36°.
        float from = (float) (dashboardView.getRealTimeValue() / 100 * 180);
        float end = (float) (value / 100 * 180);
        ((MainActivity) context).updateTunerBackground(Math.abs(valTargetInt), value);
        animateNeedle(duration, from, end); //needle animate


        //数值移动动画、波纹动画
        animator = ObjectAnimator.ofInt(dashboardView, "mRealTimeValue", (int) dashboardView.getRealTimeValue(), valTargetInt).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (int) valueAnimator.getAnimatedValue();
                dashboardView.setRealTimeValue(curValue);
                // No wave update when the dial starts at its target. setWaveLevel also drops
                // updates while waveEnabled is false.
                if (from != end) {
                    setWaveLevel(curValue);
                }
            }
        });

        animator.start();
    }

    public final void setWaveLevel(int offset) {
        if (!waveEnabled) {
            return;
        }
        waterWave.setProgress(offset);
    }

    public DashBoardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding come first, so the bound fields exist before any other method uses
        // them.
        inflateLayout(context);
        // The usable radius is ScreenUtils.getScreenWidth() less 14 units, where one unit is SizeUtils.dp2px(1); unitPx is
        // overwritten before it is used.
        dashboardRadius = ScreenUtils.getScreenWidth();
        unitPx = SizeUtils.dp2px(1);
        dashboardRadius = dashboardRadius - 14 * unitPx;
        // Stored in a field of its own, which the MainActivity casts and EventLogger calls in this
        // class read.
        this.context = context;
    }

    public Context context;

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.view_dashboard, this);
        ButterKnife.bind(this);
    }

    // Intentionally left empty
    public final void animateNeedle(long duration, float from, float end) {
    }

    public void setName(String name) {


    }

    public void setColor(int tunerColor) {
    }
}
