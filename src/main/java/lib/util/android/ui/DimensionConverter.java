package lib.util.android.ui;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Converts dp to pixels with the system display density.
 */
public class DimensionConverter {

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
