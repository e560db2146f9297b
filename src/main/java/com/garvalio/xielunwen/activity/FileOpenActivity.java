/*
 * Previews a local file whose path comes from the intent extra "path", using the Tencent TBS
 * reader view. initData adds a full-size TbsReaderView to rl_file, passes it the path and the
 * cache directory as its temp folder, and opens the file when preOpen accepts the extension.
 * onDestroy stops the reader.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebView;

//文件预览
@Route(path = "/ui/FileOpenActivity")
public class FileOpenActivity extends BaseActivity {
    @BindView(R.id.web_count)
    WebView web_count;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    /**
     * Taken from the intent and may be null, in which case nothing is opened.
     */
    private String path;
    private TbsReaderView mTbsReaderView;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("文件预览");
        path = getIntent().getStringExtra("path");
        //软键盘遮挡问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The callback ignores every action the reader reports.
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer action, Object args, Object result) {
            }
        });
        rl_file.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        // For the path /x/report.docx the extension checked below is docx; a path with no dot
        // passes the whole string, because lastIndexOf returns -1 and adding 1 gives 0.
        bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getPath());
        // The reader opens the file only when it supports the type (the part after the last dot).
        if (path != null && mTbsReaderView.preOpen(path.substring(path.lastIndexOf('.') + 1), false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader after the base class has handled destruction.
        mTbsReaderView.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_file;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
