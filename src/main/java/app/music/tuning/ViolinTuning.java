/*
 * Standard violin tuning in fifths, G3 D4 A4 E5, with equal-tempered frequencies at A4 = 440 Hz.
 * Each enum constant stores a note letter, a number matching the digit in its name, a frequency in
 * Hz and a violin sample path. The provider methods return all four constants or one by its exact
 * name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class ViolinTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order, rising from G3 at 196 Hz to E5 at 659.26 Hz.
    return ViolinTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return ViolinTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {
    G3(NoteName.G, 3, 196.0F,   "violin/violin_g.ogg"),
    D4(NoteName.D, 4, 293.66F, "violin/violin_d.ogg"),
    A4(NoteName.A, 4, 440.0F,   "violin/violin_a.ogg"),
    E5(NoteName.E, 5, 659.26F,  "violin/violin_e.ogg");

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
