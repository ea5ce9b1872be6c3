/*
 * Low D guitar tuning, D2 G2 C3 F3 A3 D4, in which every string sits a whole tone below standard E
 * A D G B E. Enum constants hold a note letter, a number, a frequency in Hz and a sample path.
 * getTunings lists them and getTuning picks one by its exact constant name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarLowDTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarLowDTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // valueOf has no fallback: a name absent here, such as "E2", throws IllegalArgumentException,
    // and null throws NullPointerException.
    return GuitarLowDTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D2(NoteName.D, 2, 73.4F,  "guitar/guitar_a2.ogg"),
    G2(NoteName.G, 2, 98.0F,  "ukulele/uke_g.ogg"),
    C3(NoteName.C, 3, 130.8F, "ukulele/uke_c.ogg"),
    F3(NoteName.F, 3, 174.6F, "ukulele/uke_e.ogg"),
    A3(NoteName.A, 3, 220.0F, "ukulele/uke_e.ogg"),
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
