package lib.util.android.ui;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density.
 */
public class DimensionConverter {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
