/*
 * Shows one PPT template's details fetched from the server and lets the user download it, pay for
 * it, or open the local file list. On each onResume it rescans the local download directory into
 * the items/paths lists and re-requests the details for the id from the launch intent. getData
 * then fills the views and chooses which buttons to show, using items to tell whether a file whose
 * name contains the template title is already on disk. Downloads go through downFiles, which
 * reports the download to the server after a fixed delay and, on success, calls onResume again so
 * the screen refreshes. Paid templates with a download value of "0" show a pay row that opens
 * PayFileActivity with the parsed details.
 */
package com.garvalio.xielunwen.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.came.viewbguilib.ButtonBgUi;
import com.garvalio.mybase.tool.DeviceHelper;
import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.ResUtil;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.PPTDetailM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * PPT模板详情
 */
@Route(path = "/ui/PPTDetailActivity")
public class PPTDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_ppt)
    ImageView img_ppt;

    @BindView(R.id.tv_title_1)
    TextView tv_title;

    @BindView(R.id.img_place)
    ImageView img_place;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_dec)
    TextView tv_dec;

    @BindView(R.id.web_count)
    WebView web_count;

    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    @BindView(R.id.btn_load_1)
    ButtonBgUi btn_load_1;

    @BindView(R.id.tv_price_2)
    TextView tv_price_2;
    @BindView(R.id.btn_use_1)
    ButtonBgUi btn_use_1;
    @BindView(R.id.btn_my_load)
    ButtonBgUi btn_my_load;

    /**
     * Lists filled together by getFileDir: items holds display names and paths the matching full
     * paths, index for index; times and fileSize hold only per-file entries, so they run two
     * entries behind items and paths whenever the two navigation entries are added.
     */
    private List<String> items = null;
    private List<String> paths = null;
    private List<String> times = null;
    private List<String> fileSize = null;

    /**
     * Directory scanned for downloaded files; empty until initData sets it to the LunWen storage
     * path, and compared against in getFileDir to decide whether navigation entries are added.
     */
    private String rootPath = "";

    @BindView(R.id.web_img)
    WebView web_img;

    /**
     * Template id from the launch intent extra "id", sent with every details request.
     */
    private String id;
    /**
     * Last parsed details response; null until the first successful getData, so click handlers
     * that read it before then throw and are caught in onClick.
     */
    private PPTDetailM pptDetailM;
    /**
     * Runs the delayed download report in downFiles; its pending work is removed in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initEvent() {
        btn_load_1.setOnClickListener(this);
        ll_place.setOnClickListener(this);
        btn_use_1.setOnClickListener(this);
        btn_my_load.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新页面
        getFileDir(rootPath);
        // Details are fetched after the rescan so getData's check for an existing local file sees
        // the fresh listing; downFiles calls onResume after a successful report to run both steps
        // again.
        getData(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed report from downFiles so it does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // Both download buttons share one path; the catch below also absorbs the
            // NullPointerException thrown when pptDetailM has not been loaded yet.
            switch (v.getId()) {
                case R.id.btn_load_1:
                case R.id.btn_my_load:
                    downFiles();
                    break;
                case R.id.ll_place:
                    Intent intent = new Intent();
                    intent.setClass(this, PayFileActivity.class);
                    // The price goes as a string extra and the whole details object as a
                    // Serializable extra, which PayFileActivity reads back under "data".
                    intent.putExtra("money", "" + pptDetailM.getInfo().getPrice());
                    intent.putExtra("data", pptDetailM);
                    startActivity(intent);
                    break;
                case R.id.btn_use_1:
                    // Opens the downloaded-files screen by its route and closes this one.
                    ARouter.getInstance().build("/ui/MyFileActivity").navigation();
                    finish();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and starts downloading the template file into the LunWen directory
     * under the template title, then after a fixed 5000 ms delay hides the dialog and reports the
     * download to the server.
     */
    private void downFiles() {
        showProgressDialog("");
        String savePath = DownLoadFileUtils.customLocalStoragePath("LunWen");
        DownLoadFileUtils.downloadFile(this, pptDetailM.getInfo().getPath(), savePath, pptDetailM.getInfo().getTitle(), pptDetailM.getInfo().getPath());

        // 等待下载后再上报下载记录
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelProgressDialog();

                MyRequest.pptDown(SpHelper.getString(PPTDetailActivity.this, "userAccessToken"), pptDetailM.getInfo().getId(), new RequestCallBack() {
                    @Override
                    public void response(int code, String value) {
                        try {
                            // Code 900 marks success; onResume rescans the directory and reloads
                            // details, which switches the visible button to btn_use_1 once a file
                            // whose name contains the title is present.
                            if (code == 900) {
                                onResume();
                            } else {
                                MyToast.showLong(PPTDetailActivity.this, "下载失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, 5000);

    }

    /**
     * Sets up both WebViews, records rootPath and scans it, reads the template id, and hides the
     * download and pay controls until getData decides which to show.
     */
    @Override
    protected void initData() {
        initWebView(web_count);
        web_count.setHorizontalScrollBarEnabled(false);
        web_count.setVerticalScrollBarEnabled(false);
        web_count.setBackgroundColor(ResUtil.getColor(this, R.color.transparent));
        web_img.setBackgroundColor(ResUtil.getColor(this, R.color.transparent));

        rootPath = DownLoadFileUtils.customLocalStoragePath("LunWen");
        getFileDir(rootPath);
        btn_my_load.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        ll_place.setVisibility(View.GONE);
        btn_load_1.setVisibility(View.GONE);
        // web_img shows the template's content URL as a zoomable page scaled to the screen width;
        // it is not passed through initWebView, so the link, SSL and cache handling set there
        // apply only to web_count.
        web_img.getSettings().setJavaScriptEnabled(true);
        web_img.getSettings().setSupportZoom(true);
        web_img.getSettings().setBuiltInZoomControls(true);
        web_img.getSettings().setUseWideViewPort(true);
        web_img.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_img.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Rebuilds all four lists from scratch on each call. When filePath differs from rootPath, two
     * navigation entries pointing to rootPath and the parent directory come first; both calls
     * shown pass rootPath, so only directory entries appear. listFiles returns null for a missing
     * or unreadable directory, leaving the lists empty.
     */
    private void getFileDir(String filePath) {
        try {
            items = new ArrayList<String>();
            paths = new ArrayList<String>();
            times = new ArrayList<>();
            fileSize = new ArrayList<>();
            File f = new File(filePath);
            File[] files = f.listFiles();

            if (!filePath.equals(rootPath)) {
                items.add("返回根目录");
                paths.add(rootPath);
                items.add("返回上一层目录");
                paths.add(f.getParent());
            }
            if (files != null) {
                for (File file : files) {
                    long lastModifiedTime = file.lastModified();
                    // Every entry in the directory gets one row in each list: its last-modified
                    // time to the second, its size as FileUtils formats it, its name and its path.
                    String createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastModifiedTime);
                    fileSize.add(FileUtils.getAutoFileOrFilesSize(file.getPath()) + "");
                    times.add(createtime);
                    items.add(file.getName());
                    paths.add(file.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the template details and, on code 900, parses the JSON into pptDetailM and fills
     * the views; any other code shows the response text as a toast and leaves the earlier state on
     * screen.
     */
    private void getData(String id) {
        MyRequest.pptDetail(SpHelper.getString(this, "userAccessToken"), id, new RequestCallBack() {
            @Override
            public void response(int code, String value) {
                try {
                    MyLog.i("PPT详情====》" + value);
                    if (code != 900) {
                        MyToast.showLong(PPTDetailActivity.this, value);
                        return;
                    }
                    pptDetailM = JSON.parseObject(value, PPTDetailM.class);
                    web_img.loadUrl(pptDetailM.getInfo().getContent());
                    tv_title.setText(pptDetailM.getInfo().getTitle());
                    // When download is "0", a template with price "0" gets the direct download
                    // button and any other price gets the pay row instead; for any other download
                    // value the price is shown the same way, but the choice is between btn_use_1
                    // and btn_my_load based on the local listing.
                    if ("0".equals(pptDetailM.getInfo().getDownload())) {
                        if ("0".equals(pptDetailM.getInfo().getPrice())) {
                            img_place.setVisibility(View.GONE);
                            tv_price.setText("免费");
                            mBaseTitle.setTitle("PPT免费模板详情");
                            btn_load_1.setVisibility(View.VISIBLE);
                            ll_place.setVisibility(View.GONE);
                        } else {
                            img_place.setVisibility(View.VISIBLE);
                            mBaseTitle.setTitle("PPT收费模板详情");
                            tv_price.setText(pptDetailM.getInfo().getPrice());
                            btn_load_1.setVisibility(View.GONE);
                            ll_place.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if ("0".equals(pptDetailM.getInfo().getPrice())) {
                            img_place.setVisibility(View.GONE);
                            tv_price.setText("免费");
                            mBaseTitle.setTitle("PPT免费模板详情");
                        } else {
                            img_place.setVisibility(View.VISIBLE);
                            mBaseTitle.setTitle("PPT收费模板详情");
                            tv_price.setText(pptDetailM.getInfo().getPrice());
                        }
                        btn_use_1.setVisibility(View.GONE);
                        btn_my_load.setVisibility(View.VISIBLE);
                        // Shows btn_use_1 if any listed name contains the title, e.g. title "Plan"
                        // matches "Plan.pptx"; with an empty listing the loop does not run and
                        // btn_my_load stays visible from the lines above.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).contains(pptDetailM.getInfo().getTitle())) {
                                //包含
                                btn_use_1.setVisibility(View.VISIBLE);
                                btn_my_load.setVisibility(View.GONE);
                                break;
                            } else {
                                btn_use_1.setVisibility(View.GONE);
                                btn_my_load.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    tv_time.setText(pptDetailM.getInfo().getCreateTime());
                    tv_dec.setText("模板简介");
                    // Builds a space, the price and a closing parenthesis, e.g. price "12" becomes
                    // " 12)".
                    tv_price_2.setText(" " + pptDetailM.getInfo().getPrice() + ")");
                    String info = pptDetailM.getInfo().getDesc();
                    StringBuilder sb = new StringBuilder();
                    sb.append(info);
                    // Gives every image tag in the description full width so it fits the WebView;
                    // the result is loaded as UTF-8 HTML with no base URL.
                    info = sb.toString().replace("<img ", "<img width=100% ");
                    sb.append("</font>");
                    web_count.loadDataWithBaseURL(null, info, "text/html", "utf-8", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Configures caching and storage for a WebView and hands navigation and downloads from it to
     * other apps; a null view is ignored.
     */
    private void initWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // With a network, pages load normally; offline, only cached content is used, so pages
        // never cached before fail to load.
        if (DeviceHelper.isNetAvailable(this)) { // 根据断网状态，设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        webSettings.setDomStorageEnabled(true); // 开启Dom
        webSettings.setDatabaseEnabled(true); // 开启数据库
        webSettings.setAppCacheEnabled(true); // 开启应用缓存

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page goes to another app through ACTION_VIEW, and
                // returning true keeps the WebView from navigating itself; if no app handles the
                // URL the exception is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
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
                // Cancelling stops loading any page whose certificate fails validation.
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads started from the page are passed to another app as a VIEW intent
                // instead of being saved here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }
}
