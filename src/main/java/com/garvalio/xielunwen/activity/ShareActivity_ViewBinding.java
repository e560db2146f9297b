/*
 * Finds six views of a ShareActivity by resource id and stores them in that activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the whole
 * window, while the two-argument one searches a root view the caller supplies. Each binding can be
 * unbound only once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null marks a binding that has already been
   * cleared.
   */
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is absent from source;
    // the AsType variant also casts the view to TextView.
    target.view_out = Utils.findRequiredView(source, R.id.view_out, "field 'view_out'");
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_pengyou = Utils.findRequiredViewAsType(source, R.id.tv_pengyou, "field 'tv_pengyou'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qqq = Utils.findRequiredViewAsType(source, R.id.tv_qqq, "field 'tv_qqq'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the views from being held past unbind.
    target.view_out = null;
    target.tv_weixin = null;
    target.tv_pengyou = null;
    target.tv_qq = null;
    target.tv_qqq = null;
    target.tv_cancle = null;
  }
}
