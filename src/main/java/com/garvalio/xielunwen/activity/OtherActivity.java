package com.garvalio.xielunwen.activity;

import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.view.MyWebView;

/**
 * A web page: the "title" extra in the title bar, the "path" extra loaded in the web view.
 */
@Route(path = "/ui/OtherActivity")
public class OtherActivity extends BaseActivity {
    @BindView(R.id.web_count)
    MyWebView web_count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle(getIntent().getStringExtra("title"));
        web_count.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of leaving for a browser.
        web_count.setWebViewClient(new WebViewClient());
        web_count.loadUrl(getIntent().getStringExtra("path"));
    }

    @Override
    protected void initEvent() {
    }
}
