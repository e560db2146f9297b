/*
 * Resets a forgotten password in two steps. The code button checks the phone number, starts a
 * countdown on that button and asks MyRequest for an SMS code. The submit button checks phone,
 * code and new password, then calls MyRequest.forgetPwd. In both callbacks a server code of 900
 * counts as success, and both branches show the server's message. A failed SMS request also ends
 * the countdown early. A successful reset stores the new password under "password" in SpHelper,
 * where LoginActivity's onResume reads it to prefill its form, and then closes this screen.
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

import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.tool.CountDownTool;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

public class ForgetActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_phone)
    EditText edt_code;
    @BindView(R.id.btn_forget_code)
    ButtonBgUi btn_get_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.btn_register)
    ButtonBgUi btn_register;
    /**
     * True while the password is shown in plain text; it starts false, so the first tap on
     * img_check reveals the field.
     */
    private boolean isShow=false;
    /**
     * One countdown per screen: getPhoneCode starts it and the SMS callback stops it when the
     * request fails.
     */
    private CountDownTool mDownTimer=CountDownTool.newInstance();
    @Override
    protected void initEvent() {
        btn_register.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        // Each tap flips isShow and switches the password field between masked and visible input
        // types.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    //显示密码
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // After the input type changes, the cursor is put back after the last
                    // character, e.g. at position 6 for "abc123", so typing continues at the end.
                    Editable etable = edt_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isShow = false;
                    //否则隐藏密码
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = edt_pwd.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // BaseActivity gets the click first; the switch below handles only the two ids this class
        // listens to.
        super.onClick(view);
        try{
            switch (view.getId()){
                case R.id.btn_forget_code:
                    getPhoneCode();
                    break;
                case R.id.btn_register:
                    // Checks run in a fixed order and stop at the first failure, so only one toast
                    // shows: empty phone, bad phone format, empty code, bad code format, empty
                    // password, bad password format.
                    if (StringUtil.isEmpty(edt_phone.getText().toString())){
                        MyToast.showLong(this,"请输入手机号");
                        return;
                    }
                    if (!StringUtil.isPhoneNo(edt_phone.getText().toString())){
                        MyToast.showLong(this,"手机号格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_code.getText().toString())){
                        MyToast.showLong(this,"请输入验证码");
                        return;
                    }
                    if (!StringUtil.isVerCode(edt_code.getText().toString())){
                        MyToast.showLong(this,"验证码格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_pwd.getText().toString())){
                        MyToast.showLong(this,"请输入新密码");
                        return;
                    }
                    if (!StringUtil.isPassword(edt_pwd.getText().toString())) {
                        MyToast.showLong(this, "密码格式错误");
                        return;
                    }
                    MyRequest.forgetPwd(edt_phone.getText().toString(), edt_code.getText().toString(), edt_pwd.getText().toString(), new RequestCallBack() {
                        @Override
                        public void response(int code, String msg) {
                            try{
                                if (code==900){
                                    MyToast.showLong(ForgetActivity.this,msg);
                                    // The saved password is read from the field when the answer
                                    // arrives, not from the value sent, and LoginActivity prefills
                                    // it on its next onResume.
                                    SpHelper.setString(ForgetActivity.this,"password",edt_pwd.getText().toString());
                                    finish();
                                }else {
                                    MyToast.showLong(ForgetActivity.this,msg);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the same two phone checks used on submit; if either fails, nothing is sent and the
     * countdown is not started.
     */
    private void getPhoneCode(){
        if (StringUtil.isEmpty(edt_phone.getText().toString())){
            MyToast.showLong(this,"请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNo(edt_phone.getText().toString())){
            MyToast.showLong(this,"手机号格式错误");
            return;
        }
        /**设置不可点击*/
        mDownTimer.send(btn_get_code);
        // The countdown starts before the request goes out, so it is already running while the
        // answer is pending.
        mDownTimer.start(60);
        MyRequest.getSmsCode(edt_phone.getText().toString(), "2", new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                MyLog.i("获取验证码=====>"+msg);
                if (code==900){
                    MyToast.showLong(ForgetActivity.this,msg);
                }else {
                    // A failed request ends the countdown at once instead of letting the full 60
                    // run out.
                    mDownTimer.finish();
                    MyToast.showLong(ForgetActivity.this,msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("忘记密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through ForgetActivity_ViewBinding, after
        // the superclass onCreate has run.
        ButterKnife.bind(this);
    }
}
