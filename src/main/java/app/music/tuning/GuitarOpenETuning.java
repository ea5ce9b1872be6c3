/*
 * Open E guitar tuning, E2 B2 E3 Ab3 B3 E4, stored as enum constants with a note letter, a number,
 * a frequency in Hz, a sample path and an accidental sign. A3 is the only flattened constant, with
 * "b" at 207.7 Hz. The Note getters return whatever the constructor stored.
 */
package app.music.tuning;

import app.music.NoteName;
import app.music.Tuning;
import app.music.TuningProvider;

public class GuitarOpenETuning implements TuningProvider {
  @Override
  public Tuning[] getTunings() {
    // Declaration order is kept, so index 0 is E2 at 82.4 Hz and index 5 is E4 at 329.6 Hz.
    return GuitarOpenETuning.Note.values();
  }

  @Override
  public Tuning getTuning(String name) {
    return GuitarOpenETuning.Note.valueOf(name);
  }

  public enum Note implements Tuning {

    E2(NoteName.E, 2, 82.4F,  "guitar/guitar_a2.ogg", ""),
    B2(NoteName.B, 2, 123.5F, "ukulele/uke_g.ogg", ""),
    E3(NoteName.E, 3, 164.8F, "ukulele/uke_c.ogg", ""),
    A3(NoteName.A, 3, 207.7F, "ukulele/uke_e.ogg", "b"),
    B3(NoteName.B, 3, 246.9F, "ukulele/uke_e.ogg", ""),
    E4(NoteName.E, 4, 329.6F, "ukulele/uke_a.ogg", "");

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
