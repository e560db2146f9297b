/*
 * Shows each service entry as a title with an icon chosen by its category value.
 */
package com.garvalio.xielunwen.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.ServiceM;

public class ServiceAdapter extends BaseQuickAdapter<ServiceM, BaseViewHolder> {

    public ServiceAdapter() {
        super(R.layout.item_service_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceM item) {
        ImageView imgServce = holder.getView(R.id.img_service);
        // Only the exact string "0" selects the qqqq icon; null or any other value falls back to
        // dianhua.
        if("0".equals(item.getCate())){
            // The icon is set as the background rather than the image source, and both branches
            // set it, so reused rows are always overwritten.
            imgServce.setBackgroundResource(R.mipmap.qqqq);
        }else{
            imgServce.setBackgroundResource(R.mipmap.dianhua);
        }
        holder.setText(R.id.tv_setvice_name,item.getTitle());
    }
}
