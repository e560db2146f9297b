/*
 * Fills MyHistoryActivity's list, refresh layout and two LinearLayout fields by looking up their
 * ids under a root view, and nulls them on unbind. The one-argument constructor roots the lookup
 * at the window's decor view.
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

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is of another class, so
    // activity_my_collection must supply all four.
    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
    target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_lianxi, "field 'll_lianxi'", LinearLayout.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryActivity target = this.target;
    // A second unbind throws since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_view = null;
    target.ref_view = null;
    target.ll_lianxi = null;
    target.ll_place = null;
  }
}
