/*
 * Fills the five view fields of ArticleSortActivty by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup is required, so
 * a missing id or a view of the wrong type fails at construction.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class ArticleSortActivty_ViewBinding implements Unbinder {
    private ArticleSortActivty target;

    @UiThread
    public ArticleSortActivty_ViewBinding(ArticleSortActivty target) {
        // Looks the views up under the whole window, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleSortActivty_ViewBinding(ArticleSortActivty target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or of the
        // wrong type.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", TextView.class);
        target.rey_sort = Utils.findRequiredViewAsType(source, R.id.rey_sort, "field 'rey_sort'", RecyclerView.class);
        target.rey_list = Utils.findRequiredViewAsType(source, R.id.rey_list, "field 'rey_list'", RecyclerView.class);
        target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleSortActivty target = this.target;
        // unbind works once per instance; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the binding's references to the views.
        target.img_back = null;
        target.edt_search = null;
        target.rey_sort = null;
        target.rey_list = null;
        target.ref_view = null;
    }
}
