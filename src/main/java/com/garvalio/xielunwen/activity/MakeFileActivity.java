/*
 * Lists PPT templates page by page in a RecyclerView and shows one service contact row taken from
 * the same answer. initData builds both adapters and asks for page 1. initEvent wires the tabs,
 * pull-to-refresh, load-more and item taps. getData sends the request and applies only the latest
 * answer. Every reload follows one order: set page to 1, clear mList, hand it to the adapter, then
 * call getData. All loaders share page, free and the requests counter. Tapping tv_3 leaves the
 * list alone and opens another route with the last parsed service.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.PPTMouldAdapter;
import com.garvalio.xielunwen.adapter.ServiceAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.MouldM;
import com.garvalio.xielunwen.bean.ServiceM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/MakeFileActivity")
public class MakeFileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    @BindView(R.id.rey_service)
    RecyclerView rey_service;
    private PPTMouldAdapter pptAdapter;
    private EmptyView emptyView;
    private List<MouldM> mList;
    /**
     * Sent as the type of pptList: tv_1 sets "0" (the default), tv_2 sets "1", and refresh and
     * load-more reuse whichever tab set it last.
     */
    private String free = "0";
    /**
     * Next page to ask for, counted from 1; only a page of 10 or more rows moves it forward.
     */
    private int page = 1;
    /**
     * Counts the list requests sent. Only the answer to the latest is used, so a page answered
     * after the list was reset and asked for again is dropped.
     */
    private int requests;
    private ServiceAdapter mAdapter;
    private List<ServiceM> serviceMList = new ArrayList<>();
    /**
     * Last service parsed in getData; it stays null until the first answer with code 900, and tv_3
     * sends whatever it holds.
     */
    private ServiceM serviceM;

    @Override
    protected void initEvent() {
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes before getData so the answer fills an empty adapter starting at
                // page 1. The spinner is hidden at once, not when the answer arrives.
                page = 1;
                mList.clear();
                pptAdapter.setNewData(mList);
                getData(free);
                ref_view.setRefreshing(false);

            }
        });
        // Runs when rey_view scrolls to its end; it asks for the current page with the current
        // type, and page already points past the rows shown.
        pptAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(free);
            }
        }, rey_view);
        pptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which holds every page appended so far.
                ARouter.getInstance().build("/ui/PPTDetailActivity")
                        .withString("id", pptAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only cate "0" sends the text to callQQ; any other value, null included, sends it
                // to callPhone.
                if ("0".equals(serviceMList.get(position).getCate())) {
                    StringUtil.callQQ(MakeFileActivity.this, serviceMList.get(position).getText());
                } else {
                    StringUtil.callPhone(MakeFileActivity.this, serviceMList.get(position).getText());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any exception from a tap is caught and printed here, so it does not escape onClick.
        try {
            switch (view.getId()) {
                case R.id.tv_1:
                    // tv_1 and tv_2 differ only in which label takes the title colour and the type
                    // they set; both hide rey_service, show the list and reload from page 1.
                    rey_service.setVisibility(View.GONE);
                    ref_view.setVisibility(View.VISIBLE);
                    tv_1.setTextColor(getResources().getColor(R.color.bg_title));
                    tv_2.setTextColor(getResources().getColor(R.color.black_normal));
                    tv_3.setTextColor(getResources().getColor(R.color.black_normal));
                    free = "0";
                    page = 1;
                    mList.clear();
                    pptAdapter.setNewData(mList);
                    getData(free);
                    break;
                case R.id.tv_2:
                    rey_service.setVisibility(View.GONE);
                    ref_view.setVisibility(View.VISIBLE);
                    tv_1.setTextColor(getResources().getColor(R.color.black_normal));
                    tv_2.setTextColor(getResources().getColor(R.color.bg_title));
                    tv_3.setTextColor(getResources().getColor(R.color.black_normal));
                    free = "1";
                    page = 1;
                    mList.clear();
                    pptAdapter.setNewData(mList);
                    getData(free);
                    break;
                case R.id.tv_3:
                    // The service object goes under the key "data"; the PPT list and page are left
                    // as they are.
                    ARouter.getInstance().build("/ui/HigtMadeActivity")
                            .withSerializable("data", serviceM)
                            .navigation();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("PPT制作");
        // The adapter shows emptyView while it has no rows.
        emptyView = new EmptyView(this);

        mList = new ArrayList<>();
        pptAdapter = new PPTMouldAdapter();
        rey_view.setAdapter(pptAdapter);
        pptAdapter.setEmptyView(emptyView);
        pptAdapter.setNewData(mList);

        mAdapter = new ServiceAdapter();
        rey_service.setAdapter(mAdapter);
        mAdapter.setNewData(serviceMList);
        // First load: type "0", page 1.
        getData(free);
    }

    private void getData(String type) {
        // Pre-increment makes this call's number equal requests; any later getData raises requests
        // and turns this answer stale. Example: page 2 is sent as request 3, a refresh sends
        // request 4, and when answer 3 arrives 3 != 4, so it is dropped.
        final int sent = ++requests;
        MyRequest.pptList(type, page + "", new RequestCallBack() {
            @Override
            public void response(int code, String json) {
                if (sent != requests) {
                    return;
                }
                try {
                    MyLog.i("PPT详情=====》" + json);
                    // serviceMList is the list mAdapter was given, so clearing it here empties the
                    // service rows for every current answer; on success it is refilled with
                    // exactly one item.
                    serviceMList.clear();
                    // 900 is the only code treated as success. Other codes and parse errors leave
                    // the PPT rows as they were and mark load-more failed.
                    if (code == 900) {
                        serviceM = JSON.parseObject(JSONTools.getString(json, "service"), ServiceM.class);
                        serviceMList.add(serviceM);
                        mAdapter.setNewData(serviceMList);
                        // mList now refers to this page's rows only; the adapter keeps earlier
                        // pages through addData, and a later reset clears mList and hands it back
                        // with setNewData.
                        mList = JSON.parseArray(JSONTools.getString(json, "list"), MouldM.class);
                        pptAdapter.addData(mList);
                        pptAdapter.loadMoreComplete();
                        // Fewer than 10 rows is taken as the last page: loadMoreEnd stops further
                        // loading and page stays. Example: page 1 returns 10 rows, so page becomes
                        // 2; page 2 returns 4, so loading ends.
                        if (mList.size() < 10) {
                            pptAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        // page is unchanged, so a retry of load-more asks for the same page again.
                        pptAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pptAdapter.loadMoreFail();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MakeFileActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every bound id: tv_1, tv_2, tv_3, rey_view, ref_view and
        // rey_service.
        return R.layout.activity_make_ppt;
    }
}
