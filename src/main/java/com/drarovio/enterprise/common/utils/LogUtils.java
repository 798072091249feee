/*
 * Sends messages to android.util.Log under one fixed tag, but only while App.isDebug is true;
 * otherwise the message is dropped.
 */
package com.drarovio.enterprise.common.utils;

import android.util.Log;

import com.drarovio.enterprise.App;

public class LogUtils {
    private static final String TAG = "Meizizi.Enterprise";

    public static void i(String info) {
        if (App.isDebug) {
            i(TAG, info);
        }
    }

    public static void d(String info) {
        if (App.isDebug) {
            d(TAG, info);
        }
    }

    public static void e(String info) {
        if (App.isDebug) {
            e(TAG, info);
        }
    }

    public static void v(String info) {
        if (App.isDebug) {
            v(TAG, info);
        }
    }

    /**
     * The public one-argument methods call these two-argument overloads of the same name, which
     * Java picks by argument count.
     */
    private static void i(String tag, String info) {
        Log.i(tag, info);
    }

    private static void d(String tag, String info) {
        Log.d(tag, info);
    }

    private static void e(String tag, String info) {
        Log.e(tag, info);
    }

    private static void v(String tag, String info) {
        Log.v(tag, info);
    }
}
