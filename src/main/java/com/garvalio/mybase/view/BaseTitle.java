/*
 * Title bar that inflates base_title into itself and keeps the background layout and the title,
 * left and right text views. The setters then change those cached views. Most setters skip the
 * change when the view was not found, and the colour and text setters that take a resource id also
 * skip an id of 0. Setting left or right text or an icon also makes that side visible, so a side
 * hidden with set*Visibility reappears on the next such call.
 */
package com.garvalio.mybase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvalio.mybase.R;
import com.garvalio.mybase.utils.ResUtil;

/**
 * Title类
 *
 */
public class BaseTitle extends RelativeLayout {
    /**
     * Kept so that the colour and drawable setters can resolve resource ids through ResUtil after
     * construction.
     */
    private Context mContext;
    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    private RelativeLayout titleLayout;

    /**
     * Each constructor runs initView, so the child views exist no matter which constructor the
     * inflater uses.
     */
    public BaseTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseTitle(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's views children of the title bar, so the
        // findViewById lookups below search the inflated content.
        View view = inflater.inflate(R.layout.base_title, this);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
    }

    /**
     * resId is a colour resource id resolved through ResUtil, not a colour value; 0 leaves the
     * background unchanged.
     */
    public void setBgColor(int resId) {
        if (titleLayout != null && resId != 0) {
            titleLayout.setBackgroundColor(ResUtil.getColor(mContext, resId));
        }
    }

    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (tv_title != null && resId != 0) {
            tv_title.setText(resId);
        }
    }

    public void setTitleColor(int resId) {
        if (tv_title != null && resId != 0) {
            tv_title.setTextColor(ResUtil.getColor(mContext, resId));
        }
    }

    /**
     * One colour resource is applied to both side views; each side is checked on its own, so a
     * missing view on one side does not block the other.
     */
    public void setSildeTextColor(int resId) {
        if (tv_left != null && resId != 0) {
            tv_left.setTextColor(ResUtil.getColor(mContext, resId));
        }
        if (tv_right != null && resId != 0) {
            tv_right.setTextColor(ResUtil.getColor(mContext, resId));
        }
    }

    public void setTitleGravity(int gravity) {
        tv_title.setGravity(gravity);
    }

    /**
     * The drawable is placed on the left edge of tv_left through setCompoundDrawables, and the
     * view is shown even when it has no text.
     */
    public void setLeftIcon(int resId) {
        if (tv_left != null) {
            tv_left.setCompoundDrawables(ResUtil.getDrawable(mContext, resId), null, null, null);
            tv_left.setVisibility(VISIBLE);
        }
    }


    /**
     * The argument is the literal text; setting it also makes the left view
     * visible.
     */
    public void setLeftText(String text) {
        if (tv_left != null) {
            tv_left.setText(text);
            tv_left.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(int resId) {
        if (tv_left != null) {
            tv_left.setText(resId);
            tv_left.setVisibility(VISIBLE);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (tv_left != null) {
            tv_left.setVisibility(visibility);
        }
    }

    public void setRightVisibility(int visibility) {
        if (tv_right != null) {
            tv_right.setVisibility(visibility);
        }
    }

    public void setRightText(String text) {
        if (tv_right != null) {
            tv_right.setText(text);
            tv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike setTitleColor and setSildeTextColor, the argument is a colour value passed straight
     * to setTextColor, not a resource id.
     */
    public void setRightTextColor(int color) {
        if (tv_right != null) {
            tv_right.setTextColor(color);
        }
    }

    public void setRightText(int resId) {
        if (tv_right != null) {
            tv_right.setText(resId);
            tv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * The icon goes in the right-hand compound-drawable slot, after any right text.
     */
    public void setRightIcon(int resId) {
        if (tv_right != null) {
            tv_right.setCompoundDrawables(null, null, ResUtil.getDrawable(mContext, resId), null);
            tv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左边的点击事件
     *
     * @param listener
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        if (tv_left != null) {
            tv_left.setOnClickListener(listener);
        }
    }

    public void setRightOnClickListener(OnClickListener listener) {
        if (tv_right != null) {
            tv_right.setOnClickListener(listener);
        }
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        if (tv_title != null) {
            tv_title.setOnClickListener(listener);
        }
    }

    /**
     * Returns the cached title view, or null when the layout had no tv_title, so callers can
     * adjust what the setters do not cover.
     */
    public TextView getTitle() {
        return tv_title;
    }

    public void setTitleDrwable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (tv_title != null) {
            tv_title.setCompoundDrawables(left, top, right, bottom);
        }
    }

}
