/*
 * Shows the given text as a long-duration Toast; StringUtil uses it to report intents no app can
 * handle.
 */
package com.garvalio.mybase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class MyToast {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
