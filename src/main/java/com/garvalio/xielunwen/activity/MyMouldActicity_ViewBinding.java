/*
 * Finds MyMouldActicity's recycler view, refresh layout and ll_place bar in the given root by id
 * and assigns them to the activity's fields, then nulls those fields again on unbind.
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

public class MyMouldActicity_ViewBinding implements Unbinder {
  private MyMouldActicity target;

  @UiThread
  public MyMouldActicity_ViewBinding(MyMouldActicity target) {
    // Without a given root, the search runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMouldActicity_ViewBinding(MyMouldActicity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails binding at once.
    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMouldActicity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views once unbound.
    target.rey_view = null;
    target.ref_view = null;
    target.ll_place = null;
  }
}
