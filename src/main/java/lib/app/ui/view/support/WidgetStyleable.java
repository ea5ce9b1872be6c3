package lib.app.ui.view.support;

/**
 * The attribute array ScaleView and WaterWave read from their layout XML. Index 2, the stroke
 * width, is their line size. obtainStyledAttributes needs the ids in ascending order.
 */
public class WidgetStyleable {

    public static final int[] attrs = {
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.strokeWidth,
    };
}
