package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Six-string bass tuning: the five-string set with a high C3 added above. Frequencies are equal-
 * tempered at A4 = 440 Hz.
 */
public class BassSixStringTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return BassSixStringTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "B0". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return BassSixStringTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    B0(NoteName.B, 0, 30.87F, "bass/bass_b0.ogg"),
    E1(NoteName.E, 1, 41.2F, "bass/bass_e1.ogg"),
    A1(NoteName.A, 1, 55.0F, "bass/bass_a1.ogg"),
    D2(NoteName.D, 2, 73.42F, "bass/bass_d2.ogg"),
    G2(NoteName.G, 2, 98.0F, "bass/bass_g2.ogg"),
    C3(NoteName.C, 3, 130.81F, "bass/bass_c3.ogg");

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
