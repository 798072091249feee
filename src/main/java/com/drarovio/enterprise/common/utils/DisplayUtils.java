/*
 * Reads the screen's pixel width and height from the context's display metrics, and converts
 * scaled-pixel text sizes to pixels.
 */
package com.drarovio.enterprise.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸工具类
 */
public class DisplayUtils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The float from applyDimension is truncated by the int cast, so at a scale of 3.0, 14sp gives
     * 42 and 14.5sp gives 43 rather than 44.
     */
    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
