/*
 * Writes debug and error messages to the Android log, both under one fixed tag.
 */
package com.android.common;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdsUtil";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
