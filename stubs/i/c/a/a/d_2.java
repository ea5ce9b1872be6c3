// Stand-in for an obfuscated utility library (not served by any registry under these names): the app's
// own package name, name, version code and version name.
package i.c.a.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class d_2 {

    public static String a() {
        return t.b().getPackageName();
    }

    public static String b() {
        return t.b().getApplicationInfo().loadLabel(t.b().getPackageManager()).toString();
    }

    public static int c() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String d() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return t.b().getPackageManager().getPackageInfo(t.b().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
