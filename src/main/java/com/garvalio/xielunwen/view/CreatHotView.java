/*
 * Converts between pixels and dp using the context's display density, rounding to the nearest
 * integer; negative values are returned unchanged.
 */
package com.garvalio.xielunwen.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CreatHotView {


    /**
     * @param px 以 px 为单位的数值，按屏幕密度换算为 dp；负数原样返回
     */
    public static int pixelToDp(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Example: at density 2.0, 45 px becomes 22.5, which rounds to 23.
        return (px >= 0) ? Math.round(px / dm.density) : px;
    }

    public static int dpToPixel(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (dp >= 0) ? Math.round(dp * dm.density) : dp;
    }


}
