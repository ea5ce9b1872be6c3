package lib.tuner.app.core.tuning;

import app.music.Tuning;

import com.pellalor.h07y.hhiu.tuner.PitchDifference;

import java.util.List;

/**
 * Merges a batch of readings into one: the note read most often, with the mean deviation of the
 * readings of that note.
 */
public class PitchAverager {

    public static PitchDifference average(List<PitchDifference> pitchDifferences) {
        Tuning mostFrequent = null;
        int bestCount = 0;
        for (PitchDifference candidate : pitchDifferences) {
            int count = 0;
            for (PitchDifference other : pitchDifferences) {
                if (other.note == candidate.note) {
                    count++;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                mostFrequent = candidate.note;
            }
        }
        double sum = 0;
        for (PitchDifference pitchDifference : pitchDifferences) {
            if (pitchDifference.note == mostFrequent) {
                sum += pitchDifference.deviation;
            }
        }
        return new PitchDifference(mostFrequent, sum / bestCount);
    }
}
