/*
 * Shows each category as a name with an image, loaded from the category's image address through
 * MyGlide.
 */
package com.garvalio.xielunwen.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.mybase.utils.MyGlide;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.HomeM;

public class CateAdapter extends BaseQuickAdapter<HomeM.CateBean, BaseViewHolder> {

    public CateAdapter() {
        super(R.layout.item_cate_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeM.CateBean item) {
        ImageView imgSort = helper.getView(R.id.img_sort);
        helper.setText(R.id.tv_sort,item.getName());
        // The image is loaded on every bind, so a reused cell gets the new item's picture rather
        // than the old one.
        MyGlide.loadImage(mContext,item.getImg(),imgSort);
    }
}
