// Stand-in for the JPush SDK (not served by any registry): no push connection.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
