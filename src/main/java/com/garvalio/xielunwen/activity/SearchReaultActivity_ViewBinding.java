/*
 * Connects SearchReaultActivity's two @BindView fields, the RecyclerView and the
 * SwipeRefreshLayout, to views found under a root view, and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class SearchReaultActivity_ViewBinding implements Unbinder {
  private SearchReaultActivity target;

  @UiThread
  public SearchReaultActivity_ViewBinding(SearchReaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchReaultActivity_ViewBinding(SearchReaultActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or its view is not of the expected class.
    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
  }

  /**
   * Can run only once. It nulls target first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchReaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_view = null;
    target.ref_view = null;
  }
}
