/*
 * Lists the user's saved articles page by page. Each request carries the "userAccessToken" stored
 * through SpHelper together with the page number. Refresh clears the list and reloads page 1,
 * load-more asks for the current page, and a request counter drops answers that a later request
 * has made stale. Tapping a row opens ArticleDetailActivity with the row's id. Back presses go to
 * Jzvd first, and all videos are released on destroy.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.HomeAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/MyCollectionActivity")
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    @BindView(R.id.ll_lianxi)
    LinearLayout ll_lianxi;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    private HomeAdapter homeAdapter;
    private EmptyView emptyView;
    private List<HomeM.NewsBean> mList;
    /**
     * Next page to ask for, counted from 1; it advances only after a page of 10 or more rows.
     */
    private int page = 1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;

    @Override
    protected void initEvent() {
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes before getData so the answer fills an empty adapter from page 1.
                // The spinner is hidden at once, not when the answer arrives.
                page = 1;
                mList.clear();
                homeAdapter.setNewData(mList);
                getData();
                ref_view.setRefreshing(false);
            }
        });

        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rey_view);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending "" turns the id into the string that withString needs, whatever type
                // getId returns.
                ARouter.getInstance().build("/ui/ArticleDetailActivity")
                        .withString("id", homeAdapter.getData().get(position).getId() + "")
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的收藏");
        // ll_place is hidden on this screen.
        ll_place.setVisibility(View.GONE);
        emptyView = new EmptyView(this);
        mList = new ArrayList<>();

        homeAdapter = new HomeAdapter();
        rey_view.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(emptyView);
        homeAdapter.setNewData(mList);
        getData();
    }

    private void getData() {
        // Same staleness check as elsewhere: a refresh sent while page 2 is pending raises
        // requests, so the page 2 answer fails the sent != requests test and is ignored.
        final int sent = ++requests;
        // The token is read again on every call, so each request uses the value stored at the time
        // it is sent.
        MyRequest.myCollection(SpHelper.getString(this, "userAccessToken"), page + "", new RequestCallBack() {
            @Override
            public void response(int code, String json) {
                if (sent != requests) {
                    return;
                }
                try {
                    MyLog.i("文章列表====》" + JSONTools.getString(json, "list"));
                    // Only 900 counts as success. Other codes and parse errors add no rows, leave
                    // page unchanged and mark load-more failed.
                    if (code == 900) {
                        // mList now refers to this page only; the adapter's data keeps the earlier
                        // pages appended through addData.
                        mList = JSONArray.parseArray(JSONTools.getString(json, "list").toString(), HomeM.NewsBean.class);
                        MyLog.i("文章列表====》" + mList.size());
                        homeAdapter.addData(mList);
                        homeAdapter.loadMoreComplete();
                        // Fewer than 10 rows ends loading and leaves page as is. A full page of 10
                        // moves page forward, so the next load-more asks for the following page.
                        if (mList.size() < 10) {
                            homeAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        homeAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    homeAdapter.loadMoreFail();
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
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any video still playing, so playback does not outlive the activity.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain rey_view, ref_view, ll_lianxi and ll_place for binding to
        // succeed.
        return R.layout.activity_my_collection;
    }
}
