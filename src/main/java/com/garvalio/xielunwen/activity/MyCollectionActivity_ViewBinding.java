/*
 * Fills and clears the four view fields of MyCollectionActivity that are bound with @BindView. The
 * one-argument constructor searches the activity's decor view; the other looks up each view by id
 * in the given root and fails if a view is missing or has the wrong type. unbind nulls every field
 * and may be called only once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is absent or is not of
        // the expected class.
        target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
        target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
        target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_lianxi, "field 'll_lianxi'", LinearLayout.class);
        target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rey_view = null;
        target.ref_view = null;
        target.ll_lianxi = null;
        target.ll_place = null;
    }
}
