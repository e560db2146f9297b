/*
 * Confirmation screen for a paid template: it reads the PPTDetailM passed as "data" by
 * PPTDetailActivity and shows its price. Confirming starts the download, reports it to the server
 * and closes the screen; cancel only closes. The "money" extra sent by PPTDetailActivity is not
 * read here.
 */
package com.garvalio.xielunwen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.PPTDetailM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

public class PayFileActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private PPTDetailM pptDetailM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_cai);
        ButterKnife.bind(this);
        // Requires the "data" extra; without it pptDetailM is null and the next line throws.
        pptDetailM = (PPTDetailM) getIntent().getSerializableExtra("data");
        tv_msg.setText("" + pptDetailM.getInfo().getPrice());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download and report are only started before finish; this screen does not wait
                // for either.
                downFiles();
                finish();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Same download call as PPTDetailActivity.downFiles, but the report is sent at once with no
     * progress dialog, and the server's response text is toasted whatever the code.
     */
    private void downFiles() {
        String savePath = DownLoadFileUtils.customLocalStoragePath("LunWen");
        DownLoadFileUtils.downloadFile(this, pptDetailM.getInfo().getPath(), savePath, pptDetailM.getInfo().getTitle(), pptDetailM.getInfo().getPath());
        MyRequest.pptDown(SpHelper.getString(this, "userAccessToken"), pptDetailM.getInfo().getId(), new RequestCallBack() {
            @Override
            public void response(int code, String value) {
                try {
                    if (code == 900) {
                        MyToast.showLong(PayFileActivity.this, value);
                    } else {
                        MyToast.showLong(PayFileActivity.this, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
