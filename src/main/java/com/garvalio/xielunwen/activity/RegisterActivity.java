/*
 * Registration screen: it loads the degree levels on init, lets the user pick one, requests an SMS
 * code for the phone number and submits the form. The levels arrive as two parallel lists, mList
 * of LevelM records and nameList of their names, so the picker's index gives both the shown name
 * and the levelId sent with registration. Taps on the code button, the register button and the
 * level text all go through onClick, while the eye icon has its own listener that toggles password
 * visibility. On a register reply with code 900 the phone and password are saved and the screen
 * closes.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.OptionsPickerView;
import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.picker.PickerTool;
import com.garvalio.mybase.tool.CountDownTool;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.LevelM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_ycode)
    EditText edt_ycode;
    @BindView(R.id.edt_nicheng)
    EditText edt_nicheng;//昵称
    @BindView(R.id.edt_phone)
    EditText edt_phone;//手机号
    /**
     * Holds the verification code input, which the layout gives the id tv_phone.
     */
    @BindView(R.id.tv_phone)
    EditText edt_code;//验证码
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;//密码
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.btn_register)
    ButtonBgUi btn_register;
    @BindView(R.id.btn_get_code)
    ButtonBgUi btn_get_code;

    /**
     * Tracks whether the password is shown as plain text; each tap on the eye icon flips it.
     */
    private boolean isShow = false;
    /**
     * Countdown that drives btn_get_code for the 60 count started in getPhoneCode; finish() ends
     * it early when the code request fails.
     */
    private CountDownTool mDownTimer = CountDownTool.newInstance();
    /**
     * Degree levels parsed from the server; index i here matches index i in nameList, which the
     * picker relies on.
     */
    private List<LevelM> mList;
    private List<String> nameList;
    private LevelM levelM;
    /**
     * Id of the level chosen in the picker; it stays null until a level is picked.
     */
    private String levelId;

    @Override
    protected void initEvent() {
        btn_register.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        tv_rank.setOnClickListener(this);
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    img_check.setBackgroundResource(R.mipmap.iv_eye);
                    // The visible-password variation shows the characters; the else branch
                    // switches back to the masked variation.
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable text = edt_pwd.getText();
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character.
                    Selection.setSelection(text, text.length());
                } else {
                    isShow = false;
                    img_check.setBackgroundResource(R.mipmap.iv_jiemao);
                    edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable text = edt_pwd.getText();
                    Selection.setSelection(text, text.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.btn_get_code:
                    getPhoneCode();
                    break;
                case R.id.btn_register:
                    // Checks run in field order and stop at the first failure, so each tap shows
                    // one toast; an empty nickname is reported even if the phone is also empty.
                    if (StringUtil.isEmpty(edt_nicheng.getText().toString())) {
                        MyToast.showLong(this, "请输入昵称");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_phone.getText().toString())) {
                        MyToast.showLong(this, "请输入手机号");
                        return;
                    }
                    if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
                        MyToast.showLong(this, "手机号格式错误");
                        return;
                    }
                    if (StringUtil.isEmpty(edt_code.getText().toString())) {//验证码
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
                    // A level counts as chosen when tv_rank has text, and the picker sets that
                    // text together with levelId.
                    if (StringUtil.isEmpty(tv_rank.getText().toString())) {
                        MyToast.showLong(this, "请选择学位信息");
                        return;
                    }
                    // The fields are sent as typed, and levelId is turned into a string by
                    // concatenation.
                    MyRequest.register(edt_ycode.getText().toString(), edt_phone.getText().toString(), edt_code.getText().toString(), edt_pwd.getText().toString(), edt_nicheng.getText().toString(), levelId + "", new RequestCallBack() {
                        @Override
                        public void response(int errorCode, String data) {
                            MyLog.i("用户注册====》" + data);
                            try {
                                // 900 is the success code in every response handler here; any
                                // other code only shows the server's message and keeps the form
                                // open.
                                if (errorCode == 900) {
                                    // The phone and password are saved under username and password
                                    // before finish() closes the screen.
                                    SpHelper.setString(RegisterActivity.this, "username", edt_phone.getText().toString());
                                    SpHelper.setString(RegisterActivity.this, "password", edt_pwd.getText().toString());
                                    MyToast.showLong(RegisterActivity.this, data);
                                    finish();

                                } else {
                                    MyToast.showLong(RegisterActivity.this, data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case R.id.tv_rank:
                    // The picker shows nameList, and options1 indexes both lists: picking the
                    // third name sets levelId from mList.get(2) and shows nameList.get(2).
                    PickerTool.showItem(this, nameList, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            levelId = mList.get(options1).getId();
                            tv_rank.setText(nameList.get(options1));
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the phone the same way registration does, then starts the 60 count on the code button
     * before the request goes out, so the button changes at once and not after the reply.
     */
    private void getPhoneCode() {
        if (StringUtil.isEmpty(edt_phone.getText().toString())) {
            MyToast.showLong(this, "请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNo(edt_phone.getText().toString())) {
            MyToast.showLong(this, "手机号格式错误");
            return;
        }
        mDownTimer.send(btn_get_code);
        mDownTimer.start(60);
        MyRequest.getSmsCode(edt_phone.getText().toString(), "1", new RequestCallBack() {
            @Override
            public void response(int errorCode, String data) {
                MyLog.i("获取验证码=====>" + data);
                if (errorCode == 900) {
                    MyToast.showLong(RegisterActivity.this, data);
                } else {
                    // On failure the countdown is ended so the user can ask again without waiting.
                    mDownTimer.finish();
                    MyToast.showLong(RegisterActivity.this, data);
                }
            }
        });
    }


    @Override
    protected void initData() {
        mBaseTitle.setTitle("注册");
        // Both lists start empty, so the picker has a list to show before getLevel's reply
        // arrives.
        mList = new ArrayList<>();
        nameList = new ArrayList<>();
        getLevel();
    }

    private void getLevel() {
        MyRequest.getLevel(new RequestCallBack() {
            @Override
            public void response(int errorCode, String data) {
                MyLog.i("获取学位======》" + data);
                // On success mList is replaced by the parsed array and each name is appended to
                // nameList in the same order, which keeps the two lists parallel.
                if (errorCode == 900) {
                    try {
                        mList = JSONArray.parseArray(data, LevelM.class);
                        for (int i = 0; i < mList.size(); i++) {
                            nameList.add(mList.get(i).getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MyToast.showLong(RegisterActivity.this, data);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
