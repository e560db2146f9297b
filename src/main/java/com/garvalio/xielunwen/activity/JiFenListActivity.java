/*
 * Shows a paged points-detail list with pull-to-refresh and load-more. Refresh resets page to 1,
 * and load-more reuses the current page; both go through getDetail. getDetail sends the page with
 * the stored access token. Its callback drops any answer that is not the latest, then replaces the
 * list on page 1 or appends otherwise, and either advances page or marks the end.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.ScoreAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.ScoreM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/JiFenListActivity")
public class JiFenListActivity extends BaseActivity{
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    /**
     * Page number for the next request; it starts at 1 and grows only in the callback, after a
     * full page.
     */
    private int page=1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    private EmptyView emptyView;
    /**
     * Replaced by each parsed page, so after the first answer it holds only the latest page, not
     * every row on screen.
     */
    private List<ScoreM> scoreMList;
    private ScoreAdapter scoreAdapter;
    private ScoreM scoreM;
    @Override
    protected void initEvent() {
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getDetail();
                // The spinner is hidden right after the request is sent, not when the answer
                // arrives.
                ref_view.setRefreshing(false);
            }
        });
        scoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDetail();
            }
        }, rey_view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("积分明细");
        emptyView=new EmptyView(JiFenListActivity.this);
        scoreMList=new ArrayList<>();
        scoreAdapter=new ScoreAdapter();
        rey_view.setAdapter(scoreAdapter);
        scoreAdapter.setEmptyView(emptyView);
        scoreAdapter.setNewData(scoreMList);
        ll_place.setVisibility(View.GONE);
        // The first page is requested once the adapter and its empty view are in place.
        getDetail();
    }

    private void getDetail(){
        final int sent = ++requests;
        // The token is the one LoginActivity saves under "userAccessToken" after a successful
        // login.
        MyRequest.jifenDetail(SpHelper.getString(JiFenListActivity.this,"userAccessToken"), "" + page, new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                if (sent!=requests){
                    return;
                }
                try{
                        MyLog.i("积分明细======>"+msg);
                        // On page 1 the old rows are cleared and the adapter gets the emptied list
                        // before new rows are added, so a refresh replaces the rows instead of
                        // appending.
                        if (page==1){
                            scoreMList.clear();
                            scoreAdapter.setNewData(scoreMList);
                        }
                        scoreAdapter.loadMoreComplete();
                        scoreMList= JSONArray.parseArray(JSONTools.getString(msg,"list"),ScoreM.class);
                        scoreAdapter.addData(scoreMList);
                        // Ten rows or more counts as a full page. With 25 records, page 1 gets 10
                        // and page becomes 2, page 2 gets 10 and page becomes 3, and page 3 gets
                        // 5, so load-more ends.
                        if(scoreMList.size()<10){
                            scoreAdapter.loadMoreEnd();
                        }else{
                            page ++;
                        }
                }catch (Exception e){
                    e.printStackTrace();
                    scoreAdapter.loadMoreFail();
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
