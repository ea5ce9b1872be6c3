// Stand-in for utilcode's ScreenUtils (utilcode is not served by any registry): screen width in
// pixels.
package com.blankj.utilcode.util;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
