/*
 * Lists the user's downloaded templates, reusing the collection screen's layout with its ll_place
 * bar hidden. getData asks for the current page; a reply with 10 or more items advances page,
 * while a shorter one ends load-more. Pull-to-refresh resets to page 1 and an empty list before
 * asking again, load-more asks for the next page, and a tap opens the template's detail screen by
 * its id. The requests counter makes sure only the latest reply is used.
 */
package com.garvalio.xielunwen.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.PPTMouldAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.MouldM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模板: the templates this user has downloaded, 10 a page, in the collection screen's layout.
 */
public class MyMouldActicity extends BaseActivity {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    private PPTMouldAdapter mAdapter;
    private List<MouldM> mList;
    /**
     * The next page to ask for, starting at 1; it moves on only after a full page comes back.
     */
    private int page = 1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("我的模板");
        // Hides the bar this shared layout shows.
        ll_place.setVisibility(View.GONE);
        mList = new ArrayList<>();
        mAdapter = new PPTMouldAdapter();
        rey_view.setAdapter(mAdapter);
        // The empty view shows while the adapter has no items.
        mAdapter.setEmptyView(new EmptyView(this));
        mAdapter.setNewData(mList);
        getData();
    }

    @Override
    protected void initEvent() {
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to page 1 and empties the list first, so the reload does not add to
                // the old rows.
                page = 1;
                mList.clear();
                mAdapter.setNewData(mList);
                getData();
                ref_view.setRefreshing(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for whatever page is current, which a full reply has already moved on.
                getData();
            }
        }, rey_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's data, which holds every page added so far.
                ARouter.getInstance().build("/ui/PPTDetailActivity")
                        .withString("id", mAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    private void getData() {
        // Counts this request and keeps its number: if a refresh sends request 3 while request 2
        // is out, request 2's reply sees 2 != 3 and is dropped.
        final int sent = ++requests;
        MyRequest.myppt(SpHelper.getString(this, "userAccessToken"), page + "", new RequestCallBack() {
            @Override
            public void response(int code, String json) {
                if (sent != requests) {
                    return;
                }
                MyLog.i("我的模板=====》" + json);
                if (code == 900) {
                    // mList now holds only this page's items, which are then added to the adapter.
                    mList = JSONArray.parseArray(JSONTools.getString(json, "list"), MouldM.class);
                    mAdapter.addData(mList);
                    mAdapter.loadMoreComplete();
                    // A page under 10 is the last one; a full page moves on.
                    if (mList.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        page++;
                    }
                } else {
                    // A failed reply lets load-more be retried with the same page.
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
