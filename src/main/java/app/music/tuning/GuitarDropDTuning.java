/*
 * Drop D guitar tuning, D2 A2 D3 G3 B3 E4, which is standard tuning with only the lowest string
 * lowered from E to D2 at 73.4 Hz. Each enum constant keeps a note letter, a number, a frequency
 * in Hz and a sample path. The provider methods list the constants or return one by its exact
 * name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarDropDTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // Each call gets a new array ordered from D2 up to E4, so changing it does not alter the enum.
    return GuitarDropDTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return GuitarDropDTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D2(NoteName.D, 2, 73.4F,  "guitar/guitar_a2.ogg"),
    A2(NoteName.A, 2, 110.0F, "ukulele/uke_g.ogg"),
    D3(NoteName.D, 3, 146.8F, "ukulele/uke_c.ogg"),
    G3(NoteName.G, 3, 196.0F, "ukulele/uke_c.ogg"),
    B3(NoteName.B, 3, 247.0F, "ukulele/uke_e.ogg"),
    E4(NoteName.E, 4, 329.6F, "ukulele/uke_a.ogg");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path) {
      this.note = note;
      this.stringNumber = stringNo;
      // All six notes are natural, so accidental is always the empty string.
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
