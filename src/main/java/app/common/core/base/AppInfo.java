package app.common.core.base;

import com.pellalor.h07y.hhiu.app.App;

/**
 * The app's own name and package name.
 */
public class AppInfo {

    public static String getAppName() {
        return App.getInstance().getApplicationInfo().loadLabel(App.getInstance().getPackageManager()).toString();
    }

    public static String getAppPackageName() {
        return App.getInstance().getPackageName();
    }
}
