/*
 * Connects AboutActivity to its views. The constructor finds web_count as a MyWebView and ll_place
 * as a LinearLayout under a root view and stores them in the activity's fields. unbind nulls both
 * fields again, and a missing or wrongly typed view makes construction fail.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.view.MyWebView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.web_count = Utils.findRequiredViewAsType(source, R.id.web_count, "field 'web_count'", MyWebView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_count = null;
    target.ll_place = null;
  }
}
