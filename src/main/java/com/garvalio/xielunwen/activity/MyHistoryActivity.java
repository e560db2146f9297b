/*
 * Shows the signed-in user's history as a paged article list with pull-to-refresh and load-more,
 * and opens an article's detail screen on tap. It reuses the activity_my_collection layout with
 * ll_place hidden, and fetches pages through MyRequest.myHistory using the access token kept by
 * SpHelper. Paging works like the file list: refresh resets page and the list, getList appends
 * each answer, and the requests counter drops answers to superseded calls. Back presses and
 * teardown go to the Jzvd video player first.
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

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.rey_view)
    RecyclerView rey_view;

    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;

    @BindView(R.id.ll_lianxi)
    LinearLayout ll_lianxi;

    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    private EmptyView emptyView;

    private HomeAdapter homeAdapter;
    private int page = 1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;
    /**
     * Starts as the list handed to the adapter and is then replaced by each parsed page. Refresh
     * clears whichever list it holds and gives it to setNewData.
     */
    private List<HomeM.NewsBean> newsBeanList;

    @Override
    protected void initEvent() {

        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, rey_view);

        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                newsBeanList.clear();
                homeAdapter.setNewData(newsBeanList);
                getList();
                ref_view.setRefreshing(false);
            }
        });


        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the item's id as the string extra "id" along the router path.
                ARouter.getInstance().build("/ui/ArticleDetailActivity").withString("id", "" + homeAdapter.getData().get(position).getId()).navigation();
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的历史");
        // The shared layout's ll_place section is hidden on this screen.
        ll_place.setVisibility(View.GONE);
        emptyView = new EmptyView(this);
        newsBeanList = new ArrayList<>();
        homeAdapter = new HomeAdapter();
        rey_view.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(emptyView);
        homeAdapter.setNewData(newsBeanList);
        getList();
    }

    private void getList() {
        final int sent = ++requests;
        // The token is read again on every request, so a changed token applies from the next page
        // on.
        MyRequest.myHistory(SpHelper.getString(this, "userAccessToken"), page + "", new RequestCallBack() {
            @Override
            public void response(int error_code, String data) {
                if (sent != requests) {
                    return;
                }
                // Responses with any code other than 900, or that fail to parse, show nothing and
                // mark load-more failed.
                if (error_code == 900) {
                    try {
                        newsBeanList = JSONArray.parseArray(JSONTools.getString(data, "list"), HomeM.NewsBean.class);
                        MyLog.i("历史记录=====》" + data);
                        homeAdapter.addData(newsBeanList);
                        homeAdapter.loadMoreComplete();
                        // Fewer than ten items ends load-more. Exactly ten moves page on, for
                        // example from 1 to 2.
                        if (newsBeanList.size() < 10) {
                            homeAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        homeAdapter.loadMoreFail();
                    }
                } else {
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
        // backPress returns true when the player consumed the press, and then the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player still running once the activity goes away.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold all four ids bound by MyHistoryActivity_ViewBinding.
        return R.layout.activity_my_collection;
    }
}
