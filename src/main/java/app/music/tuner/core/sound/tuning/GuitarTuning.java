package app.music.tuner.core.sound.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Standard guitar tuning, six notes from E2 up to E4. Frequencies are equal-tempered at A4 = 440
 * Hz.
 */
public class GuitarTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // A new array in declaration order on each call, lowest string first.
    return GuitarTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // Case-sensitive lookup by constant name, for example "E2". An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return GuitarTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    E2(NoteName.E, 2, 82.41F, "guitar/guitar_e2.ogg"),
    A2(NoteName.A, 2, 110.0F, "guitar/guitar_a2.ogg"),
    D3(NoteName.D, 3, 146.83F, "guitar/guitar_d3.ogg"),
    G3(NoteName.G, 3, 196.0F, "guitar/guitar_g3.ogg"),
    B3(NoteName.B, 3, 246.94F, "guitar/guitar_b3.ogg"),
    E4(NoteName.E, 4, 329.63F, "guitar/guitar_e4.ogg");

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
