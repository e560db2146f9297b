/*
 * Handles a ServiceM passed in the intent extra "data" and is reachable through the ARouter path
 * "/ui/HigtMadeActivity". Cancel just closes the screen. Confirm hands the item's text to
 * StringUtil.callQQ or callPhone and then closes.
 */
package com.garvalio.xielunwen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.ServiceM;

@Route(path = "/ui/HigtMadeActivity")
public class HigtMadeActivity extends Activity {
    @BindView(R.id.tv_cancle)   TextView tv_cancle;
    @BindView(R.id.tv_sure)     TextView tv_sure;
    private ServiceM serviceM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extends plain Activity rather than BaseActivity, so it sets its own layout and binds
        // views here, before the listeners use them.
        setContentView(R.layout.activity_dingzhi);
        ButterKnife.bind(this);
        // The extra must be present, because the confirm handler uses serviceM without a null
        // check.
        serviceM = (ServiceM)getIntent().getSerializableExtra("data");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cate of "0" selects callQQ and anything else, including null, selects
                // callPhone; calling equals on the literal keeps a null cate from throwing.
                if ("0".equals(serviceM.getCate())){
                    StringUtil.callQQ(HigtMadeActivity.this,serviceM.getText());
                }else {
                    StringUtil.callPhone(HigtMadeActivity.this,serviceM.getText());
                }
                finish();
            }
        });
    }
}
