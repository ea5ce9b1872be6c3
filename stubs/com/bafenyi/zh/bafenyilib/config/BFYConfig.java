// Stand-in for the maker's SDK configuration (not served by any registry): keeps what App.init gives;
// remote parameters answer the caller's default unless the local setting "config_<key>" has a value.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {

    private static Application app;
    private static String appId;
    private static String appSecret;
    private static String versionCode;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String packageName, String appName, String statisticalAppId, String statisticalAppSecret,
                            String versionName, String appVersionCode, String channel, Application application) {
        init(packageName, appName, statisticalAppId, statisticalAppSecret, versionName, appVersionCode, channel, "", application);
    }

    public static void init(String packageName, String appName, String statisticalAppId, String statisticalAppSecret,
                            String versionName, String appVersionCode, String channel, String oaid, Application application) {
        app = application;
        appId = statisticalAppId;
        appSecret = statisticalAppSecret;
        versionCode = appVersionCode;
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return PreferenceUtil.getString("config_" + key, defValue);
    }

    // No update server: the latest version is the app's own.
    public static String getUpdateVersion() {
        return getAppVersionCode();
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }
}
