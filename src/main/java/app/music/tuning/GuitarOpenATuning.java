/*
 * Open A guitar tuning, E2 A2 E3 A3 C#4 E4, whose open strings sound an A major chord. Each
 * constant takes its accidental as a fifth argument, so only C4 reports "#". Its 277.2 Hz is the
 * sharpened pitch, not the 261.6 Hz of a natural C4. The provider methods list these constants or
 * return one by name.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarOpenATuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarOpenATuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return GuitarOpenATuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    E2(NoteName.E, 2, 82.4F,  "guitar/guitar_a2.ogg", ""),
    A2(NoteName.A, 2, 110.0F, "ukulele/uke_g.ogg", ""),
    E3(NoteName.E, 3, 164.8F, "ukulele/uke_c.ogg", ""),
    A3(NoteName.A, 3, 220.0F, "ukulele/uke_e.ogg", ""),
    C4(NoteName.C, 4, 277.2F, "ukulele/uke_e.ogg", "#"),
    E4(NoteName.E, 4, 329.6F, "ukulele/uke_a.ogg", "");

    /**
     * samplePath and note are public and not final, and each enum constant exists only once, so an
     * assignment to either field changes what every holder of that constant sees.
     */
    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    Note(NoteName note, int stringNo, float freq, String path, String accidental) {
      this.note = note;
      this.stringNumber = stringNo;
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
