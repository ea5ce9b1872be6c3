/*
 * Open D guitar tuning: six strings D2-A2-D3-F#3-A3-D4, lowest first, served as Tuning constants
 * through TuningProvider. Each note passes its own sign to the constructor, so the fourth string
 * up reads as F with sign "#". Frequencies are rounded to one decimal.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarOpenDTuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    return GuitarOpenDTuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    // The lookup uses constant names, so the sharp string is found as "F3", not "F#3". An unknown
    // name throws IllegalArgumentException.
    return GuitarOpenDTuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    D2(NoteName.D, 2, 73.4F,  "guitar/guitar_a2.ogg", ""),
    A2(NoteName.A, 2, 110.0F, "ukulele/uke_g.ogg", ""),
    D3(NoteName.D, 3, 146.8F, "ukulele/uke_c.ogg", ""),
    /**
     * The sign "#" becomes getAccidental and getSign, and 185.0 Hz is F#3's pitch, not F3's.
     */
    F3(NoteName.F, 3, 185.0F, "ukulele/uke_e.ogg", "#"),
    A3(NoteName.A, 3, 220.0F, "ukulele/uke_e.ogg", ""),
    D4(NoteName.D, 4, 293.7F, "ukulele/uke_a.ogg", "");

    public String samplePath;
    public NoteName note;
    public final int stringNumber;
    public final String accidental;
    public final float frequency;

    /**
     * The constructor takes the sign as a fifth argument rather than fixing it to empty, so a
     * sharp string needs no separate type.
     */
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
