/*
 * Finds the list and refresh views of CheckArticleActivity in a view tree and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if a view is missing or has another type. unbind works once; a
 * second call throws.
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

public class CheckArticleActivity_ViewBinding implements Unbinder {
  private CheckArticleActivity target;

  @UiThread
  public CheckArticleActivity_ViewBinding(CheckArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckArticleActivity_ViewBinding(CheckArticleActivity target, View source) {
    this.target = target;

    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckArticleActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_view = null;
    target.ref_view = null;
  }
}
