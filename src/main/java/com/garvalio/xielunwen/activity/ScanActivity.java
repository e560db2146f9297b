package com.garvalio.xielunwen.activity;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;

/**
 * Video page: plays the "path" extra with the "title" extra in its player.
 */
@Route(path = "/ui/ScanActivity")
public class ScanActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initData() {
        videoplayer.setUp(getIntent().getStringExtra("path"), getIntent().getStringExtra("title"));
        videoplayer.startVideo();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onBackPressed() {
        // Full screen is left first; only then does back close the page.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
