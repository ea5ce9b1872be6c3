/*
 * Wraps one SharedPreferences file opened in private mode through the App singleton, so
 * App.getInstance() must already be set before either factory is called. getDefault is forFile
 * with the package name plus "_preferences". Each put opens its own editor and applies it, so the
 * value is readable at once while the disk write happens in the background.
 */
package lib.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellalor.h07y.hhiu.app.App;

/**
 * SharedPreferences of one file, or the app's default file.
 */
public class PreferenceHelper {

    private final SharedPreferences prefs;

    private PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceHelper forFile(String name) {
        return new PreferenceHelper(App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static PreferenceHelper getDefault() {
        return forFile(App.getInstance().getPackageName() + "_preferences");
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
