/*
 * Shows a server-side, page-by-page list of files for a keyword, with search, pull-to-refresh and
 * load-more, and downloads a file when its row is tapped. Refresh and search reset page to 1,
 * clear the shown list and call getList, while load-more calls getList with the current page.
 * getList appends each parsed page and advances page only after a full page of ten. The requests
 * counter lets only the newest answer change that state. A tap both starts a local download into
 * the LunWen folder and reports the server's downFile answer in a toast.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.MyFileAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.MyFileM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/MyFileListActivity")
public class MyFileListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.img_search)
    ImageView img_search;

    @BindView(R.id.rey_view)
    RecyclerView rey_view;

    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;

    /**
     * Comes from the intent extra and may be null; a search button tap replaces it with the typed
     * text. Refresh and load-more use this value.
     */
    private String keyword;

    private MyFileAdapter myFileAdapter;
    /**
     * Starts as the adapter's backing list and is then replaced by each parsed page. Refresh and
     * search clear whichever list it holds and pass that empty list to setNewData.
     */
    private List<MyFileM> mList;
    private EmptyView emptyView;
    /**
     * Next page to ask for, starting at 1. getList raises it only after a full page.
     */
    private int page = 1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;

    @Override
    protected void initEvent() {
        img_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
        myFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showProgressDialog("");
                String filePath = DownLoadFileUtils.customLocalStoragePath("LunWen");
                // Reads the tapped item from the adapter's data at position and passes its path,
                // the LunWen folder and its title to the download helper.
                DownLoadFileUtils.downloadFile(MyFileListActivity.this, myFileAdapter.getData().get(position).getPath(), filePath, myFileAdapter.getData().get(position).getTitle(), myFileAdapter.getData().get(position).getPath());
                cancelProgressDialog();
                // A separate server call with the item's id. Only its answer decides the toast:
                // 900 means success, and any other code shows data as the message.
                MyRequest.downFile(myFileAdapter.getData().get(position).getId(), new RequestCallBack() {
                    @Override
                    public void response(int error_code, String data) {
                        try {
                            if (error_code == 900) {
                                MyToast.showLong(MyFileListActivity.this, "下载成功");
                            } else {
                                MyToast.showLong(MyFileListActivity.this, data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        myFileAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(keyword);
            }
        }, rey_view);

        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mList.clear();
                myFileAdapter.setNewData(mList);
                getList(keyword);
                // The spinner is stopped right away, not when the answer arrives.
                ref_view.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.img_back:
                    onBackPressed();
                    break;
                case R.id.img_search:
                    page = 1;
                    mList.clear();
                    myFileAdapter.setNewData(mList);
                    // The typed text becomes the keyword used by later refreshes and load-more. An
                    // empty field sends an empty keyword.
                    keyword = edt_search.getText().toString();
                    getList(keyword);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on as the
        // keyword.
        keyword = getIntent().getStringExtra("keyword");
        emptyView = new EmptyView(this);

        mList = new ArrayList<>();
        myFileAdapter = new MyFileAdapter();
        rey_view.setAdapter(myFileAdapter);
        myFileAdapter.setNewData(mList);
        myFileAdapter.setEmptyView(emptyView);
        getList(keyword);
    }

    private void getList(String keyword) {
        // Each call takes a new number, and an answer is used only if no newer call was made
        // since. For example, refreshing while request 1 is pending sends request 2, so request
        // 1's answer sees 1 != 2 and returns.
        final int sent = ++requests;
        MyRequest.myFileList(keyword, page + "", new RequestCallBack() {
            @Override
            public void response(int error_code, String data) {
                if (sent != requests) {
                    return;
                }
                try {
                    MyLog.i("论文搜索=====》" + data);
                    if (error_code == 900) {
                        myFileAdapter.loadMoreComplete();
                        mList = JSON.parseArray(JSONTools.getString(data, "list"), MyFileM.class);
                        myFileAdapter.addData(mList);
                        // Ten items counts as a full page. Ten items moves page from 1 to 2 for
                        // the next load-more, while fewer, including none, ends load-more.
                        if (mList.size() < 10) {
                            myFileAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        MyToast.showLong(MyFileListActivity.this, data);
                        myFileAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // A parse or add failure marks load-more as failed.
                    e.printStackTrace();
                    myFileAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_filelist;
    }
}
