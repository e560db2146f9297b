package com.garvalio.xielunwen.utils;

import android.app.Activity;
import android.view.WindowManager;

public class SoftKeyboardUtil {

    /**
     * Keeps the soft keyboard hidden when the screen opens; it shows once the user taps a field.
     */
    public static void hintKey(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
