package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Carnatic violin tuning: two fifths, D3-A3 and D4-A4. Frequencies are equal-tempered at A4 = 440
 * Hz.
 */
public class CarnaticViolinTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return CarnaticViolinTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "D3". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return CarnaticViolinTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D3(NoteName.D, 3, 146.83F, "violin/violin_d3.ogg"),
    A3(NoteName.A, 3, 220.0F, "violin/violin_a3.ogg"),
    D4(NoteName.D, 4, 293.66F, "violin/violin_d4.ogg"),
    A4(NoteName.A, 4, 440.0F, "violin/violin_a4.ogg");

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
