/*
 * Binds RegisterActivity's annotated fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any root it is given. Each lookup uses findRequiredViewAsType, which fails when the id
 * is missing or the view has another type and names the field in its message.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.xielunwen.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edt_ycode = Utils.findRequiredViewAsType(source, R.id.edt_ycode, "field 'edt_ycode'", EditText.class);
    target.edt_nicheng = Utils.findRequiredViewAsType(source, R.id.edt_nicheng, "field 'edt_nicheng'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // edt_code is looked up under the tv_phone id, which matches the annotation on the field.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'edt_code'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", ButtonBgUi.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", ButtonBgUi.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity stops holding references to its views after unbinding.
    target.edt_ycode = null;
    target.edt_nicheng = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.edt_pwd = null;
    target.img_check = null;
    target.tv_rank = null;
    target.btn_register = null;
    target.btn_get_code = null;
  }
}
