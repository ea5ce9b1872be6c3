package app.music.tuning;

import app.music.Tuning;
import app.music.TuningProvider;

/**
 * A tuning of one note: the string picked by hand in manual mode, so readings are measured
 * against that note only.
 */
public class SingleTuning implements TuningProvider {

    public Tuning note;

    public SingleTuning(Tuning note) {
        this.note = note;
    }

    public void setNote(Tuning note) {
        this.note = note;
    }

    @Override
    public Tuning[] getTunings() {
        return new Tuning[]{note};
    }

    @Override
    public Tuning getTuning(String name) {
        // Same rule as the enum providers: the exact constant name, e.g. "E2".
        if (note.toString().equals(name)) {
            return note;
        }
        throw new IllegalArgumentException(name);
    }
}
