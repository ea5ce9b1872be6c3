package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

/**
 * Exposes six notes. Lookup is by exact constant name.
 */
public class UkuleleTuningH implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // Returns a new array in declaration order on every call.
    return UkuleleTuningH.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // An unknown name throws IllegalArgumentException and null throws NullPointerException.
    // Matching is case-sensitive.
    return UkuleleTuningH.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    /**
     * The last argument of each entry goes straight into samplePath and is returned unchanged by
     * getSamplePath.
     */
    C2(NoteName.C, 2, 69.3F,  "#"),
    A2(NoteName.A, 2, 103.8F, "b"),
    C3(NoteName.C, 3, 138.6F, "#"),
    F3(NoteName.F, 3, 185.0F, "#"),
    B3(NoteName.B, 3, 233.1F, "b"),
    E4(NoteName.E, 4, 311.1F, "b");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path) {
      this.note = note;
      this.stringNumber = stringNo;
      // A sharp or flat note carries its sign ("#" or "b") in the last argument.
      this.accidental = path.length() == 1 ? path : "";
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
