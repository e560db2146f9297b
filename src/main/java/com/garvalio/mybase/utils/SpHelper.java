package com.garvalio.mybase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in one SharedPreferences file.
 */
public class SpHelper {

    private static final String SP_NAME = "mybase_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
