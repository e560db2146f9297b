/*
 * Placeholder page for loading, empty-data and network-error states, made of a progress bar,
 * image, title, detail text and button. The show variants set every part and then make the page
 * visible, so no setting from an earlier call carries over. Each setter hides its part for empty
 * input: image id 0, null or empty text, and a button without text. hide() resets all parts the
 * same way and sets the view to GONE.
 */
package com.garvalio.mybase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvalio.mybase.R;

/**
 * 空页面
 *
 */

public class EmptyView extends FrameLayout {

    private ProgressBar mLoadingView;
    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mDetailTextView;
    private Button mButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The inflated children are looked up once; each setter checks its field for null before use.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        this.mLoadingView = (ProgressBar) findViewById(R.id.empty_view_loading);
        this.mImageView = (ImageView) findViewById(R.id.empty_view_image);
        this.mTitleTextView = (TextView) findViewById(R.id.empty_view_title);
        this.mDetailTextView = (TextView) findViewById(R.id.empty_view_detail);
        this.mButton = (Button) findViewById(R.id.empty_view_button);

        // 默认设置Click为false，让触摸事件继续往下传递，直到View处理
        this.setClickable(false);
        this.setEnabled(false);
    }

    /**
     * Sets every part and then shows the view; a 0 image or an empty string leaves that part
     * hidden.
     */
    public void show(boolean showLoading, int imageRes, String title, String detail, String buttonText, OnClickListener buttonOnClickListener) {
        setLoadingShowing(showLoading);
        setImageRes(imageRes);
        setTitleText(title);
        setDetailText(detail);
        setButton(buttonText, buttonOnClickListener);

        show();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every part as well as hiding the view, so a later show() with no arguments displays
     * an empty page.
     */
    public void hide() {
        this.setVisibility(View.GONE);
        this.setLoadingShowing(false);
        this.setImageRes(0);
        this.setTitleText(null);
        this.setDetailText(null);
        this.setButton(null, null);
    }

    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads only the progress bar's visibility, so it can be true while the whole view is GONE.
     */
    public boolean isLoading() {
        return this.mLoadingView.getVisibility() == View.VISIBLE;
    }

    public void setLoadingShowing(boolean showLoading) {
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }
    }

    public void setImageRes(int imageRes) {
        if (this.mImageView != null) {
            this.mImageView.setImageResource(imageRes);
            // Resource id 0 clears the image and removes the view from layout.
            this.mImageView.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleText(String title) {
        if (this.mTitleTextView != null) {
            this.mTitleTextView.setText(title);
            this.mTitleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setDetailText(String detail) {
        if (this.mDetailTextView != null) {
            this.mDetailTextView.setText(detail);
            this.mDetailTextView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitleColor(int titleColor) {
        if (this.mTitleTextView != null) {
            this.mTitleTextView.setTextColor(titleColor);
        }
    }

    public void setDetailColor(int detailColor) {
        if (this.mDetailTextView != null) {
            this.mDetailTextView.setTextColor(detailColor);
        }
    }

    /**
     * Whether the button is enabled depends on the listener, while its visibility depends on the
     * text. Example: text "Retry" with a null listener shows a disabled button, and a listener
     * with null text leaves the button GONE.
     */
    public void setButton(String buttonText, OnClickListener buttonOnClickListener) {
        if (this.mButton != null) {
            this.mButton.setEnabled(buttonOnClickListener != null);
            this.mButton.setClickable(buttonOnClickListener != null);
            this.mButton.setText(buttonText);
            this.mButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
            this.mButton.setOnClickListener(buttonOnClickListener);
        }
    }

    /**
     * Loading-only state: every other part is cleared so only the progress bar, if requested, is
     * shown.
     */
    public void show(boolean showLoading) {
        setLoadingShowing(showLoading);
        setImageRes(0);
        setTitleText(null);
        setDetailText(null);
        setButton(null, null);
        show();
    }

    public void show(String title, String detail) {
        setLoadingShowing(false);
        setImageRes(0);
        setTitleText(title);
        setDetailText(detail);
        setButton(null, null);
        show();
    }

    public void showEmptyData(OnClickListener emptyClickListener) {
        setLoadingShowing(false);
        setImageRes(R.mipmap.empty_data);
        setTitleText(getContext().getString(R.string.empty_data));
        setDetailText(null);
        // The refresh label is set only when a listener is given, so without one the button stays
        // hidden.
        setButton(emptyClickListener != null ? getContext().getString(R.string.empty_refresh) : null, emptyClickListener);

        show();
    }

    public void showNetError(OnClickListener retryClickListener) {
        setLoadingShowing(false);
        setImageRes(R.mipmap.empty_wifi);
        setTitleText(getContext().getString(R.string.empty_fail_title));
        setDetailText(getContext().getString(R.string.empty_fail_desc));
        // As in showEmptyData, a null retry listener yields null text and therefore no button.
        setButton(retryClickListener != null ? getContext().getString(R.string.empty_retry) : null, retryClickListener);

        show();
    }

}
