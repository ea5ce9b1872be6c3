/*
 * Feeds PitchAverager.average one mixed batch and checks the note and deviation it settles on.
 */
package com.pellalor.h07y.hhiu;

import static org.junit.Assert.assertEquals;

import com.pellalor.h07y.hhiu.tuner.PitchDifference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.music.tuner.core.sound.tuning.GuitarTuning;
import lib.tuner.app.core.tuning.PitchAverager;

/** A batch of readings becomes one: the note read most often, at the mean of its deviations. */
public class PitchAveragerTest {

    @Test
    public void strayReadingsOfAnotherNoteAreLeftOut() {
        List<PitchDifference> batch = new ArrayList<>();
        // Ten A2 readings alternate 3 and 5, which average to exactly 4.
        for (int i = 0; i < 10; i++) batch.add(new PitchDifference(GuitarTuning.Note.A2, i % 2 == 0 ? 3 : 5));
        // Five D3 readings lose 10 to 5; if they were counted in, the mean would fall to -160/15,
        // about -10.7.
        for (int i = 0; i < 5; i++) batch.add(new PitchDifference(GuitarTuning.Note.D3, -40));

        PitchDifference average = PitchAverager.average(batch);
        assertEquals(GuitarTuning.Note.A2, average.note);
        assertEquals(4.0, average.deviation, 1e-9);
    }
}
