package app.common.core.base;

import i.c.a.a.d_2;

/**
 * The app's own name and package name.
 */
public class AppInfo {

    public static String getAppName() {
        return d_2.b();
    }

    public static String getAppPackageName() {
        return d_2.a();
    }
}
