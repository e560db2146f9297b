package com.garvalio.mybase.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth effect: the page leaving to the left slides away normally, the page coming from the right
 * stays in place while it fades in and grows to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // 完全在屏幕外
            page.setAlpha(0f);
        } else if (position <= 0) {
            // 左侧页面：正常滑动
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // 右侧页面：抵消滑动，淡出并缩小
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
