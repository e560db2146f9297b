/*
 * Connects PPTDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * looks up each ID with ButterKnife's Utils.findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls every field and may be called only once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.xielunwen.R;

public class PPTDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null here to detect a second call.
   */
  private PPTDetailActivity target;

  @UiThread
  public PPTDetailActivity_ViewBinding(PPTDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPTDetailActivity_ViewBinding(PPTDetailActivity target, View source) {
    this.target = target;

    target.img_ppt = Utils.findRequiredViewAsType(source, R.id.img_ppt, "field 'img_ppt'", ImageView.class);
    // The tv_title field is bound to the tv_title_1 ID, not tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title'", TextView.class);
    target.img_place = Utils.findRequiredViewAsType(source, R.id.img_place, "field 'img_place'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
    target.web_count = Utils.findRequiredViewAsType(source, R.id.web_count, "field 'web_count'", WebView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    target.btn_load_1 = Utils.findRequiredViewAsType(source, R.id.btn_load_1, "field 'btn_load_1'", ButtonBgUi.class);
    target.tv_price_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tv_price_2'", TextView.class);
    target.btn_use_1 = Utils.findRequiredViewAsType(source, R.id.btn_use_1, "field 'btn_use_1'", ButtonBgUi.class);
    target.btn_my_load = Utils.findRequiredViewAsType(source, R.id.btn_my_load, "field 'btn_my_load'", ButtonBgUi.class);
    target.web_img = Utils.findRequiredViewAsType(source, R.id.web_img, "field 'web_img'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_ppt = null;
    target.tv_title = null;
    target.img_place = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_dec = null;
    target.web_count = null;
    target.ll_place = null;
    target.btn_load_1 = null;
    target.tv_price_2 = null;
    target.btn_use_1 = null;
    target.btn_my_load = null;
    target.web_img = null;
  }
}
