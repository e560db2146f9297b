/*
 * Shrinks the text size one pixel at a time until the text fits, on one line, in the view's width
 * minus its horizontal padding. Each draw calls refitText, which measures on a copy of the view's
 * Paint and then applies the final size once.
 */
package com.garvalio.mybase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自动缩小text size使文字适应控件宽度
 *
 */
public class AutoFitTextView extends TextView {

    private Paint mTextPaint;
    private float mTextSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 缩小文字直到其宽度不超过可用宽度
     */
    private void refitText(String text, int textWidth) {
        // The width argument serves only as this guard: an unmeasured view (width 0) or null text
        // is left alone.
        if (text == null || textWidth <= 0) {
            return;
        }

        mTextPaint = new Paint();
        mTextPaint.set(this.getPaint());

        int targetWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();

        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        textWidth = rect.width();
        mTextSize = this.getTextSize();
        // Example: text 120 px wide with 100 px available lowers mTextSize by 1 and remeasures
        // until measureText returns 100 or less.
        while (textWidth > targetWidth) {
            mTextSize -= 1f;
            mTextPaint.setTextSize(mTextSize);
            textWidth = (int) mTextPaint.measureText(text);
        }

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        refitText(this.getText().toString(), this.getWidth());
    }
}
