package com.garvalio.mybase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 带有文字数量适配
 *
 */

public class AdaptionSizeTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeTextView(Context context) {
        this(context, null);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every layout pass with more lines than the text has (one more per line break) removes
        // one pixel from the text size; setTextSize requests a new layout, so this repeats until
        // each of the text's lines fits on one line.
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (getLineCount() > getText().toString().split("\n", -1).length) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }

}
