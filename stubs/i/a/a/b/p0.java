// Stand-in for the billing SDK's start-up call (not served by any registry): it registers the
// product and calls back when it is already purchased, which pay.PayHelper answers: never.
package i.a.a.b;

import android.app.Activity;
import android.app.Application;

import pay.PayHelper;

public class p0 {

    public static void a(Application app, Activity activity, String appId, String appSecret, String productId,
                         String productName, String price, boolean debug, Runnable onPurchased) {
        PayHelper.restore(activity, onPurchased);
    }
}
