/*
 * Shows the "about us" text, fetched from the server with the stored access token, as HTML in a
 * web view. It reuses a layout whose ll_place bar it hides. A 900 result code is taken as success
 * and the text is loaded; any other code shows the returned text in a toast.
 */
package com.garvalio.xielunwen.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.view.MyWebView;

/**
 * 关于我们: the about text from the server, in the article page's layout with its collect/share bar hidden.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.web_count)
    MyWebView web_count;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("关于我们");
        // Hides the bar that this shared layout otherwise shows below the content.
        ll_place.setVisibility(View.GONE);
        MyRequest.aboutUs(SpHelper.getString(this, "userAccessToken"), new RequestCallBack() {
            @Override
            public void response(int code, String text) {
                MyLog.i("关于我们=====》" + text);
                if (code == 900) {
                    // The reply body is HTML itself, so it is loaded as data with no base url
                    // rather than fetched from a link.
                    web_count.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
                } else {
                    MyToast.showLong(AboutActivity.this, text);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }
}
