/*
 * Stand-in for ButtonBgUi of the viewbguilib button-background library; a plain Button here,
 * the library's custom background attributes are not applied.
 */
package com.came.viewbguilib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBgUi extends Button {

    public ButtonBgUi(Context context) {
        super(context);
    }

    public ButtonBgUi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonBgUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
