/*
 * Fills ChangeNameActivity's three view fields by id from a view tree and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, and each lookup is
 * required.
 */
package com.garvalio.xielunwen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.xielunwen.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        // The content view must already be set, since the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The id is edt_code while the error text names the field edt_name.
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_name'", EditText.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", ButtonBgUi.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.edt_name = null;
        target.btn_register = null;
    }
}
