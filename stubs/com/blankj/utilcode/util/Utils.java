// Stand-in for utilcode's Utils (utilcode is not served by any registry): gives the other utilcode
// stand-ins the application, the one App hands BFYConfig.setApp first thing.
package com.blankj.utilcode.util;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class Utils {

    public static void init(Application application) {
        BFYConfig.setApp(application);
    }

    public static Application getApp() {
        return BFYConfig.getApp();
    }
}
