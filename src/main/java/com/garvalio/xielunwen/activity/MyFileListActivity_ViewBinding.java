/*
 * Fills MyFileListActivity's back and search icons, search field, list and refresh layout by
 * looking up each id under a root view, and sets them all back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as root.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyFileListActivity_ViewBinding implements Unbinder {
  private MyFileListActivity target;

  @UiThread
  public MyFileListActivity_ViewBinding(MyFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFileListActivity_ViewBinding(MyFileListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the root or its view is not of the
    // given class, so the layout must contain all five ids.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.rey_view = Utils.findRequiredViewAsType(source, R.id.rey_view, "field 'rey_view'", RecyclerView.class);
    target.ref_view = Utils.findRequiredViewAsType(source, R.id.ref_view, "field 'ref_view'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileListActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.edt_search = null;
    target.img_search = null;
    target.rey_view = null;
    target.ref_view = null;
  }
}
