/*
 * Shows each category as a title row, coloured with the title colour when the entry is marked
 * checked and plain black otherwise.
 */
package com.garvalio.xielunwen.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.HomeM;

public class AarticleSortAdapter extends BaseQuickAdapter<HomeM.CateBean, BaseViewHolder> {

    public AarticleSortAdapter() {
        super(R.layout.item_article_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeM.CateBean item) {
        TextView tvTitleName = helper.getView(R.id.tv_title_name);
        tvTitleName.setText(item.getName());
        // Only the exact string "1" counts as checked; null or any other value turns black. Both
        // branches set a colour, so a reused row never keeps the previous colour.
        if("1".equals(item.getIsCheck())){
            tvTitleName.setTextColor(mContext.getResources().getColor(R.color.bg_title));
        }else{
            tvTitleName.setTextColor(mContext.getResources().getColor(R.color.black_normal));
        }
    }
}
