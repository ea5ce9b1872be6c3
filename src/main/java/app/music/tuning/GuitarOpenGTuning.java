/*
 * Open G guitar tuning, D2 G2 D3 G3 B3 D4, whose open strings sound a G major chord. Each enum
 * constant records a note letter, a number equal to the digit in its name, a frequency in Hz and a
 * sample path. The provider methods list the constants or look one up.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarOpenGTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarOpenGTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Lookup needs the exact constant name, for example "G3".
    return GuitarOpenGTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D2(NoteName.D, 2, 73.4F, "guitar/guitar_a2.ogg"),
    G2(NoteName.G, 2, 98.0F, "ukulele/uke_g.ogg"),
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
      // Every note here is natural, so accidental is fixed to the empty string and the constructor
      // takes no sign.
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
