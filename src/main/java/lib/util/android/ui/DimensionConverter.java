package lib.util.android.ui;

import i.c.a.a.p_2;

/**
 * Converts dp to pixels with the system display density.
 */
public class DimensionConverter {

    public static int dpToPx(float dp) {
        return p_2.a(dp);
    }
}
