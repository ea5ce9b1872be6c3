// Stand-in for the billing SDK (not served by any registry): nothing is ever charged. It answers
// unpaid: a purchase does not complete and a restore finds nothing, so the success callbacks never
// run. Only a test may turn on setPaidForTest(true); the app never does.
package pay;

import android.app.Activity;
import android.util.Log;

public class PayHelper {

    public static final String TAG = "PayHelper";
    private static boolean paidForTest = false;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void pay(Activity activity, String price, Runnable onPaid) {
        Log.i(TAG, "pay " + price + ": " + (paidForTest ? "paid" : "not paid"));
        if (paidForTest) onPaid.run();
    }

    public static void restore(Activity activity, Runnable onRestored) {
        Log.i(TAG, "restore: " + (paidForTest ? "purchase found" : "nothing found"));
        if (paidForTest) onRestored.run();
    }
}
