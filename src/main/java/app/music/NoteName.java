package app.music;

/**
 * The seven natural note names. A sharp or flat is carried separately by Tuning.getAccidental.
 */
public enum NoteName {
    C("C"),
    D("D"),
    E("E"),
    F("F"),
    G("G"),
    A("A"),
    B("B");

    private final String label;

    NoteName(String label) {
        this.label = label;
    }

    /**
     * Text shown for the note on the dial and the string sliders, e.g. "E".
     */
    public String getLabel() {
        return label;
    }
}
