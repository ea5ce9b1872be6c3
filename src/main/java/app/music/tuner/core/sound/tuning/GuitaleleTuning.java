package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Guitalele tuning: a guitar tuned up a fourth, six notes from A2 up to A4. Frequencies are equal-
 * tempered at A4 = 440 Hz.
 */
public class GuitaleleTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return GuitaleleTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "A2". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return GuitaleleTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    A2(NoteName.A, 2, 110.0F, "guitar/guitar_a2.ogg"),
    D3(NoteName.D, 3, 146.83F, "guitar/guitar_d3.ogg"),
    G3(NoteName.G, 3, 196.0F, "guitar/guitar_g3.ogg"),
    C4(NoteName.C, 4, 261.63F, "guitar/guitar_c4.ogg"),
    E4(NoteName.E, 4, 329.63F, "guitar/guitar_e4.ogg"),
    A4(NoteName.A, 4, 440.0F, "guitar/guitar_a4.ogg");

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
