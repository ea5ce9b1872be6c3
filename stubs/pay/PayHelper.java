// Stand-in for the billing SDK (not served by any registry): nothing is ever charged. It answers
// unpaid: a purchase does not complete and a restore finds nothing, so the success callbacks never
// run.
package pay;

import android.app.Activity;
import android.util.Log;

public class PayHelper {

    public static final String TAG = "PayHelper";

    public static void pay(Activity activity, String price, Runnable onPaid) {
        Log.i(TAG, "pay " + price + ": not paid");
    }

    public static void restore(Activity activity, Runnable onRestored) {
        Log.i(TAG, "restore: nothing found");
    }
}
