/*
 * Shows a list of image urls full screen, one per page of a ViewPager, with a white
 * "current/total" label near the bottom and a tap on any image closing the dialog. The whole view
 * tree is built in code in onCreate, and the pager's adapter is an inner class that reads the same
 * mUrls list. The label is refreshed from one place, showIndex, both for the starting page and on
 * every page change. A null url list is treated as empty, so the pager then has no pages and the
 * label is blank.
 */
package com.garvalio.mybase.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalio.mybase.utils.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: swipe between urls, "2/3" shows the place, a tap closes it.
 */
public class PhotoShowDialog extends Dialog {

    private final List<String> mUrls;
    private final int mPosition;
    private TextView mIndicator;

    public PhotoShowDialog(Context context, List<String> urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Swaps a null list for an empty one, so getCount and showIndex never have to check for
        // null.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Used to turn the label's 24dp bottom margin into pixels; at a density of 2 that gives 48
        // px.
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * density);
        root.addView(mIndicator, lp);

        setContentView(root);
        // Stretches the dialog window to the whole screen, so the black root fills it rather than
        // wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the wanted start into the list's range: with 3 urls, 5 becomes 2 and -1 becomes
        // 0. With an empty list, min gives -1 and max lifts it to 0.
        int start = Math.max(0, Math.min(mPosition, mUrls.size() - 1));
        pager.setCurrentItem(start, false);
        // Sets the label by hand because setCurrentItem without animation on the first page may
        // not fire onPageSelected.
        showIndex(start);
    }

    private void showIndex(int position) {
        // Turns the zero-based page into a one-based label, so page 1 of 3 reads "2/3"; an empty
        // list shows nothing.
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches only
            // its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click closes the whole dialog, since the adapter is an inner class of
                    // it.
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            MyGlide.loadImage(getContext(), mUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view the pager is discarding, which is the same object instantiateItem
            // returned.
            container.removeView((View) object);
        }
    }
}
