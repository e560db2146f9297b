/*
 * Fills MyFileActivity's rey_view by looking up its id under a root view, and clears it again on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyFileActivity_ViewBinding implements Unbinder {
  private MyFileActivity target;

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target, View source) {
    this.target = target;

    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_view = null;
  }
}
