/*
 * Lets a user change the password with a phone number, an SMS code and a new password. ButterKnife
 * fills the fields in onCreate, and initData sets the title, the new-password hint and the
 * masked-password icon. initEvent wires the eye icon toggle and sends the code and submit buttons
 * to onClick. The code button runs getPhoneCode, which checks the phone, starts a 60-second
 * countdown on the button and asks for an SMS with type "3". The submit button checks the inputs
 * and sends them with the stored userAccessToken to MyRequest.changePwd. A reply code of 900
 * returns to login; any other code shows the server message.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

//修改密码
@Route(path = "/ui/ChangePwdActivity")
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Phone number input, read by both getPhoneCode and the submit checks.
     */
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    /**
     * Bound to the view with id tv_phone; the binding class looks it up under the same id.
     */
    @BindView(R.id.tv_phone)
    EditText edt_code;
    /**
     * Asks for the SMS code; CountDownTool also uses it to show the countdown.
     */
    @BindView(R.id.btn_forget_code)
    ButtonBgUi btn_get_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.btn_register)
    ButtonBgUi btn_register;
    /**
     * True while the password is shown as plain text. It starts false to match the closed-eye icon
     * set in initData, and each tap on img_check flips it.
     */
    private boolean isShow = false;
    /**
     * Shared by getPhoneCode and its reply callback, which may end the countdown early.
     */
    private CountDownTool mDownTimer = CountDownTool.newInstance();


    @Override
    protected void initEvent() {
        btn_get_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        // Each tap flips isShow and switches both the icon and the input type between visible and
        // masked password.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    img_check.setBackgroundResource(R.mipmap.iv_eye);
                    // Changing the input type can move the cursor, so the selection is put back
                    // after the last character.
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = edt_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isShow = false;
                    img_check.setBackgroundResource(R.mipmap.iv_jiemao);
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = edt_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any exception thrown while handling a click is printed and swallowed, so the screen
        // stays open.
        try {
            switch (v.getId()) {
                case R.id.btn_forget_code:
                    getPhoneCode();
                    break;
                case R.id.btn_register:
                    // Checks run in the order phone, code, password. The first failure shows a
                    // toast and returns, so nothing is sent until all six pass. edt_code holds the
                    // verification code.
                    if (StringUtil.isEmpty(edt_phone.getText().toString())) {
                        MyToast.showLong(this, "请输入手机号");
                        return;
                    }
                    if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
                        MyToast.showLong(this, "手机号格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_code.getText().toString())) {
                        MyToast.showLong(this, "请输入验证码");
                        return;
                    }
                    if (!StringUtil.isVerCode(edt_code.getText().toString())) {
                        MyToast.showLong(this, "验证码格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_pwd.getText().toString())) {
                        MyToast.showLong(this, "请输入密码");
                        return;
                    }
                    if (!StringUtil.isPassword(edt_pwd.getText().toString())) {
                        MyToast.showLong(this, "密码格式错误");
                        return;
                    }
                    // The token is read from preferences under userAccessToken and sent with the
                    // phone, code and new password exactly as typed.
                    MyRequest.changePwd(SpHelper.getString(this, "userAccessToken"), edt_phone.getText().toString(), edt_code.getText().toString(), edt_pwd.getText().toString(), new RequestCallBack() {
                        @Override
                        public void response(int code, String message) {
                            // Code 900 sends the user back to login through
                            // MyApplication.backToLogin; any other code only shows the message and
                            // leaves the inputs as they are.
                            if (code == 900) {
                                MyApplication.backToLogin();
                            } else {
                                MyToast.showLong(ChangePwdActivity.this,message);
                            }
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求验证码
     */
    private void getPhoneCode() {
        // These are the same phone checks as on the submit path, so no code is asked for an empty
        // or malformed number.
        if (StringUtil.isEmpty(edt_phone.getText().toString())) {
            MyToast.showLong(this, "请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
            MyToast.showLong(this, "手机号格式错误");
            return;
        }
        // The 60-second countdown on the button starts before the request is sent. A reply with
        // code 900 leaves it running; any other code ends it, so the code can be asked for again.
        mDownTimer.send(btn_get_code);
        mDownTimer.start(60);//60s倒计时
        // The second argument "3" is passed to getSmsCode unchanged.
        MyRequest.getSmsCode(edt_phone.getText().toString(), "3", new RequestCallBack() {
            @Override
            public void response(int code, String message) {
                MyLog.i("获取验证码=====>" + message);
                if (code == 900) {
                    MyToast.showLong(ChangePwdActivity.this, message);
                } else {
                    mDownTimer.finish();
                    MyToast.showLong(ChangePwdActivity.this, message);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Reuses the activity_forget layout, so the view ids come from it; initData changes its
        // title and password hint.
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {
        // Starts with the closed-eye icon, matching isShow being false.
        img_check.setBackgroundResource(R.mipmap.iv_jiemao);
        mBaseTitle.setTitle("修改密码");
        edt_pwd.setHint("请输入新密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this binding runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
