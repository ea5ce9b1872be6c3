/*
 * Maps each id from 1 to 22 to a newly built tuning object, so callers never share an instance
 * between calls. Ids 1 to 5 give the standard guitar, ukulele, four- and five-string bass and
 * violin tunings; from id 6 on come the alternate guitar, ukulele, bass and string tunings. Any
 * other id, including 0 and negatives, throws IllegalArgumentException, so a stored list position
 * has to be shifted up by one before it is passed in.
 */
package lib.tuner.app.core.tuning;

import app.music.TuningProvider;
import app.music.tuner.core.sound.tuning.BassSixStringTuning;
import app.music.tuner.core.sound.tuning.BassFiveStringTuning;
import app.music.tuner.core.sound.tuning.BassFourStringTuning;
import app.music.tuner.core.sound.tuning.CelloTuning;
import app.music.tuner.core.sound.tuning.GuitarTuning;
import app.music.tuner.core.sound.tuning.GuitaleleTuning;
import app.music.tuner.core.sound.tuning.ViolaTuning;
import app.music.tuner.core.sound.tuning.CarnaticViolinTuning;
import app.music.tuner.core.sound.tuning.FiveStringViolinTuning;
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
import app.music.tuning.ViolinTuning;

/**
 * Makes the tuning for an id. Ids are one above the list positions of TunerFragment and
 * TunerSelectActivity: id 1 is position 0, standard guitar.
 */
public class TuningFactory {

    public static TuningProvider create(int id) {
        // A list position p is requested as id p + 1; for example the saved tuningPosition 7, the
        // Low D guitar row, arrives as id 8 and returns GuitarLowDTuning.
        switch (id) {
            case 1:
                return new GuitarTuning();
            case 2:
                return new UkuleleStandardTuning();
            case 3:
                return new BassFourStringTuning();
            case 4:
                return new BassFiveStringTuning();
            case 5:
                return new ViolinTuning();
            case 6:
                return new GuitarDropDTuning();
            case 7:
                return new GuitarDropCSharpTuning();
            case 8:
                return new GuitarLowDTuning();
            case 9:
                return new UkuleleBaritoneTuning();
            case 10:
                return new UkuleleLowGTuning();
            case 11:
                return new GuitaleleTuning();
            case 12:
                return new BassSixStringTuning();
            case 13:
                return new CarnaticViolinTuning();
            case 14:
                return new FiveStringViolinTuning();
            case 15:
                return new CelloTuning();
            case 16:
                return new ViolaTuning();
            case 17:
                return new GuitarDoubleDropDTuning();
            case 18:
                return new GuitarOpenETuning();
            case 19:
                return new GuitarOpenATuning();
            case 20:
                return new GuitarOpenDTuning();
            case 21:
                return new GuitarOpenGTuning();
            case 22:
                return new GuitarAllFourthsTuning();
            // An unknown id fails at once instead of falling back to standard guitar, so a bad
            // stored value shows up at the caller rather than as the wrong strings.
            default:
                throw new IllegalArgumentException("No tuning with id " + id);
        }
    }
}
