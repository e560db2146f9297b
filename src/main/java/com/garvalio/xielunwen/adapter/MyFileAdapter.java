/*
 * Fills each row of the user's file list with the file title and its creation time string.
 */
package com.garvalio.xielunwen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.MyFileM;

public class MyFileAdapter extends BaseQuickAdapter<MyFileM,BaseViewHolder>{

    public MyFileAdapter() {
        super(R.layout.item_my_filelist);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFileM item) {
        holder.setText(R.id.tv_name,item.getTitle());
        // The creation time is set as stored, with no date formatting.
        holder.setText(R.id.tv_time,item.getCreateTime());
    }
}
