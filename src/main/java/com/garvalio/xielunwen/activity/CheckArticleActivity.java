/*
 * Shows a paged list of plagiarism-check entries; tapping one passes its link to
 * StringUtil.callQQ. initData builds an empty list and adapter and loads page 1. Pull-to-refresh
 * clears the rows and reloads from page 1, and load-more fetches the next page. getData tags each
 * request with a counter so only the newest reply changes the adapter. A reply with code 900
 * appends its rows and advances page unless fewer than 10 rows came back.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.FileDownAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.FileDownListM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

//论文查重
@Route(path = "/ui/CheckArticleActivity")
public class CheckArticleActivity extends BaseActivity {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    private FileDownAdapter mAdapter;
    private List<FileDownListM.ListBean> mList;
    private FileDownListM fileDownListM;
    private TextView textView;
    /**
     * The next page to request, starting at 1; it rises only after a reply with 10 or more rows.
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
                // The rows and the page are reset before asking again, and the new request makes
                // any earlier reply still in flight be dropped.
                mList.clear();
                mAdapter.setNewData(mList);
                page = 1;
                getData();
                // The spinner is stopped at once rather than when the reply arrives.
                ref_view.setRefreshing(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which holds every loaded page, so the position
                // matches the tapped row.
                StringUtil.callQQ(CheckArticleActivity.this, mAdapter.getData().get(position).getLink());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rey_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_article;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("论文查重");
        mList = new ArrayList<>();
        mAdapter = new FileDownAdapter();
        rey_view.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        getData();
    }


    //获取列表
    private void getData() {
        // The counter is raised before sending, and the callback keeps this value in sent for
        // comparison.
        final int sent = ++requests;
        MyRequest.checkArticle(page + "", new RequestCallBack() {
            @Override
            public void response(int code, String message) {
                if (sent != requests) {
                    return;
                }
                try {
                    MyLog.i("论文查重====" + message);
                    if (code == 900) {
                        // mList now holds only this page; the adapter keeps all rows loaded so
                        // far.
                        mList = JSON.parseArray(JSONTools.getString(message, "list"), FileDownListM.ListBean.class);
                        mAdapter.addData(mList);
                        mAdapter.loadMoreComplete();
                        // Example: a page of 7 rows ends load-more and leaves page unchanged; a
                        // page of 10 rows moves page from 1 to 2 for the next call.
                        if (mList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        // Any code other than 900 marks load-more failed without changing page, so
                        // the retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    // Parse errors mark load-more failed; tapping the row asks for the page again.
                    e.printStackTrace();
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
