/*
 * Fills each row of a file list with the entry's title and nothing else.
 */
package com.garvalio.xielunwen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.FileDownListM;

public class FileDownAdapter extends BaseQuickAdapter<FileDownListM.ListBean, BaseViewHolder> {

    public FileDownAdapter() {
        super(R.layout.item_diwmfile_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDownListM.ListBean item) {
        // Only the title is read, so other fields of the entry do not affect the row.
        helper.setText(R.id.tv_down_name,item.getTitle());
    }
}
