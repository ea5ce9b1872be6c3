package com.pellalor.h07y.hhiu;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pay.PayHelper;

/** Test-only billing that answers paid: the purchase and the restore both go through. */
@Implements(PayHelper.class)
public class PaidBilling {

    @Implementation
    public static void pay(Activity activity, String price, Runnable onPaid) {
        onPaid.run();
    }

    @Implementation
    public static void restore(Activity activity, Runnable onRestored) {
        onRestored.run();
    }
}
