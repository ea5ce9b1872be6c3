// Stand-in for the JAnalytics SDK (not served by any registry): records and sends nothing.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    public static void init(Context context) {
    }
}
