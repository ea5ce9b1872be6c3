// Stand-in for the maker's SDK helper methods (not served by any registry): no review state, ads
// shown (so the purchase check stays in force), links opened in the app's own browser screen.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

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
        String url = PreferenceUtil.getString(urlType.key, urlType.defaultUrl);
        PreferenceUtil.put("myUrl", url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.getPackageName()));
    }
}
