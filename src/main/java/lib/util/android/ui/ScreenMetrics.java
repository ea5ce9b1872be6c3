package lib.util.android.ui;

import android.content.res.Resources;

/**
 * Screen size in pixels from the system display metrics.
 */
public class ScreenMetrics {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
