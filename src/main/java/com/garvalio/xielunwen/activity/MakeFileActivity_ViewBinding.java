/*
 * Fills and clears the six view fields of MakeFileActivity that are bound with @BindView. The
 * one-argument constructor searches the activity's decor view; the two-argument one looks up each
 * view by id in the given root and fails if a view is missing or of another type. unbind sets
 * every field back to null and may run only once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MakeFileActivity_ViewBinding implements Unbinder {
    private MakeFileActivity target;

    @UiThread
    public MakeFileActivity_ViewBinding(MakeFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeFileActivity_ViewBinding(MakeFileActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view is
        // not a TextView.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
        target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
        target.rey_service = Utils.findRequiredViewAsType(source, R.id.rey_service, "field 'rey_service'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeFileActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.rey_view = null;
        target.ref_view = null;
        target.rey_service = null;
    }
}
