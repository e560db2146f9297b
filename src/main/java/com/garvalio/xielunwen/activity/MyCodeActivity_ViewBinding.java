/*
 * Finds img_code in the activity's decor view or in a given root and stores it in imgCode, failing
 * if the view is absent or is not an ImageView. unbind clears the field and throws if it is called
 * a second time.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
    private MyCodeActivity target;

    @UiThread
    public MyCodeActivity_ViewBinding(MyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCodeActivity_ViewBinding(MyCodeActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the lookup fails.
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCode = null;
    }
}
