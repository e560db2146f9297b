/*
 * Shows a list of contact entries fetched by MyRequest.serviceList and, when a row is tapped,
 * opens QQ or a phone call with that entry's text. initData builds an empty list and adapter,
 * every resume requests the list again, and the callback swaps in the parsed list. The click
 * handler reads mList, so mList and the adapter's data are replaced together.
 */
package com.garvalio.xielunwen.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.ServiceAdapter;
import com.garvalio.xielunwen.base.BaseFragment;
import com.garvalio.xielunwen.bean.ServiceM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    private List<ServiceM> mList;
    private ServiceAdapter mAdapter;
    Unbinder unbinder;

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a cate of exactly "0" opens QQ; any other value, null included, falls
                // through to a phone call.
                if("0".equals(mList.get(position).getCate())){
                    StringUtil.callQQ(mContext,mList.get(position).getText());
                }else{
                    StringUtil.callPhone(mContext,mList.get(position).getText());
                }
            }
        });
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new ServiceAdapter();

        rey_view.setAdapter(mAdapter);

        // The adapter starts empty and stays empty until the first response parses.
        mAdapter.setNewData(mList);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        getData();
    }

    private void getData(){
        MyRequest.serviceList(new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                try {
                    MyLog.i("联系列表======》"+body);
                    // Only a code of 900 updates the list. Any other code, or a body whose "list"
                    // fails to parse, leaves the previous list on screen, and the exception is
                    // only printed.
                    if(code == 900){
                        mList = JSON.parseArray(JSONTools.getString(body,"list"),ServiceM.class);
                        mAdapter.setNewData(mList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the view; unbinder is what
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_guide;
    }
}
