/*
 * Makes a window's status bar see-through so content can draw beneath it, choosing the method by
 * Android API level. Lollipop and newer get a transparent bar colour, KitKat gets the translucent
 * flag, and older versions are left unchanged.
 */
package app.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式（透明）状态栏的设置方法
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        applyStatusBarTransparency(window);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyTranslucentFlag(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyLollipopTransparency(Window window) {
        // The translucent flag must be off, or the bar colour set below is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Lays content out beneath the status bar, with stable insets.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyStatusBarTransparency(Window window) {
        // Lollipop is checked first because the KitKat test also matches every newer version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyLollipopTransparency(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            applyTranslucentFlag(window);
        }
    }

}
