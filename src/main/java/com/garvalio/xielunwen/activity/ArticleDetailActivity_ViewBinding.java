/*
 * Fills ArticleDetailActivity's four view fields from a root view: the MyWebView, the collect row,
 * its icon and the share row. unbind nulls them again. Each lookup is required and typed, so a
 * layout that lacks one of these ids, or holds another view type there, stops construction.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.view.MyWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Searches the whole window when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.web_count = Utils.findRequiredViewAsType(source, R.id.web_count, "field 'web_count'", MyWebView.class);
    target.img_cillection = Utils.findRequiredViewAsType(source, R.id.img_cillection, "field 'img_cillection'", ImageView.class);
    target.ll_cillection = Utils.findRequiredViewAsType(source, R.id.ll_cillection, "field 'll_cillection'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A binding can be unbound only once; the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_count = null;
    target.img_cillection = null;
    target.ll_cillection = null;
    target.ll_share = null;
  }
}
