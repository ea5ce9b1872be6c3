/*
 * Standard ukulele tuning, G4 C4 E4 A4, with equal-tempered frequencies at A4 = 440 Hz written to
 * three decimals. Enum constants hold a note letter, a number, a frequency and a sample path, and
 * the provider methods list them or find one by name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class UkuleleStandardTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return UkuleleStandardTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return UkuleleStandardTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    /**
     * Order follows the strings, not pitch: G4 at 392.0 Hz comes before C4 at 261.6 Hz, so
     * getTunings is not sorted by frequency.
     */
    G4(NoteName.G, 4, 391.995F, "ukulele/uke_g.ogg"),
    C4(NoteName.C, 4, 261.626F, "ukulele/uke_c.ogg"),
    E4(NoteName.E, 4, 329.628F, "ukulele/uke_e.ogg"),
    A4(NoteName.A, 4, 440.0F,   "ukulele/uke_a.ogg");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path) {
      this.note = note;
      this.stringNumber = stringNo;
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
