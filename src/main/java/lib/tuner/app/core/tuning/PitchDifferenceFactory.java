package lib.tuner.app.core.tuning;

import app.music.Tuning;

import com.pellalor.h07y.hhiu.fragment.TunerFragment;
import com.pellalor.h07y.hhiu.tuner.PitchDifference;

/**
 * Finds the note of the current tuning closest to a pitch and how far off the pitch is, in cents.
 */
public class PitchDifferenceFactory {

    public static PitchDifference create(float pitchInHz) {
        Tuning closest = null;
        double closestCents = 0;
        for (Tuning note : TunerFragment.getCurrentTuning().getTunings()) {
            // 1200 cents to the octave; positive when the pitch is above the note.
            double cents = 1200 * Math.log(pitchInHz / note.getFrequency()) / Math.log(2);
            if (closest == null || Math.abs(cents) < Math.abs(closestCents)) {
                closest = note;
                closestCents = cents;
            }
        }
        return new PitchDifference(closest, closestCents);
    }
}
