/*
 * Finds MyJiFenActivity's score, details and rule text views in the given root by id and assigns
 * them to the activity's fields, then nulls those fields again on unbind.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyJiFenActivity_ViewBinding implements Unbinder {
  private MyJiFenActivity target;

  @UiThread
  public MyJiFenActivity_ViewBinding(MyJiFenActivity target) {
    // Without a given root, the search runs over the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiFenActivity_ViewBinding(MyJiFenActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails binding at once.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiFenActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.tv_detail = null;
    target.tv_rule = null;
  }
}
