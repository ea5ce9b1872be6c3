/*
 * Low-G ukulele tuning: four natural notes G3-C4-E4-A4, lowest first, served as Tuning constants
 * through TuningProvider. Frequencies are equal-tempered at A4 = 440 Hz and rounded to one
 * decimal.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class UkuleleLowGTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return UkuleleLowGTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // A case-sensitive lookup by constant name, such as "G3". Null throws NullPointerException and
    // an unknown name throws IllegalArgumentException.
    return UkuleleLowGTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    /**
     * G3 at 196.0 Hz lies below C4 at 261.6 Hz, so string order and pitch order agree.
     */
    G3(NoteName.G, 3, 196.0F, "guitar/guitar_a2.ogg"),
    C4(NoteName.C, 4, 261.6F, "ukulele/uke_g.ogg"),
    E4(NoteName.E, 4, 329.6F, "ukulele/uke_c.ogg"),
    A4(NoteName.A, 4, 440.0F, "ukulele/uke_a.ogg");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path) {
      this.note = note;
      this.stringNumber = stringNo;
      // Every string here is natural, so the constructor takes no sign.
      this.accidental = "";
      this.frequency = freq;
      this.samplePath = path;
    }

    @Override
    public String getSamplePath() {
      return this.samplePath;
    }

    @Override
    public float getFrequency() {
      return frequency;
    }

    @Override
    public int getStringNumber() {
      return stringNumber;
    }

    @Override
    public String getAccidental() {
      return accidental;
    }

    @Override
    public NoteName getName() {
      return note;
    }
  }
}
