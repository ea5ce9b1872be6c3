package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Standard cello tuning, four notes a fifth apart from C2 up to A3. Frequencies are equal-tempered
 * at A4 = 440 Hz.
 */
public class CelloTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return CelloTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "C2". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return CelloTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    C2(NoteName.C, 2, 65.41F, "cello/cello_c2.ogg"),
    G2(NoteName.G, 2, 98.0F, "cello/cello_g2.ogg"),
    D3(NoteName.D, 3, 146.83F, "cello/cello_d3.ogg"),
    A3(NoteName.A, 3, 220.0F, "cello/cello_a3.ogg");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path) {
      this.note = note;
      this.stringNumber = stringNo;
      // All notes here are natural, so the accidental is empty.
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
