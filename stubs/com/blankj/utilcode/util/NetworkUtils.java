// Stand-in for the utilcode NetworkUtils under the obfuscated member name the app calls (the published
// library is an AAR with other names): whether the active network is connected.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import i.c.a.a.t;

public class NetworkUtils {

    public static boolean c() {
        ConnectivityManager cm = (ConnectivityManager) t.b().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
