/*
 * Connects PayFileActivity's four text fields to their layout views by ID, throwing through
 * ButterKnife's Utils if any is missing or of the wrong type, and unbind nulls them again, failing
 * if called a second time.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class PayFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to refuse a second call.
   */
  private PayFileActivity target;

  @UiThread
  public PayFileActivity_ViewBinding(PayFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFileActivity_ViewBinding(PayFileActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_msg = null;
    target.tv_cancle = null;
    target.tv_sure = null;
  }
}
