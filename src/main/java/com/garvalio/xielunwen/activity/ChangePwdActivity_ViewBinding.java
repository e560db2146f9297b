/*
 * Looks up each @BindView field of ChangePwdActivity in a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor fills all six fields, and findRequiredViewAsType fails if a view is missing or has
 * another type.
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
import com.garvalio.xielunwen.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // edt_code is found under R.id.tv_phone, matching the annotation on the field in the activity.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'edt_code'", EditText.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_forget_code, "field 'btn_get_code'", ButtonBgUi.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", ButtonBgUi.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_code = null;
    target.btn_get_code = null;
    target.edt_pwd = null;
    target.img_check = null;
    target.btn_register = null;
  }
}
