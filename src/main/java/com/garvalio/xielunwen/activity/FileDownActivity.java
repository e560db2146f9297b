/*
 * Shows a list of literature download links, a footer row that opens the own-library search, and a
 * contact area. initData inflates the footer, sets up the adapter and calls getList. initEvent
 * turns pull-to-refresh off, so the list is loaded only from initData. A reply with code 900 is
 * parsed whole into fileDownListM: its list fills the adapter, and its service entry is used by
 * the contact click. Tapping a row opens OtherActivity with that row's title and link.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

//下载文献
@Route(path = "/ui/FileDownActivity")
public class FileDownActivity extends BaseActivity {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    @BindView(R.id.ll_lianxi)
    LinearLayout ll_lianxi;
    private FileDownAdapter mAdapter;
    private List<FileDownListM.ListBean> mList;
    private TextView tv_footer;
    /**
     * The last parsed reply; it is null until the first successful load, which the contact click
     * checks.
     */
    private FileDownListM fileDownListM;

    @Override
    protected void initEvent() {
        // Refresh is switched off, so the list is loaded once, from initData.
        ref_view.setRefreshing(false);
        ref_view.setEnabled(false);
        ll_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 列表未加载完成时没有客服信息
                if (fileDownListM == null || fileDownListM.getService() == null) {
                    return;
                }
                StringUtil.callQQ(FileDownActivity.this, fileDownListM.getService().getText());
            }
        });
        tv_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyFileListActivity with an empty keyword.
                ARouter.getInstance().build("/ui/MyFileListActivity").withString("keyword", "").navigation();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, the same list handed to the adapter by setNewData, so it
                // matches the tapped row.
                ARouter.getInstance().build("/ui/OtherActivity")
                        .withString("title", mList.get(position).getTitle())
                        .withString("path", mList.get(position).getLink())
                        .navigation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Reuses the activity_my_collection layout for its list, refresh and contact views.
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("文献下载");
        // The footer is inflated without a parent, so its layout params are set here to make it
        // fill the width.
        View view = getLayoutInflater().inflate(R.layout.item_diwmfile_list, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_footer = view.findViewById(R.id.tv_down_name);
        tv_footer.setText("自有文献库查询");
        mList = new ArrayList<>();
        mAdapter = new FileDownAdapter();
        rey_view.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.addFooterView(view);
        getList();
    }

    //获取下载链接
    private void getList() {
        MyRequest.fileDownList(new RequestCallBack() {
            @Override
            public void response(int code, String message) {
                try {
                    MyLog.i("下载文献=======》" + message);
                    // With any other code, or a parse error, the list keeps its earlier content
                    // and fileDownListM stays as it was.
                    if (code == 900) {
                        fileDownListM = JSON.parseObject(message, FileDownListM.class);
                        mList = fileDownListM.getList();
                        mAdapter.setNewData(mList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
