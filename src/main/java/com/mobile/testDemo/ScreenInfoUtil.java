/*
 * Returns the display width in pixels from the context's resources.
 */
package com.mobile.testDemo;

import android.content.Context;

/**
 * 屏幕宽度（像素）
 */
public class ScreenInfoUtil {

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
