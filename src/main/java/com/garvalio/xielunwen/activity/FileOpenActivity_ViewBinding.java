/*
 * Finds the web view and file container of FileOpenActivity in a view tree and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if a view is missing or has another type. unbind works once; a
 * second call throws.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalio.xielunwen.R;
import com.tencent.smtt.sdk.WebView;

public class FileOpenActivity_ViewBinding implements Unbinder {
  private FileOpenActivity target;

  @UiThread
  public FileOpenActivity_ViewBinding(FileOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileOpenActivity_ViewBinding(FileOpenActivity target, View source) {
    this.target = target;

    target.web_count = Utils.findRequiredViewAsType(source, R.id.web_count, "field 'web_count'", WebView.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_count = null;
    target.rl_file = null;
  }
}
