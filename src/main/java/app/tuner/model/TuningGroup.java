package app.tuner.model;

import app.music.TuningProvider;

/**
 * One entry of the tuning lists: an instrument's tuning with its icon, its name and its position
 * in the list. TunerFragment fills icon and name, TunerSelectActivity iconRes and title.
 */
public class TuningGroup {
    public int icon;
    public int iconRes;
    public String name;
    public String title;
    public TuningProvider tuning;
    /**
     * Index of this entry in its list, 0 to 21.
     */
    public int position;
}
