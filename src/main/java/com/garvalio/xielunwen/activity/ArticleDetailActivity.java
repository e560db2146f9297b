/*
 * Shows one article in a WebView and lets the user toggle its saved state or open a share screen
 * for it. initData sets the title, configures the WebView, reads "id" from the intent extras and
 * calls getDetail. getDetail parses the reply twice: into articleDetailM, and into a JSONObject
 * whose fields are built into an HTML page. articleDetailM is the shared state: it stays null
 * until the first good reply, which gates both buttons. After a collect request, articleCollection
 * picks its toast from the old is_collect value and then calls getDetail again to refresh the
 * icon.
 */
package com.garvalio.xielunwen.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.garvalio.mybase.tool.DeviceHelper;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.ArticleDetailM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.view.MyWebView;

import org.json.JSONObject;

/**
 * 文章详情界面--WebView
 */
@Route(path = "/ui/ArticleDetailActivity")
public class ArticleDetailActivity extends BaseActivity {
    /**
     * Null until getDetail gets a 900 reply; each later reload replaces it.
     */
    private ArticleDetailM articleDetailM;
    @BindView(R.id.web_count)
    MyWebView web_count;

    @BindView(R.id.ll_cillection)
    LinearLayout ll_cillection;
    @BindView(R.id.img_cillection)
    ImageView img_cillection;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Filled either by ARouter injection or by initData from the extras; both read the key "id".
     */
    @Autowired
    String id;

    @Override
    protected void initEvent() {
        ll_cillection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer's toast reads is_collect from the loaded detail; until then the tap
                // does nothing.
                if (articleDetailM == null) {
                    return;
                }
                showProgressDialog("");
                articleCollection(id);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs articleDetailM from a finished getDetail response, because title and
                // share_url come from it; until then the tap does nothing.
                if (articleDetailM == null) {
                    return;
                }
                ARouter.getInstance().build("/ui/ShareActivity")
                        .withString("title",articleDetailM.getTitle())
                        .withString("share_url",articleDetailM.getShare_url())
                        .navigation();
            }
        });

    }

    //文章收藏
    private void articleCollection(String id) {
        // Sends the stored "userAccessToken" with the article id. Code 900 counts as success; for
        // any other code, the response text itself is shown as the toast.
        MyRequest.articleCollection(SpHelper.getString(ArticleDetailActivity.this, "userAccessToken"), id, new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                cancelProgressDialog();
                if (code == 900) {

                    // is_collect still holds the value from before this tap. For example, "1"
                    // means the article was saved, so this request removed it.
                    if ("1".equals(articleDetailM.getIs_collect())) {     //当前为已收藏状态
                        MyToast.showLong(ArticleDetailActivity.this, "取消收藏成功");
                    } else {
                        MyToast.showLong(ArticleDetailActivity.this, "收藏成功");
                    }
                    // Reloading refreshes articleDetailM and the icon, so the next tap reads the
                    // new state.
                    getDetail(id);
                } else {
                    MyToast.showLong(ArticleDetailActivity.this, response);
                }


            }
        });


    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("文章详情");
        initWebView(web_count);
        //隐藏滚动条
        web_count.setHorizontalScrollBarEnabled(false);
        web_count.setVerticalScrollBarEnabled(false);
        // Expects the launching intent to carry extras holding "id"; this overwrites any injected
        // value.
        id = getIntent().getExtras().getString("id");
        getDetail(id);
    }

    private void getDetail(String id) {
        MyRequest.articleDetail(SpHelper.getString(ArticleDetailActivity.this, "userAccessToken"), id, new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                // A parse or view error is only printed, and the page and icon keep their previous
                // state.
                try {
                    MyLog.i("文章详情=======》" + response);
                    if (code != 900) {
                        MyToast.showLong(ArticleDetailActivity.this, response);
                        return;
                    }
                    // The bean supplies is_collect, title and share_url for the buttons. The raw
                    // JSONObject supplies the fields used to build the HTML.
                    articleDetailM = JSON.parseObject(response, ArticleDetailM.class);
                    JSONObject jsonObject = JSONTools.parseJSON(response);

                    String desc = jsonObject.getString("content");
                    StringBuilder sb = new StringBuilder();

                    // Header parts are added only when their field is non-empty. For example, with
                    // title "A" and empty author and addTime, the page is "<strong
                    // >A</strong></br></br>" followed by the content.
                    if (!TextUtils.isEmpty(jsonObject.getString("title"))) {
                        sb.append("<strong >" + jsonObject.getString("title") + "</strong></br></br>");
                    }

                    if (!TextUtils.isEmpty(jsonObject.getString("author"))) {
                        sb.append("<font  color=#333333 size = 2>" + "作者&nbsp;&nbsp;" + jsonObject.getString("author") + "</font ></br>");
                    }
                    // The phone and QQ line, with its divider, depends only on addTime being
                    // non-empty; phone and qq are inserted as they come.
                    if (!TextUtils.isEmpty(jsonObject.getString("addTime"))) {
                        String phone = jsonObject.getString("phone");
                        String qq = jsonObject.getString("qq");
                        sb.append("<font color=#C9C9C9 size = 2>" + "电话" + phone + " &nbsp;&nbsp;QQ" + qq + "   &nbsp;&nbsp;  " + jsonObject.getString("addTime") + "</font>" + "<hr color=#eeeeee size=0.5 >");
                    }
                    sb.append(desc);

                    // Every "<img " gets a full-width attribute so images fit the view; for
                    // example, "<img src=x>" becomes "<img width=100% src=x>".
                    String webData = sb.toString().replace("<img ", "<img width=100% ");
                    sb.append("</font>");
                    // With no base URL, relative links in the content have nothing to resolve
                    // against.
                    web_count.loadDataWithBaseURL(null, webData, "text/html", "utf-8", "");

                    // Only "0" shows the unsaved icon; any other value, null included, shows the
                    // saved one.
                    if ("0".equals(articleDetailM.getIs_collect())) {
                        // 未收藏
                        img_cillection.setBackgroundResource(R.mipmap.shouc);
                    } else {
                        //已收藏
                        img_cillection.setBackgroundResource(R.mipmap.shouch);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Does nothing when given null; otherwise sets up settings, link handling, SSL handling and
     * downloads for the given view.
     */
    private void initWebView(WebView webview) {
        if (webview == null) {
            return;
        }
        WebSettings webSettings = webview.getSettings();
        //将图片调整到适合当前webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应
        webSettings.setLoadWithOverviewMode(true);
        // The cache mode is chosen once, at setup: normal loading when a network is available,
        // otherwise cached copies are preferred.
        if (DeviceHelper.isNetAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 启用支持 localStorage
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tapped in the page is handed to another app. Returning true keeps the
                // WebView from loading it; a link that no app handles is left alone.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // A download started in the page is handed to whichever app views its URL, instead of
        // being fetched here.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        // This layout must hold web_count, ll_cillection, img_cillection and ll_share, because the
        // binding requires all four.
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; if a required view is not in the window at that point,
        // binding throws.
        ButterKnife.bind(this);
    }
}
