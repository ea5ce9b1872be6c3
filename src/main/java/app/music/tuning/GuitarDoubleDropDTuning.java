/*
 * Double drop D guitar tuning, D2 A2 D3 G3 B3 D4, in which both outer strings are D. Each enum
 * constant carries its note letter, a number equal to the digit in its name, a frequency in Hz and
 * a sample path. getTunings lists every constant and getTuning finds one by its exact name, while
 * the Note getters just return the stored fields.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarDoubleDropDTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarDoubleDropDTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Matching is by constant name and is case-sensitive: "D2" returns the lowest string, "d2"
    // throws IllegalArgumentException and null throws NullPointerException.
    return GuitarDoubleDropDTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D2(NoteName.D, 2, 73.4F,  "guitar/guitar_a2.ogg"),
    A2(NoteName.A, 2, 110.0F, "ukulele/uke_g.ogg"),
    D3(NoteName.D, 3, 146.8F, "ukulele/uke_c.ogg"),
    G3(NoteName.G, 3, 196.0F, "ukulele/uke_e.ogg"),
    B3(NoteName.B, 3, 246.9F, "ukulele/uke_e.ogg"),
    D4(NoteName.D, 4, 293.7F, "ukulele/uke_a.ogg");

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
