/*
 * Snaps a RecyclerView to the centred page after scrolling stops and reports page events to the
 * layout manager's OnPageChangeListener. It casts the layout manager to OverFlyingLayoutManager
 * and forwards every state change. On idle, it either scrolls by the remaining offset to centre or
 * reports the selected page. mAutoSet records that an idle state follows a centring scroll.
 */
package com.garvalio.mybase.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class CenterScrollListener  extends RecyclerView.OnScrollListener{

    // 标记本次停止是否由自动居中滚动引起
    private boolean mAutoSet = false;

    public CenterScrollListener() {
        super();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the RecyclerView to use an OverFlyingLayoutManager; any other layout
        // manager throws ClassCastException here.
        OverFlyingLayoutManager layoutManager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener onPageChangeListener = layoutManager.onPageChangeListener;

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The stop ended a centring scroll that this listener started, so the page is reported
            // without scrolling again.
            if (mAutoSet) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                }
                mAutoSet = false;
            } else {
                // 距离居中位置的偏移
                int offset = layoutManager.getOffsetToCenter();
                // Example: an offset of 40 in vertical orientation calls smoothScrollBy(0, 40); in
                // horizontal orientation it calls smoothScrollBy(40, 0).
                if (offset != 0) {
                    //如果不在中心则触发一次平滑滚动
                    if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                        recyclerView.smoothScrollBy(0, offset);
                    } else {
                        recyclerView.smoothScrollBy(offset, 0);
                    }
                    mAutoSet = true;
                } else {
                    // 如果已经居中则直接触发页面选择事件
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A new drag or fling clears the flag, so the next idle state is judged again by its
            // offset.
            mAutoSet = false;
        }
    }
}
