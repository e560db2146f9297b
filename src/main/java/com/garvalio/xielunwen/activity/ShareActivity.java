/*
 * Shows a full-screen share panel for the URL and title passed in the "share_url" and "title"
 * extras, with two WeChat targets, QQ and QQ Zone. Each option calls a helper from the tencentlib
 * package with a listener that closes the panel on success. On failure it also toasts the message.
 * Cancel and taps on the outer area close the panel without sharing. onActivityResult forwards
 * results to QQ_Share.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.tencentlib.OnThirdListener;
import com.garvalio.tencentlib.QQ_Share;
import com.garvalio.tencentlib.WeChatShare;
import com.garvalio.xielunwen.R;

/**
 * Extends plain Activity rather than BaseActivity, so it sets its own content view and does its
 * own binding in onCreate.
 */
@Route(path = "/ui/ShareActivity")
public class ShareActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.tv_pengyou)
    TextView tv_pengyou;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;@BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qqq)
    TextView tv_qqq;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.view_out)
    View view_out;
    /**
     * Read once in onCreate from the intent. Either can be null if the caller left out the extra.
     */
    private String share_url,share_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_share_dialog);

        share_url = getIntent().getStringExtra("share_url");
        share_title = getIntent().getStringExtra("title");
        // MATCH_PARENT for width and height, so the window fills the screen and view_out can
        // catch outside taps.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set.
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
        try {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    finish();
                    break;
                case R.id.tv_pengyou:
                    // Prefixing "" turns a null title or URL into the text "null" rather than
                    // passing null. This call and the tv_weixin one differ only in the third
                    // argument, 1 here and 0 there.
                    WeChatShare.getInstance().shareURL(this, "YOUR_WECHAT_APP_ID", 1, "" + share_title, "", "" + share_url, new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            finish();

                        }

                        @Override
                        public void onFail(String msg) {
                            finish();

                            MyToast.showLong(ShareActivity.this, msg);
                        }
                    });
                    break;
                case R.id.tv_weixin:
                    WeChatShare.getInstance().shareURL(this, "YOUR_WECHAT_APP_ID", 0, "" + share_title, "", "" + share_url, new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            finish();

                        }

                        @Override
                        public void onFail(String msg) {
                            finish();

                            MyToast.showLong(ShareActivity.this, msg);
                        }
                    });
                    break;
                case R.id.view_out:
                    finish();
                    break;
                case R.id.tv_qqq:
                    // Logs the URL before the QQ Zone share.
                    MyLog.i("TAG","---------"+share_url);

                    // The URL and the title are each passed twice to shareToQzone.
                    QQ_Share.getInstance().shareToQzone(this, "YOUR_QQ_APP_ID", "" + share_url, "" + share_title, "" + share_title, "" + share_url, new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            MyToast.showLong(ShareActivity.this, msg);
                            finish();
                        }
                    });
                    // This case finishes right after starting the share, without waiting for the
                    // listener as the other share cases do.
                    finish();

                    break;
                case R.id.tv_qq:
                    // shareURL is given the title, then an empty string, the URL, and another
                    // empty string.
                    QQ_Share.getInstance().shareURL(this, "YOUR_QQ_APP_ID", "" + share_title, "" , "" + share_url, "", new OnThirdListener() {
                        @Override
                        public void onSuccess(String msg) {
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            MyToast.showLong(ShareActivity.this, msg);
                            finish();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards every result to QQ_Share, so the QQ helper sees results returned to this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        QQ_Share.getInstance().onActivityResult(requestCode, resultCode, data);

    }
}
