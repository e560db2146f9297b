/*
 * Finds three views of FileDownActivity in a view tree and sets them back to null on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType fails if a
 * view is missing or has another type.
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

/**
 * Fills rey_view, ref_view and ll_lianxi. tv_footer comes from the inflated footer, so it is not
 * bound here.
 */
public class FileDownActivity_ViewBinding implements Unbinder {
  private FileDownActivity target;

  @UiThread
  public FileDownActivity_ViewBinding(FileDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownActivity_ViewBinding(FileDownActivity target, View source) {
    this.target = target;

    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
    target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_lianxi, "field 'll_lianxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_view = null;
    target.ref_view = null;
    target.ll_lianxi = null;
  }
}
