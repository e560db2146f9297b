/*
 * Lists score records with a title, time, extra text and an amount. The amount is coloured by its
 * sign: amounts that start with a minus sign are yellow and all others are green.
 */
package com.garvalio.xielunwen.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.ScoreM;

public class ScoreAdapter extends BaseQuickAdapter<ScoreM, BaseViewHolder> {

    public ScoreAdapter() {
        super(R.layout.item_score_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreM item) {
        TextView tvScore = holder.getView(R.id.tv_score);
        holder.setText(R.id.tv_title, item.getMemo());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_content, item.getMemo1());
        // getMoney() is a string, and its sign is judged by prefix: "-5" turns yellow, while "5"
        // or "+5" turn green. A null amount would throw here.
        if (item.getMoney().startsWith("-")) {
            tvScore.setText(item.getMoney()+"");
            // Both branches set the text and a colour, so reused rows never keep the old colour.
            tvScore.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
        } else {
            tvScore.setText(item.getMoney()+"");
            tvScore.setTextColor(mContext.getResources().getColor(R.color.text_green));
        }
    }
}
