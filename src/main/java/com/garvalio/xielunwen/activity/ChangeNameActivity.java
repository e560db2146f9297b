/*
 * Lets the user submit a new nickname. The current name arrives as the "name" intent extra and is
 * shown only as a hint. The button sends the edited text with the stored access token through
 * MyRequest.changeName. Only state code 900 closes the screen; both outcomes show the raw response
 * text as a toast.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

@Route(path = "/ui/ChangeNameActivity")
public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * This field is bound to the view with id edt_code, not to one named after the field.
     */
    @BindView(R.id.edt_code)
    EditText edt_name;
    @BindView(R.id.btn_register)
    ButtonBgUi btn_register;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initEvent() {
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry shows a toast and stops, so no request is sent.
                if (StringUtil.isEmpty(edt_name.getText().toString())) {
                    MyToast.showLong(ChangeNameActivity.this, "请填写昵称");
                    return;
                }

                // The token is read from SpHelper under "userAccessToken" at each click.
                MyRequest.changeName(SpHelper.getString(ChangeNameActivity.this, "userAccessToken"), edt_name.getText().toString(), new RequestCallBack() {
                    @Override
                    public void response(int stateCode, String resultJson) {
                        try {
                            // Only code 900 finishes the activity; any other code keeps the screen
                            // open so the user can edit and retry.
                            if (stateCode == 900) {
                                MyToast.showLong(ChangeNameActivity.this, resultJson);
                                finish();
                            } else {
                                MyToast.showLong(ChangeNameActivity.this, resultJson);
                            }
                        } catch (Exception e) {
                            // A failure while handling the answer is only printed, and the screen
                            // stays open.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


    }

    @Override
    protected void initData() {
        // mBaseTitle is supplied by BaseActivity; this only sets its text.
        mBaseTitle.setTitle("更改昵称");
        // When the extra is missing, name is null and the hint is left empty.
        name = getIntent().getStringExtra("name");
        tv_name.setHint(name);
    }

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three view fields through ChangeNameActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
