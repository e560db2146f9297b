/*
 * Connects MyFragment's view fields to views in its layout and clears them again. The constructor
 * looks up each id in the given view and stores the result in the matching field. unbind later
 * nulls those same fields and drops the fragment reference, so it can succeed only once.
 */
package com.garvalio.xielunwen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind detectable.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view is not of the requested type. A layout change therefore fails at binding
    // time rather than on first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_myinfo = Utils.findRequiredViewAsType(source, R.id.tv_myinfo, "field 'tv_myinfo'", TextView.class);
    target.tv_myjifen = Utils.findRequiredViewAsType(source, R.id.tv_myjifen, "field 'tv_myjifen'", TextView.class);
    target.tv_mycollect = Utils.findRequiredViewAsType(source, R.id.tv_mycollect, "field 'tv_mycollect'", TextView.class);
    target.tv_myhistory = Utils.findRequiredViewAsType(source, R.id.tv_myhistory, "field 'tv_myhistory'", TextView.class);
    target.tv_mymuban = Utils.findRequiredViewAsType(source, R.id.tv_mymuban, "field 'tv_mymuban'", TextView.class);
    target.tv_myshare = Utils.findRequiredViewAsType(source, R.id.tv_myshare, "field 'tv_myshare'", TextView.class);
    target.tv_myabout = Utils.findRequiredViewAsType(source, R.id.tv_myabout, "field 'tv_myabout'", TextView.class);
    target.tv_myycode = Utils.findRequiredViewAsType(source, R.id.tv_myycode, "field 'tv_myycode'", TextView.class);
    target.tv_mysetting = Utils.findRequiredViewAsType(source, R.id.tv_mysetting, "field 'tv_mysetting'", TextView.class);
    target.tv_myfile = Utils.findRequiredViewAsType(source, R.id.tv_myfile, "field 'tv_myfile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Reading the target into a local and clearing the reference first means a repeated unbind
    // fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_name = null;
    target.tv_jifen = null;
    target.tv_myinfo = null;
    target.tv_myjifen = null;
    target.tv_mycollect = null;
    target.tv_myhistory = null;
    target.tv_mymuban = null;
    target.tv_myshare = null;
    target.tv_myabout = null;
    target.tv_myycode = null;
    target.tv_mysetting = null;
    target.tv_myfile = null;
  }
}
