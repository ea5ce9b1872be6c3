package app.music;

/**
 * One note of a tuning: its name, octave (getStringNumber), sign (getAccidental) and frequency in
 * Hz at A4 = 440.
 */
public interface Tuning {

    NoteName getName();

    float getFrequency();

    int getStringNumber();

    String getAccidental();

    String getSamplePath();

    /**
     * The widgets ask for the octave under this name; it is getStringNumber.
     */
    default int getOctave() {
        return getStringNumber();
    }

    /**
     * The widgets ask for the sign under this name; it is getAccidental.
     */
    default String getSign() {
        return getAccidental();
    }
}
