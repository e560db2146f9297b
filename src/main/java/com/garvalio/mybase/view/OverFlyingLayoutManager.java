package com.garvalio.mybase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

/**
 * LinearLayoutManager that knows which child sits nearest the centre, for CenterScrollListener's
 * snapping and page events.
 */
public class OverFlyingLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Read directly by CenterScrollListener. */
    public OnPageChangeListener onPageChangeListener;

    public OverFlyingLayoutManager(Context context) {
        super(context);
    }

    public OverFlyingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** Adapter position of the child nearest the centre, -1 when there are no children. */
    public int getCurrentPosition() {
        View child = findCenterChild();
        return child == null ? -1 : getPosition(child);
    }

    /**
     * Signed pixels to scroll so that the nearest child's centre lands on the centre
     * (child centre minus parent centre), 0 when there are no children.
     */
    public int getOffsetToCenter() {
        View child = findCenterChild();
        if (child == null) {
            return 0;
        }
        OrientationHelper helper = OrientationHelper.createOrientationHelper(this, getOrientation());
        return childCenter(helper, child) - parentCenter(helper);
    }

    private View findCenterChild() {
        OrientationHelper helper = OrientationHelper.createOrientationHelper(this, getOrientation());
        int center = parentCenter(helper);
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(helper, child) - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private static int parentCenter(OrientationHelper helper) {
        return helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
    }

    private static int childCenter(OrientationHelper helper, View child) {
        return helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
    }
}
