/*
 * Looks up HigtMadeActivity's cancel and confirm TextViews by id when constructed, and sets both
 * fields back to null in unbind.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class HigtMadeActivity_ViewBinding implements Unbinder {
  private HigtMadeActivity target;

  @UiThread
  public HigtMadeActivity_ViewBinding(HigtMadeActivity target) {
    // The window's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HigtMadeActivity_ViewBinding(HigtMadeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not a TextView.
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HigtMadeActivity target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.tv_sure = null;
  }
}
