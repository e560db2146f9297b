/*
 * Changes the account's phone number in two steps. getPhoneCode checks the number, starts
 * mDownTimer on the code button and requests an SMS code. changePhone checks the number and the
 * code and submits both with the stored access token. After code 900 it calls
 * MyApplication.backToLogin and finishes every activity AppManager tracks. Both buttons come
 * through onClick, which catches and prints any exception.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.tool.CountDownTool;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.MyApplication;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.AppManager;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

@Route(path = "/ui/ChangePhoneActivity")
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {


    /**
     * One countdown per screen, shared by the send path, which starts it, and the refusal path,
     * which ends it early.
     */
    private CountDownTool mDownTimer = CountDownTool.newInstance();

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.btn_get_code)
    ButtonBgUi btn_get_code;
    @BindView(R.id.btn_register)
    ButtonBgUi btn_register;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initEvent() {
        btn_get_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the two buttons are handled here.
        super.onClick(v);
        try {
            // Clicks on views other than the two buttons fall through with nothing done.
            switch (v.getId()) {
                case R.id.btn_get_code:
                    getPhoneCode();
                    break;
                case R.id.btn_register:
                    changePhone();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changePhone() {
        // The checks run in order and stop at the first failure with a toast, so an empty number
        // is reported before a badly formed one.
        if (StringUtil.isEmpty(edt_phone.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "手机号格式错误");
            return;
        }
        if (StringUtil.isEmpty(edt_code.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "请输入验证码");
            return;
        }
        // The code format is checked on the client too, so a badly formed code sends no request.
        if (!StringUtil.isVerCode(edt_code.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "验证码格式错误");
            return;
        }

        // The token is read from SpHelper under "userAccessToken" when the button is pressed.
        MyRequest.changePhone(SpHelper.getString(this,"userAccessToken"), edt_phone.getText().toString(), edt_code.getText().toString(), new RequestCallBack() {
            @Override
            public void response(int stateCode, String resultJson) {
                try {
                    if (stateCode == 900) {
                        MyToast.showLong(ChangePhoneActivity.this, resultJson);
                        // A successful change leaves through backToLogin and then closes every
                        // tracked activity, so no screen of the old session remains.
                        MyApplication.backToLogin();
                        AppManager.getInstance().finishAllActivity();
                    } else {
                        MyToast.showLong(ChangePhoneActivity.this, resultJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPhoneCode() {
        // The same number checks as changePhone run here, so no SMS request is sent for a number
        // that fails them.
        if (StringUtil.isEmpty(edt_phone.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
            MyToast.showLong(ChangePhoneActivity.this, "手机号格式错误");
            return;
        }
        // The countdown starts before the request is sent, so the button is already counting while
        // the request is in flight.
        mDownTimer.send(btn_get_code);
        mDownTimer.start(60);
        // The second argument is passed as given; the request is sent with the number exactly as
        // typed.
        MyRequest.getSmsCode(edt_phone.getText().toString(), "4", new RequestCallBack() {
            @Override
            public void response(int stateCode, String resultJson) {
                MyLog.i("获取验证码=====>" + resultJson);
                // A refused request ends the countdown; both outcomes toast the raw response.
                if (stateCode == 900) {
                    MyToast.showLong(ChangePhoneActivity.this, resultJson);

                } else {
                    mDownTimer.finish();
                    MyToast.showLong(ChangePhoneActivity.this, resultJson);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the shared title bar from BaseActivity.
        mBaseTitle.setTitle("更改手机号");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four view fields through ChangePhoneActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
