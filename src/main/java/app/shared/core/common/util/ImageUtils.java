/*
 * Reads the largest pbuffer width that any EGL config of the default display reports, and scales
 * bitmaps. getMaxBitmapSizeApi24 and getMaxBitmapSizeLegacy follow the same steps through the
 * android.opengl EGL14 API and the javax EGL10 API: initialize the display, list its configs, take
 * the maximum, then terminate the display.
 */
package app.shared.core.common.util;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Bitmap helpers for EveryDayLongActivity. The max size is the largest pbuffer width any EGL
 * config reports; 0 means it could not be read.
 */
public class ImageUtils {

    public static int getMaxBitmapSizeApi24() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            return 0;
        }
        int[] count = new int[1];
        // The first call passes a null array and only fills count[0] with the number of configs.
        // The second call fills an array of that size.
        EGL14.eglGetConfigs(display, null, 0, 0, count, 0);
        EGLConfig[] configs = new EGLConfig[count[0]];
        EGL14.eglGetConfigs(display, configs, 0, count[0], count, 0);
        // The maximum starts at 0, so a display with no configs also returns 0.
        int max = 0;
        int[] size = new int[1];
        for (int i = 0; i < count[0]; i++) {
            EGL14.eglGetConfigAttrib(display, configs[i], EGL14.EGL_MAX_PBUFFER_WIDTH, size, 0);
            max = Math.max(max, size[0]);
        }
        // The display was initialized by this method, so it is terminated here once the widths
        // have been read.
        EGL14.eglTerminate(display);
        return max;
    }

    public static int getMaxBitmapSizeLegacy() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == null || !egl.eglInitialize(display, version)) {
            return 0;
        }
        int[] count = new int[1];
        // This uses the same two-pass count-then-fill pattern as the EGL14 variant, here through
        // EGL10's signatures.
        egl.eglGetConfigs(display, null, 0, count);
        javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[count[0]];
        egl.eglGetConfigs(display, configs, count[0], count);
        int max = 0;
        int[] size = new int[1];
        for (int i = 0; i < count[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, size);
            max = Math.max(max, size[0]);
        }
        egl.eglTerminate(display);
        return max;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Passing true turns on bilinear filtering, which gives smoother results when the size
        // changes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
