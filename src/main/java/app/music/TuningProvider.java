package app.music;

/**
 * A set of notes, one per string, in string order.
 */
public interface TuningProvider {

    Tuning[] getTunings();

    Tuning getTuning(String name);

    /**
     * The widgets and adapters ask for the notes under this name; it is getTunings.
     */
    default Tuning[] getNotes() {
        return getTunings();
    }
}
