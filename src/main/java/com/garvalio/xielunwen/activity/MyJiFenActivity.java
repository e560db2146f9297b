/*
 * Shows the user's points and the points rule, fetched by two separate requests with the same
 * stored token, and opens the points list from the details row. The two replies fill different
 * views, so they may arrive in either order. A failed points request shows its reply in a toast,
 * while a failed rule request is ignored and the rule stays empty.
 */
package com.garvalio.xielunwen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.UserM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

/**
 * 我的积分: the user's points and the points rule; the details row opens the points list.
 */
public class MyJiFenActivity extends BaseActivity {
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jifen;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的积分");
        // Read once and shared by both requests.
        String token = SpHelper.getString(this, "userAccessToken");
        MyRequest.userInfo(token, new RequestCallBack() {
            @Override
            public void response(int code, String result) {
                MyLog.i("用户积分======》" + result);
                if (code == 900) {
                    // The score comes from the same user-info reply the profile screen uses,
                    // parsed into UserM.
                    tv_score.setText(JSONObject.parseObject(result, UserM.class).getScore());
                } else {
                    MyToast.showLong(MyJiFenActivity.this, result);
                }
            }
        });
        MyRequest.jifenRule(token, new RequestCallBack() {
            @Override
            public void response(int code, String rule) {
                // Only a 900 reply fills the rule; any other is dropped without a message.
                if (code == 900) {
                    tv_rule.setText(rule);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the points list by its ARouter path.
                ARouter.getInstance().build("/ui/JiFenListActivity").navigation();
            }
        });
    }
}
