/*
 * Shows a full-screen share panel that sends a fixed message carrying the app's download link to
 * WeChat through WeChatShare, or to QQ and Qzone through QQ_Share. onCreate sets the text and
 * link, stretches the window, binds the six views and makes this activity their one click handler.
 * onClick then picks the action from the view id. The share listeners finish the panel on success
 * or failure, while cancel and the outside area just finish it. onActivityResult hands results on
 * to QQ_Share.
 */
package com.garvalio.xielunwen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.tencentlib.OnThirdListener;
import com.garvalio.tencentlib.QQ_Share;
import com.garvalio.tencentlib.WeChatShare;
import com.garvalio.xielunwen.R;

/**
 * 分享Activity
 */
public class AppShareActivity extends Activity implements View.OnClickListener {
    /**
     * Each bound text view starts one share target, except tv_cancle, which only closes the panel.
     */
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_pengyou)
    TextView tv_pengyou;
    @BindView(R.id.tv_qqq)
    TextView tv_qqq;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.view_out)
    View view_out;
    /**
     * Message text sent to every target; it already ends with the same link that share_url holds.
     */
    private String share_title;
    private String share_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_share_dialog);
        share_title = "HI，我正在用写论文APP，一个专业的、免费的论文写作指导平台。论文拟题、选题、写作、排版、查重、改重等论文写作过程中的所有问题全程免费在线指导！所有论文问题一站式搞定，海量优秀毕业论文和答辩PPT模板免费下载！快来下载吧：\n" + "http://a.app.qq.com/o/simple.jsp?pkgname=com.garvalio.xielunwen";
        share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.garvalio.xielunwen";
        // The window fills the screen in both directions, so view_out can
        // catch taps around the panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView so the bound ids exist in the window. The listener
        // calls below need the bound fields to be non-null.
        ButterKnife.bind(this);
        tv_cancle.setOnClickListener(this);
        tv_pengyou.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qqq.setOnClickListener(this);
        view_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while starting a share is printed, and the panel stays open.
        try {
            switch (v.getId()) {
                case R.id.tv_pengyou:
                    // The two WeChat cases differ only in the third argument: 1 here and 0 for
                    // tv_weixin. Both finish the panel on either result, and on failure they also
                    // show the message as a toast.
                    WeChatShare.getInstance().shareText(this, "YOUR_WECHAT_APP_ID", 1, share_title + "", new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            AppShareActivity.this.finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            AppShareActivity.this.finish();
                            MyToast.showLong(AppShareActivity.this, msg);
                        }
                    });
                    break;
                case R.id.tv_weixin:
                    WeChatShare.getInstance().shareText(this, "YOUR_WECHAT_APP_ID", 0, share_title + "", new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            AppShareActivity.this.finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            AppShareActivity.this.finish();
                            MyToast.showLong(AppShareActivity.this, msg);
                        }
                    });
                    break;
                case R.id.tv_qq:
                    // Passes the app name as title, share_title as text and share_url as the link.
                    // On failure the panel closes without a toast.
                    QQ_Share.getInstance().shareApp(this, "YOUR_QQ_APP_ID", "写论文", share_title + "", share_url + "", new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            AppShareActivity.this.finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            AppShareActivity.this.finish();
                        }
                    });
                    break;
                case R.id.tv_qqq:
                    MyLog.i("TAG","---------"+share_url);
                    // share_url is passed both before the app name and as the last string
                    // argument, with the message between.
                    QQ_Share.getInstance().shareToQzone(this, "YOUR_QQ_APP_ID", share_url + "", "写论文", share_title + "", share_url + "", new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            AppShareActivity.this.finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            MyToast.showLong(AppShareActivity.this, msg);
                            AppShareActivity.this.finish();
                        }
                    });

                    // finish runs right after the Qzone share is started, without waiting for the
                    // listener.
                    finish();
                    break;
                case R.id.tv_cancle:
                    finish();
                    break;
                // A tap on the area around the panel closes it the same way cancel does.
                case R.id.view_out:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on to QQ_Share after the default handling.
        super.onActivityResult(requestCode, resultCode, data);
        QQ_Share.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
