/*
 * Shows each template as a title with a picture, loaded through MyGlide's loadRoundImage instead
 * of the loadImage call that the other adapters use.
 */
package com.garvalio.xielunwen.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.mybase.utils.MyGlide;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.MouldM;

public class PPTMouldAdapter extends BaseQuickAdapter<MouldM, BaseViewHolder> {


    public PPTMouldAdapter() {
        super(R.layout.item_ppt_mould);
    }

    @Override
    protected void convert(BaseViewHolder helper, MouldM item) {
        ImageView imgPPT = helper.getView(R.id.img_ppt);
        helper.setText(R.id.tv_title,item.getTitle());
        // Loading runs on every bind, so recycled cells are refreshed with this item's picture.
        MyGlide.loadRoundImage(mContext,item.getImg(),imgPPT);
    }
}
