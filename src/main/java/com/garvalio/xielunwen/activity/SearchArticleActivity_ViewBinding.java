/*
 * Connects SearchArticleActivity's @BindView fields to views in a layout, and later clears them.
 * The single-argument constructor searches the window's decor view. The two-argument form looks up
 * each id inside the given root view and assigns the field. unbind then releases the fields and
 * can run only once.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.google.android.flexbox.FlexboxLayout;
import com.garvalio.xielunwen.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FlexboxLayout.class);
    target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", FlexboxLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ButtonBgUi.class);
  }

  /**
   * A second call throws, because the first call sets target to null before clearing the six
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.edt_search = null;
    target.img_search = null;
    target.fl_hot = null;
    target.fl_history = null;
    target.btn_delete = null;
  }
}
