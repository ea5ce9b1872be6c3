/*
 * Baritone ukulele tuning, D3 G3 B3 E4, the same pitches as the top four strings of a standard
 * guitar. Four enum constants store a note letter, a number, a frequency in Hz and a sample path.
 * The provider methods return them as an array or by name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class UkuleleBaritoneTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // The returned array has four entries with the lowest pitch first, and each call gets a new
    // copy.
    return UkuleleBaritoneTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return UkuleleBaritoneTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {
    D3(NoteName.D, 3, 146.8F, "guitar/guitar_a2.ogg"),
    G3(NoteName.G, 3, 196.0F, "ukulele/uke_g.ogg"),
    B3(NoteName.B, 3, 246.9F, "ukulele/uke_c.ogg"),
    E4(NoteName.E, 4, 329.6F, "ukulele/uke_e.ogg");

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
