package lib.tuner.app.core.tuning;

import app.music.TuningProvider;
import app.music.tuner.core.sound.tuning.BassAltTuning;
import app.music.tuner.core.sound.tuning.BassFiveStringTuning;
import app.music.tuner.core.sound.tuning.BassFourStringTuning;
import app.music.tuner.core.sound.tuning.CelloTuning;
import app.music.tuner.core.sound.tuning.GuitarTuning;
import app.music.tuner.core.sound.tuning.UkuleleAltTuning;
import app.music.tuner.core.sound.tuning.ViolaTuning;
import app.music.tuner.core.sound.tuning.ViolinAltTuning;
import app.music.tuner.core.sound.tuning.ViolinExtraTuning;
import app.music.tuning.UkuleleTuningA;
import app.music.tuning.UkuleleTuningB;
import app.music.tuning.UkuleleTuningC;
import app.music.tuning.UkuleleTuningD;
import app.music.tuning.UkuleleTuningE;
import app.music.tuning.UkuleleTuningF;
import app.music.tuning.UkuleleTuningG;
import app.music.tuning.UkuleleTuningH;
import app.music.tuning.UkuleleTuningI;
import app.music.tuning.UkuleleTuningJ;
import app.music.tuning.UkuleleTuningK;
import app.music.tuning.UkuleleTuningL;
import app.music.tuning.ViolinTuning;

/**
 * Makes the tuning for an id. Ids are one above the list positions of TunerFragment and
 * TunerSelectActivity: id 1 is position 0, standard guitar.
 */
public class TuningFactory {

    public static TuningProvider create(int id) {
        switch (id) {
            case 1:
                return new GuitarTuning();
            case 2:
                return new UkuleleTuningL();
            case 3:
                return new BassFourStringTuning();
            case 4:
                return new BassFiveStringTuning();
            case 5:
                return new ViolinTuning();
            case 6:
                return new UkuleleTuningG();
            case 7:
                return new UkuleleTuningH();
            case 8:
                return new UkuleleTuningI();
            case 9:
                return new UkuleleTuningJ();
            case 10:
                return new UkuleleTuningK();
            case 11:
                return new UkuleleAltTuning();
            case 12:
                return new BassAltTuning();
            case 13:
                return new ViolinAltTuning();
            case 14:
                return new ViolinExtraTuning();
            case 15:
                return new CelloTuning();
            case 16:
                return new ViolaTuning();
            case 17:
                return new UkuleleTuningA();
            case 18:
                return new UkuleleTuningB();
            case 19:
                return new UkuleleTuningC();
            case 20:
                return new UkuleleTuningD();
            case 21:
                return new UkuleleTuningE();
            case 22:
                return new UkuleleTuningF();
            default:
                throw new IllegalArgumentException("No tuning with id " + id);
        }
    }
}
