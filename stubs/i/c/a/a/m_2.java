// Stand-in for an obfuscated utility library (not served by any registry under these names): string
// preferences in the SharedPreferences file "spUtils".
package i.c.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class m_2 {

    private static SharedPreferences prefs() {
        return t.b().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static String a(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void b(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
