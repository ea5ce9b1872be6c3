// Stand-in for an obfuscated display-cutout library (not served by any registry under these names):
// lets the window use the cutout area and reports whether there is a cutout and its rectangles.
package i.l.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    // Reported once the window's insets are known (after the decor view is attached).
    public void a(Activity activity, Listener listener) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            CutoutInfo info = new CutoutInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.a = true;
                    info.b = cutout.getBoundingRects();
                }
            }
            listener.a(info);
        });
    }

    public static class CutoutInfo {
        // has a cutout
        public boolean a = false;
        // the cutout rectangles
        public List<Rect> b = new ArrayList<>();
    }

    public interface Listener {
        void a(CutoutInfo info);
    }
}
