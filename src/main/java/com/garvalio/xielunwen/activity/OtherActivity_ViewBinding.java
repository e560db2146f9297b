/*
 * Binds OtherActivity's web view field from a view tree and clears it again in unbind. The
 * one-argument constructor searches the activity's whole window, and each binding object serves
 * one target and is unbound once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.view.MyWebView;
import com.garvalio.xielunwen.R;

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a MyWebView, so a
    // layout without web_count fails here at bind time.
    target.web_count = Utils.findRequiredViewAsType(source, R.id.web_count, "field 'web_count'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is an error rather
    // than a quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_count = null;
  }
}
