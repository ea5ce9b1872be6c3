/*
 * Six-string guitar tuning in ascending fourths, E2 A2 D3 G3 C4 F4, held as enum constants that
 * the provider methods list or look up by name. Each constant stores its note letter, a number
 * equal to the digit in its name, a frequency in Hz rounded to one decimal and a sample path, and
 * the Note getters only return those fields.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarAllFourthsTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // values() builds a new array on every call, in declaration order with the lowest string
    // first, so a caller may reorder or overwrite it without changing later results.
    return GuitarAllFourthsTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return GuitarAllFourthsTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    E2(NoteName.E, 2, 82.4F,  "guitar/guitar_a2.ogg"),
    A2(NoteName.A, 2, 110.0F, "ukulele/uke_g.ogg"),
    D3(NoteName.D, 3, 146.8F, "ukulele/uke_c.ogg"),
    G3(NoteName.G, 3, 196.0F, "ukulele/uke_e.ogg"),
    C4(NoteName.C, 4, 261.6F, "ukulele/uke_e.ogg"),
    F4(NoteName.F, 4, 349.2F, "ukulele/uke_a.ogg");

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
