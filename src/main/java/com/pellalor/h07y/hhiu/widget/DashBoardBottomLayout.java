/*
 * Shows one DashBoardBottomSingleLayout slider per note of a tuning and coordinates those sliders.
 * setTuning must run first: it picks which of the six bound sliders to use, registers this row as
 * each one's listener and fills layouts, which the other methods need and skip while null. When a
 * slider reports a level, the row forwards it to sliderCallback and collapses each slider holding
 * a different note. setPitchDifference colours the slider matching the detected note, or collapses
 * all of them when given null.
 */
package com.pellalor.h07y.hhiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.R;
import com.pellalor.h07y.hhiu.tuner.PitchDifference;

import app.music.Tuning;
import app.music.TuningProvider;

import java.util.ArrayList;
import java.util.List;

public class DashBoardBottomLayout extends LinearLayout implements DashBoardBottomSingleLayout.SliderListener {

    public DashBoardBottomLayout(Context context) {
        this(context, null);
    }


    public DashBoardBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DashBoardBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setColor(int color) {

    }

    /**
     * Runs from the constructor, so db_1 to db_6 are bound before any other method can run.
     */
    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_dashboard_bottom, this);
        ButterKnife.bind(this);

    }

    @BindView(R.id.db_1)
    public DashBoardBottomSingleLayout db_1;

    @BindView(R.id.db_2)
    public DashBoardBottomSingleLayout db_2;

    @BindView(R.id.db_3)
    public DashBoardBottomSingleLayout db_3;

    @BindView(R.id.db_4)
    public DashBoardBottomSingleLayout db_4;

    @BindView(R.id.db_5)
    public DashBoardBottomSingleLayout db_5;

    @BindView(R.id.db_6)
    public DashBoardBottomSingleLayout db_6;


    /**
     * Only the sliders assigned to the current tuning's notes, in note order, so hidden sliders
     * are never touched; rebuilt on each setTuning.
     */
    public List<DashBoardBottomSingleLayout> layouts;


    public ArrayList<DashBoardBottomSingleLayout> orderedLayouts;

    public void setLevel(int level) {

        if (layouts == null) {
            return;
        }

        for (DashBoardBottomSingleLayout layout : layouts) {
            layout.setLevelColor(level);
        }
    }

    @Override
    public void onLevelSelected(int level, Tuning note, boolean isManual) {
        if (sliderCallback != null) {
            sliderCallback.onLevelSelected(level, note, isManual);
        }
        updateHighlights(note);
    }

    public void setSliderCall(DashBoardBottomSingleLayout.SliderListener sliderCallback) {
        this.sliderCallback = sliderCallback;
    }

    public DashBoardBottomSingleLayout.SliderListener sliderCallback;

    public Context context;

    /**
     * A null provider leaves the current sliders unchanged. The note count must not exceed the
     * sliders left in orderedLayouts, and the context must be the MainActivity, whose
     * tunerFragment supplies each slider's name.
     */
    public void setTuning(TuningProvider tuning) {
        if (tuning == null) {
            return;
        }
        layouts = new ArrayList<>();
        Tuning[] notes = tuning.getNotes();

        orderedLayouts = new ArrayList<>();
        orderedLayouts.add(db_1);
        orderedLayouts.add(db_2);
        orderedLayouts.add(db_3);
        orderedLayouts.add(db_4);
        orderedLayouts.add(db_5);
        orderedLayouts.add(db_6);


        // Tunings with fewer strings hide the middle sliders
        if (tuning.getNotes().length == 4) {
            db_3.setVisibility(GONE);
            db_4.setVisibility(GONE);
            // Index 3 is removed first so that index 2 still holds db_3, leaving db_1, db_2, db_5
            // and db_6.
            orderedLayouts.remove(3);
            orderedLayouts.remove(2);

        }
        if (tuning.getNotes().length == 5) {
            db_4.setVisibility(GONE);

            orderedLayouts.remove(3);
        }

        int i = 0;
        // Note i goes to the i-th remaining slider, so five notes fill db_1, db_2, db_3, db_5 and
        // db_6. Each is made visible again in case an earlier tuning hid it.
        for (Tuning note : notes) {

            orderedLayouts.get(i).setVisibility(VISIBLE);
            orderedLayouts.get(i).setNote(note);
            orderedLayouts.get(i).setAnimateCallBack(this);
            orderedLayouts.get(i).setName(((MainActivity) context).tunerFragment.getName());
            layouts.add(orderedLayouts.get(i));
            i++;
        }

    }

    /**
     * Raises the matching slider with level 0; through that slider's callback, every slider with a
     * different note then collapses.
     */
    public void highlightNote(Tuning note) {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            if (layout.getNote().getName().equals(note.getName()) && layout.getNote().getOctave() == note.getOctave()) {
                layout.selectLevel(0, false);
            }
        }
    }

    public void clearHighlights() {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            layout.resetColor();
        }
    }


    public final void collapseLayouts() {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            layout.collapse();
        }
    }

    public void refreshExpanded() {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            if (layout.getIsUp()) {
                layout.collapseIfAuto();
            }
        }

    }

    /**
     * Matching needs both name and octave, so the same name in another octave still collapses.
     */
    public final void updateHighlights(Tuning note) {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            if (layout.getNote().getName().equals(note.getName()) && layout.getNote().getOctave() == note.getOctave()) {
                continue;
            }
            layout.collapse();
        }
    }

    public PitchDifference pitchDifference;

    public void setPitchDifference(PitchDifference pitchDifference) {

        this.pitchDifference = pitchDifference;
        if (pitchDifference == null) {
            collapseLayouts();
        } else {
            updatePitchColors();
        }
    }

    /**
     * Requires a non-null pitchDifference. The matching slider gets level 1 when the deviation
     * exceeds 10 either way and level 2 otherwise, so -12 gives 1 and 7 gives 2.
     */
    public final void updatePitchColors() {


        if (layouts == null) {
            return;
        }
        for (DashBoardBottomSingleLayout layout : layouts) {
            if (layout.getNote().getName().equals(pitchDifference.note.getName()) && layout.getNote().getOctave() == pitchDifference.note.getOctave()) {
                if (Math.abs(pitchDifference.deviation) > 10) {
                    layout.selectLevel(1, false);
                } else {
                    layout.selectLevel(2, false);
                }
            }
        }

    }
}
