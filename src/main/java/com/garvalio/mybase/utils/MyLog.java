package com.garvalio.mybase.utils;

import android.util.Log;

/**
 * Info logging with the app's default tag.
 */
public class MyLog {

    private static final String TAG = "xielunwen";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
