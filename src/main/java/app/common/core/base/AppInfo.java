package app.common.core.base;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's own name and package name.
 */
public class AppInfo {

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getAppPackageName() {
        return AppUtils.getAppPackageName();
    }
}
