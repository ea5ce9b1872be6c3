// Stand-in for the maker's SDK helper methods (not served by any registry): no review state, ads
// shown (so the purchase check stays in force), links opened in the app's own browser screen.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.pellalor.h07y.hhiu.UrlActivity;

public class BFYMethod {

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    // The link comes from the setting urlType.key (default: a page the app ships); the browser
    // screen reads it from "myUrl".
    public static void openUrl(Activity activity, UrlType urlType) {
        PreferenceUtil.put("myUrl", PreferenceUtil.getString(urlType.key, urlType.defaultUrl));
        activity.startActivity(new Intent(activity, UrlActivity.class));
    }
}
