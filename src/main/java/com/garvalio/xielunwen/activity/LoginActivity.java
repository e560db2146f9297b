/*
 * Logs a user in with phone and password, and links to the reset and register screens. onResume
 * fills both fields from SpHelper whenever the screen returns, which picks up a password saved by
 * ForgetActivity. The login button validates the fields and calls MyRequest.userLogin. On code 900
 * it stores the returned userAccessToken, which JiFenListActivity sends with its requests, then
 * opens MainActivity and closes this screen.
 */
package com.garvalio.xielunwen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.MainActivity;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_pwd)
    EditText tv_pwd;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.btn_login)
    ButtonBgUi btn_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @Override
    protected void initEvent() {
        btn_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(SpHelper.getString(LoginActivity.this,"username"))){
            tv_phone.setText(SpHelper.getString(LoginActivity.this,"username"));
        }
        if (!StringUtil.isEmpty(SpHelper.getString(LoginActivity.this,"password"))){
            tv_pwd.setText(SpHelper.getString(LoginActivity.this,"password"));
        }
    }
    @Override
    public void onClick(View view) {
        // BaseActivity sees the click first.
        super.onClick(view);
        try{
            switch (view.getId()){
                case R.id.tv_forget:
                    startActivity(new Intent(this,ForgetActivity.class));
                    break;
                case R.id.tv_register:
                    startActivity(new Intent(this,RegisterActivity.class));
                    break;
                case R.id.btn_login:
                    // Checks stop at the first failure with a single toast, in this order: empty
                    // phone, bad phone format, empty password, bad password format.
                    if (StringUtil.isEmpty(tv_phone.getText().toString())){
                        MyToast.showLong(this,"请输入手机号");
                        return;
                    }
                    if (!StringUtil.isPhoneNo(tv_phone.getText().toString())){
                        MyToast.showLong(this,"手机号格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(tv_pwd.getText().toString())){
                        MyToast.showLong(this,"请输入密码");
                        return;
                    }
                    if (!StringUtil.isPassword(tv_pwd.getText().toString())){
                        MyToast.showLong(this,"密码格式错误");
                        return;
                    }
                    MyRequest.userLogin(tv_phone.getText().toString(), tv_pwd.getText().toString(), new RequestCallBack() {
                        @Override
                        public void response(int code, String msg) {
                            try{
                                // the response carries the access token, so only the code is logged
                                MyLog.i("用户登录======》"+code);
                                if (code==900){
                                    MyToast.showLong(LoginActivity.this,"登录成功");
                                    // The success body is parsed as JSON. If it lacks
                                    // userAccessToken, getString throws, and the catch below
                                    // leaves the user here with no stored token, after the success
                                    // toast has already shown.
                                    JSONObject jsonObject= JSONTools.parseJSON(msg);
                                    SpHelper.setString(LoginActivity.this,"userAccessToken",jsonObject.getString("userAccessToken"));
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    // Finishing login means Back from MainActivity does not return
                                    // to this screen.
                                    finish();
                                }else {
                                    MyToast.showLong(LoginActivity.this,msg);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("登录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the fields through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
