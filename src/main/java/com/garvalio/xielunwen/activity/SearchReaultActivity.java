/*
 * Shows a paged list of articles matching the keyword passed in the "keyword" extra. A
 * pull-to-refresh control restarts the list from page 1, and tapping an article opens its detail
 * screen. initData creates the adapter, reads the keyword and requests page 1. initEvent attaches
 * the load-more, refresh and item-click listeners, which all go through getData. The shared page
 * counter advances only when a full page of 10 comes back. Back presses and teardown go through
 * Jzvd, so that video playback inside list items is handled.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.HomeAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/SearchReaultActivity")
public class SearchReaultActivity extends BaseActivity {
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    @BindView(R.id.rey_view)
    RecyclerView rey_view;

    private EmptyView emptyView;
    private HomeAdapter homeAdapter;
    private List<HomeM.NewsBean> newsBeanList;
    /**
     * The next page to request. It starts at 1 and is reset to 1 on refresh.
     */
    private int page = 1;
    private String keywords;

    /**
     * Dereferences homeAdapter and newsBeanList, so it works only after initData has created them.
     */
    @Override
    protected void initEvent() {
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(keywords);
            }
        }, rey_view);
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page and empties the list on screen before reloading page 1. The
                // spinner is hidden straight away, not when the response arrives.
                page = 1;
                newsBeanList.clear();
                homeAdapter.setNewData(newsBeanList);
                getData(keywords);
                ref_view.setRefreshing(false);
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item id is read from the adapter's data at the tapped position and sent as a
                // string extra.
                ARouter.getInstance().build("/ui/ArticleDetailActivity").withString("id", "" + homeAdapter.getData().get(position).getId()).navigation();
            }
        });
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("搜索结果");
        newsBeanList = new ArrayList<HomeM.NewsBean>();
        emptyView = new EmptyView(this);
        homeAdapter = new HomeAdapter();
        rey_view.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(emptyView);
        homeAdapter.setNewData(newsBeanList);
        // Reads the extra key that SearchArticleActivity and its chips put the keyword under.
        keywords = getIntent().getStringExtra("keyword");
        getData(keywords);
    }


    /**
     * Only when code is 900 is "list" parsed into beans and appended to the adapter. Fewer than 10
     * items ends load-more, otherwise the page advances. Example: 10 items on page 1 sets page to
     * 2; 7 items stops paging. Any other code, or an answer that fails to parse, fails the load so
     * the load-more row offers to try again.
     */
    private void getData(String keyword) {
        // The first argument is passed as an empty string. The page number is sent as text.
        MyRequest.articleList("", keyword, page + "", new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                try { MyLog.i("文章列表====》" + JSONTools.getString(response, "list"));

                    if (code == 900) {
                        // newsBeanList now holds only this page's items. The adapter gets them
                        // through addData, so earlier pages stay on screen.
                        newsBeanList = JSONArray.parseArray(JSONTools.getString(response, "list").toString(), HomeM.NewsBean.class);
                        homeAdapter.addData(newsBeanList);
                        homeAdapter.loadMoreComplete();

                        if (newsBeanList.size() < 10) {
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
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Jzvd.backPress returning true means the video player consumed the press, so the activity
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any playing videos as the activity is destroyed.
        Jzvd.releaseAllVideos();
    }
}
