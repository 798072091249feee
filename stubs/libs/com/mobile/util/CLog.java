package com.mobile.util;

import android.util.Log;

/**
 * Stand-in for a vendor camera SDK that no registry serves: its log, written to the Android log.
 */
public class CLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
