package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Five-string violin tuning: the violin's G3-D4-A4-E5 with a low C3 added below. Frequencies are
 * equal-tempered at A4 = 440 Hz.
 */
public class FiveStringViolinTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return FiveStringViolinTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "C3". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return FiveStringViolinTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    C3(NoteName.C, 3, 130.81F, "violin/violin_c3.ogg"),
    G3(NoteName.G, 3, 196.0F, "violin/violin_g3.ogg"),
    D4(NoteName.D, 4, 293.66F, "violin/violin_d4.ogg"),
    A4(NoteName.A, 4, 440.0F, "violin/violin_a4.ogg"),
    E5(NoteName.E, 5, 659.26F, "violin/violin_e5.ogg");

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
