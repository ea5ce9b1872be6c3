/*
 * Drop C sharp guitar tuning whose six constants each carry an accidental sign as well as a note
 * letter, a number, a frequency and a sample path. The frequency is the pitch of the letter raised
 * or lowered by that sign: C with "#" is 69.3 Hz for the lowest string, and A with "b" is 103.8
 * Hz. The provider methods list these constants or return one by name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarDropCSharpTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarDropCSharpTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return GuitarDropCSharpTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    /**
     * The fourth argument of each entry goes straight into samplePath and is returned unchanged by
     * getSamplePath; the last is the note's sign.
     */
    C2(NoteName.C, 2, 69.3F,  "guitar/guitar_a2.ogg", "#"),
    A2(NoteName.A, 2, 103.8F, "ukulele/uke_g.ogg", "b"),
    C3(NoteName.C, 3, 138.6F, "ukulele/uke_c.ogg", "#"),
    F3(NoteName.F, 3, 185.0F, "ukulele/uke_e.ogg", "#"),
    B3(NoteName.B, 3, 233.1F, "ukulele/uke_e.ogg", "b"),
    E4(NoteName.E, 4, 311.1F, "ukulele/uke_a.ogg", "b");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path, String accidental) {
      this.note = note;
      this.stringNumber = stringNo;
      // The accidental comes from the fifth argument, so getAccidental returns "#" for C2, C3 and
      // F3 and "b" for A2, B3 and E4.
      this.accidental = accidental;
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
