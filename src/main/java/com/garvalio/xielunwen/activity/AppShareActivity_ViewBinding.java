/*
 * Fills AppShareActivity's six view fields from a root view and clears them on unbind. view_out is
 * looked up as a plain View; the five text views are checked against TextView. A missing id stops
 * construction with an error that names the field. Once unbind has run, the binding holds no
 * target and cannot be unbound again.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    // The default root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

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
    AppShareActivity target = this.target;
    // The target is dropped before the fields are cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_out = null;
    target.tv_weixin = null;
    target.tv_pengyou = null;
    target.tv_qq = null;
    target.tv_qqq = null;
    target.tv_cancle = null;
  }
}
