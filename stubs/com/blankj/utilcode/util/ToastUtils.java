// Stand-in for the utilcode ToastUtils under the obfuscated member names the app calls (the published
// library is an AAR with other names): short Android toasts.
package com.blankj.utilcode.util;

import android.widget.Toast;

import i.c.a.a.t;

public class ToastUtils {

    public static void a(int resId) {
        Toast.makeText(t.b(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void c(String text) {
        Toast.makeText(t.b(), text, Toast.LENGTH_SHORT).show();
    }
}
