/*
 * Settings screen with two actions: opening the change-password screen, and signing out by
 * blanking the stored access token before returning to login. initData puts the result of
 * StringUtil.getVersion into tv_code. Both actions go through a single onClick switch on the view
 * id, and any exception there is printed, not thrown.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.MyApplication;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Only tv_change and tv_exit get listeners. tv_code is display only.
     */
    @Override
    protected void initEvent() {
        tv_change.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.tv_change:
                    ARouter.getInstance().build("/ui/ChangePwdActivity").navigation();
                    break;
                case R.id.tv_exit:
                    // The token is overwritten with an empty string before backToLogin, so the
                    // stored credential is already cleared when the login flow starts.
                    SpHelper.setString(this,"userAccessToken","");
                    MyApplication.backToLogin();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("设置");
        // The settings title and version text are set once, when data is initialised.
        tv_code.setText(StringUtil.getVersion(this));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
