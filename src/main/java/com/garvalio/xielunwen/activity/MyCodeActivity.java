/*
 * Loads one remote image into img_code under a fixed title, with no click handling. onCreate binds
 * the view and getLayoutId names the layout that holds it.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.RequestConstant;
import com.squareup.picasso.Picasso;

public class MyCodeActivity extends BaseActivity {
    @BindView(R.id.img_code)
    ImageView imgCode;

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的分享");
        // Shows the invite QR image fetched with type=1. The screen has no listeners, so initEvent stays
        // empty.
        Picasso.with(this).load(RequestConstant.URL_MY_CODE + "?type=1").into(imgCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imgCode through MyCodeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain img_code, or binding fails.
        return R.layout.activity_my_code;
    }

    @Override
    protected void initEvent() {

    }
}
