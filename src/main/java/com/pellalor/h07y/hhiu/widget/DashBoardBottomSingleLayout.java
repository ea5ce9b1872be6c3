/*
 * A collapsible note slider: a panel that rests pushed down by collapsedOffset and rises to its
 * normal position when a level is selected. selectLevel colours the label and reports the level to
 * animateCallBack. When the panel is down, selectLevel also swaps to the large image, raises the
 * panel and pauses the tuner push in MainActivity. collapse restores the small image, white text
 * and lowered position. isUp records the panel's state, and the colour and movement methods check
 * it.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.R;

import lib.util.android.ui.DimensionConverter;
import lib.util.android.ui.ScreenMetrics;
import app.music.Tuning;

public class DashBoardBottomSingleLayout extends RelativeLayout {

    public DashBoardBottomSingleLayout(Context context) {
        this(context, null);
    }

    public DashBoardBottomSingleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashBoardBottomSingleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Tuning note;

    /**
     * Needs tvSlider already bound, which the constructor does through init, and a non-null note.
     */
    public void setNote(Tuning note) {
        this.note = note;
        tvSlider.setText(note.getName().getLabel());
    }

    /**
     * Runs after field initializers, so the collapsedOffset computed here replaces the 44 dp
     * default.
     */
    public final void init(Context context) {

        inflate(context, R.layout.view_dashboard_bottom_single, this);
        ButterKnife.bind(this);
        this.context = context;
        rlSlider.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Lifting a finger selects level 0 as a manual choice. Returning false lets the
                // click listener still receive the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectLevel(0, true);

                }
                return false;
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSlider.getLayoutParams();
        // Sizes are fractions of screen height in integer arithmetic, multiplied before dividing.
        // A 2000 px screen gives a 560 px panel and a 152 px collapsed offset.
        layoutParams.height = ScreenMetrics.getScreenHeight() * 280 / 1000;
        rlSlider.setLayoutParams(layoutParams);
        collapsedOffset = ScreenMetrics.getScreenHeight() * 76 / 1000;
        rlSlider.animate()
                .translationY(collapsedOffset)
                .setInterpolator(new DecelerateInterpolator(1));

    }


    /**
     * Levels other than 0, 1 and 2 leave the text colour unchanged. The callback runs before the
     * panel rises, so the parent collapses the other sliders first. When the panel was down, the
     * label ends with the level 0 colour whatever level was passed.
     */
    public void selectLevel(int level, boolean manual) {
        switch (level) {
            case 0:
                tvSlider.setTextColor(0xFF845200);
                break;
            case 1:
                tvSlider.setTextColor(0xFFBA1122);
                break;
            case 2:
                tvSlider.setTextColor(0xFF028349);
                break;
        }

        if (animateCallBack != null) {
            animateCallBack.onLevelSelected(level, note, manual);
        }

        if (!isUp) {
            imgSlider.setVisibility(GONE);
            imgSliderBig.setVisibility(VISIBLE);
            tvSlider.setTextColor(0xFF845200);
            if (!isUp) {
                isUp = true;
                Log.e("z1v313vs1", "1");
                rlSlider.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(1));
                if (context != null && context instanceof MainActivity) {
                    ((MainActivity) DashBoardBottomSingleLayout.this.context).pauseTunerPush();
                    Log.e("zxv13x1v", "18");
                }
            }
        }
    }

    public void collapseIfAuto() {
        if (PreferenceUtil.getBoolean("isAuto", false)) {
            collapse();
        }
    }

    public void collapse() {

        if (isUp) {
            imgSlider.setVisibility(VISIBLE);
            imgSliderBig.setVisibility(GONE);
            tvSlider.setTextColor(Color.WHITE);

            if (isUp) {
                isUp = false;
                Log.e("z1v313vs1", "2");
                rlSlider.animate()
                        .translationY(collapsedOffset)
                        .setInterpolator(new DecelerateInterpolator(1));
            }
        }
    }


    /**
     * Uses the same colours as selectLevel: 0 gives level 0's, anything up to 10 (negatives
     * included) gives level 2's, and above 10 gives level 1's. Nothing changes while the panel is
     * collapsed.
     */
    public void setLevelColor(int level) {

        if (isUp) {
            if (tvSlider != null) {
                if (level == 0) {
                    tvSlider.setTextColor(0xFF845200);
                } else if (level <= 10) {
                    tvSlider.setTextColor(0xFF028349);
                } else {
                    tvSlider.setTextColor(0xFFBA1122);
                }
            }
        }


    }

    public void setName(String s) {
    }

    public void setAnimateCallBack(SliderListener animateCallBack) {
        this.animateCallBack = animateCallBack;
    }

    public Tuning getNote() {
        return note;
    }

    public interface SliderListener {

        public void onLevelSelected(int level, Tuning tuning, boolean isManual);
    }


    @BindView(R.id.rl_slider)
    public RelativeLayout rlSlider;
    @BindView(R.id.img_slider)
    public ImageView imgSlider;
    @BindView(R.id.img_slider_big)
    public ImageView imgSliderBig;
    @BindView(R.id.tv_slider)
    public TextView tvSlider;
    /**
     * Holds only until init recomputes it from screen height.
     */
    public int collapsedOffset = DimensionConverter.dpToPx(44.0F);

    @OnClick(R.id.rl_slider)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_slider:
                break;
        }
    }

    public boolean isUp;
    public SliderListener animateCallBack;
    public Context context;

    /**
     * A raised panel keeps its level colour; only a collapsed one returns to white.
     */
    public void resetColor() {
        if (!isUp) {
            tvSlider.setTextColor(Color.WHITE);
        }
    }

    public boolean getIsUp() {
        return isUp;
    }

}
