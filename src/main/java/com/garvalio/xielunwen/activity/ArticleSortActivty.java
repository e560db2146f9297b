/*
 * Shows a horizontal strip of article categories taken from the intent and, below it, a paged list
 * of articles for the selected category. initData keeps the type "0" categories, finds the checked
 * one and builds both adapters; initEvent uses those adapters, so initData must have run first.
 * Category taps, pull-to-refresh, load-more and onResume all go through getData, which appends
 * pages to homeAdapter. Tapping an article opens its detail route, or plays its video fullscreen
 * when it has one; back presses and onDestroy pass through the video player first.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.AarticleSortAdapter;
import com.garvalio.xielunwen.adapter.HomeAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/ArticleSortActivty")
public class ArticleSortActivty extends BaseActivity {
    /**
     * The five view fields are null until ButterKnife.bind in onCreate fills them through
     * ArticleSortActivty_ViewBinding.
     */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edt_search)
    TextView edt_search;
    @BindView(R.id.rey_sort)
    RecyclerView rey_sort;
    @BindView(R.id.rey_list)
    RecyclerView rey_list;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;

    private AarticleSortAdapter mAdapter;
    private HomeAdapter homeAdapter;
    /**
     * Holds every category from the intent's "data" extra, of all types; only initData reads it.
     */
    private List<HomeM.CateBean> mList;
    /**
     * The type "0" subset of mList and the data of mAdapter, so a tap position in the strip
     * indexes straight into this list.
     */
    private List<HomeM.CateBean> articleCates;
    /**
     * Starts as the empty list given to homeAdapter; getData later reassigns it to each parsed
     * page, so the clear calls empty whatever list it holds at that point before handing it back
     * as new data.
     */
    private List<HomeM.NewsBean> newsBeanList;
    /**
     * Id of the selected category as a string; it stays null when no category is flagged checked,
     * and that null is passed on to the request.
     */
    private String cateId;
    /**
     * Next page to request, counting from 1; every reset of the list sets it back to 1.
     */
    private int page = 1;
    /**
     * Counts the list requests sent; only the answer to the latest is used, since a category tap,
     * refresh or resume resets the list and sends a new one.
     */
    private int requests;
    /**
     * Index in articleCates of the checked category, used once to scroll the strip to it.
     */
    private int checkedPosition = 0;
    private EmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_sort;
    }

    @Override
    protected void initEvent() {
        // The back arrow goes through onBackPressed so a fullscreen video is closed before the
        // activity.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/ui/SearchArticleActivity").navigation();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first leaves only the tapped category marked "1".
                for (int i = 0; i < articleCates.size(); i++) {
                    articleCates.get(i).setIsCheck("0");
                }
                articleCates.get(position).setIsCheck("1");
                // Saved in the field so later load-more and refresh requests stay on this
                // category.
                cateId = articleCates.get(position).getId() + "";
                // The page and the list are reset before the request, so page 1 of the new
                // category does not land after the old category's items.
                page = 1;
                mAdapter.notifyDataSetChanged();
                newsBeanList.clear();
                homeAdapter.setNewData(newsBeanList);
                getData(cateId);

            }
        });

        // Asks for the current page; getData advances page only after a full page arrives, so a
        // failed load asks for the same page again.
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(cateId);
            }
        }, rey_list);

        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                newsBeanList.clear();
                homeAdapter.setNewData(newsBeanList);
                getData(cateId);
                // The spinner is stopped right away, not when the answer comes back.
                ref_view.setRefreshing(false);
            }
        });

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with an empty video field opens the detail screen by id; any other item
                // plays its video fullscreen with its title.
                if (StringUtil.isEmpty(homeAdapter.getData().get(position).getVedio())) {
                    ARouter.getInstance()
                            .build("/ui/ArticleDetailActivity")
                            .withString("id", homeAdapter.getData().get(position).getId() + "")
                            .navigation();
                } else {
                    JzvdStd.startFullscreenDirectly(ArticleSortActivty.this, JzvdStd.class, homeAdapter.getData().get(position).getVedio(), homeAdapter.getData().get(position).getTitle());
                    // A detail request is sent alongside playback with the same token and id, and
                    // its answer is ignored by the empty callback.
                    MyRequest.articleDetail(SpHelper.getString(ArticleSortActivty.this, "userAccessToken"), homeAdapter.getData().get(position).getId() + "", new RequestCallBack() {
                        @Override
                        public void response(int stateCode, String resultJson) {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        articleCates = new ArrayList<>();
        newsBeanList = new ArrayList<>();
        //接收传递过来的数据
        mList = (List<HomeM.CateBean>) getIntent().getSerializableExtra("data");
        for (int i = 0; i < mList.size(); i++) {
            // The type is compared as text, so categories of types 0, 1, 0 keep the first and
            // third.
            if ("0".equals(mList.get(i).getType() + "")) {
                articleCates.add(mList.get(i));
            }
        }

        for (int j = 0; j < articleCates.size(); j++) {
            // When several categories match, the last one sets cateId and checkedPosition; when
            // none match, cateId stays null and the strip stays at position 0.
            if ("1".endsWith(articleCates.get(j).getIsCheck())) {
                cateId = articleCates.get(j).getId() + "";
                checkedPosition = j;
            }

        }
        mAdapter = new AarticleSortAdapter();
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        // The category strip scrolls sideways.
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rey_sort.setLayoutManager(mManager);
        rey_sort.setAdapter(mAdapter);
        // Scrolls before the data is set so that the checked category is in view.
        rey_sort.scrollToPosition(checkedPosition);
        mAdapter.setNewData(articleCates);


        emptyView = new EmptyView(this);
        homeAdapter = new HomeAdapter();
        rey_list.setAdapter(homeAdapter);
        // The empty view appears while homeAdapter has no items, as it does before the first
        // answer.
        homeAdapter.setEmptyView(emptyView);
        homeAdapter.setNewData(newsBeanList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields from the window's decor view; initEvent and initData use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start too, so the first page of articles is loaded from here and
        // reloaded each time the screen returns.
        page = 1;
        homeAdapter.getData().clear();
        homeAdapter.notifyDataSetChanged();
        getData(cateId);
    }

    /**
     * Appends one page for cateId. A page with fewer than 10 items ends load-more; otherwise page
     * advances. For example, 10 items on page 1 sets page to 2, while 4 items stop loading and
     * leave page unchanged. Other codes, and answers that fail to parse, fail the load so the
     * load-more row offers to try again. An answer to an older request than the latest is dropped.
     */
    private void getData(String cateId) {
        final int sent = ++requests;
        MyRequest.articleList(cateId, page + "", new RequestCallBack() {
            @Override
            public void response(int stateCode, String resultJson) {
                if (sent != requests) {
                    return;
                }
                try {
                    // Reading "list" before the state check means an answer without it throws into
                    // the catch, which fails the load.
                    MyLog.i("文章列表====》" + JSONTools.getString(resultJson, "list"));
                    if (stateCode == 900) {
                        // Each answer becomes a new list held in newsBeanList; the older list
                        // stays with whoever already holds it.
                        newsBeanList = JSONArray.parseArray(JSONTools.getString(resultJson, "list").toString(),
                                HomeM.NewsBean.class);
                        MyLog.i("文章列表====》" + newsBeanList.size());
                        homeAdapter.addData(newsBeanList);
                        // The load is marked complete first, and then ended when the page is
                        // short.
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
    public void onBackPressed() {
        // When the video player takes the back press, for example to leave fullscreen, the
        // activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases every video player so playback does not outlive the screen.
        Jzvd.releaseAllVideos();
    }
}
