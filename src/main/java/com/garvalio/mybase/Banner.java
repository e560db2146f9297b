/*
 * Carousel view built in code from a ViewPager that fills the frame and a row of dots pinned to
 * its bottom. Callers chain the setters and then call start(), which reads the images, loader,
 * listener and auto-play flag at that moment to build every page and dot. Setters called later do
 * not change the pages on screen until the next start(). Auto-play runs on a main-looper Handler
 * that reposts mTask, and touches pause and resume it. The page-change listener keeps the selected
 * dot and the wrap-around copies in step with the current page.
 */
package com.garvalio.mybase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvalio.mybase.listener.OnBannerListener;
import com.garvalio.mybase.loader.ImageLoader;
import com.garvalio.mybase.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image carousel with a dot indicator.
 * <p>
 * With n > 1 images the pager holds n + 2 pages: page 0 repeats the last image and page n + 1
 * the first, so swiping past either end lands on a copy that is swapped for the real page once
 * the pager settles. Page p shows image (p - 1 + n) % n. One image: a single page, no dots.
 */
public class Banner extends FrameLayout {

    /**
     * Values accepted by setIndicatorGravity; any other value centres the dots.
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private static final int DEFAULT_DELAY = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Runs mTask on the main thread; startAutoPlay and stopAutoPlay remove pending posts first, so
     * a restart does not queue a second chain of moves.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds its own copy of the list given to setImages; each item is passed unchanged to the
     * ImageLoader as its path argument.
     */
    private final List<Object> mImageUrls = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    /**
     * Milliseconds between auto-play moves, and also the first wait after startAutoPlay.
     */
    private int mDelayTime = DEFAULT_DELAY;
    /** Number of real images shown by the current pages. */
    private int mCount;

    /** Moves one page on and schedules itself again. */
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mCount <= 1) {
                return;
            }
            // With 3 images the pages are 0..4: page 1 gives 2, page 3 gives 4, and page 4 gives 4
            // % 4 + 1 = 1, as does page 0, so next is 1 only when the pager rests on a copy.
            int next = mViewPager.getCurrentItem() % (mCount + 1) + 1;
            if (next == 1) {
                // On the copy of the first image: swap to the real one, then move on at once.
                mViewPager.setCurrentItem(1, false);
                // Posted without delay, so the next run sees page 1 and animates on to page 2
                // straight after the jump.
                mHandler.post(mTask);
            } else {
                mViewPager.setCurrentItem(next);
                mHandler.postDelayed(mTask, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager is added before the indicator, so the dots draw on top of the images.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        lp.leftMargin = dp(10);
        lp.rightMargin = dp(10);
        // Hidden until createDots finds more than one image.
        mIndicator.setVisibility(GONE);
        addView(mIndicator, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the real position, so a copy page lights the same dot as the image it
                // repeats.
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Swaps happen in the IDLE or DRAGGING state and never while SETTLING, so the jump
                // comes after the slide animation ends. Example with 3 images: resting on page 4
                // jumps to 1, resting on page 0 jumps to 3.
                if (mCount <= 1 || state == ViewPager.SCROLL_STATE_SETTLING) {
                    return;
                }
                // Swap a copy at either end for the real page it shows.
                int current = mViewPager.getCurrentItem();
                if (current == 0) {
                    mViewPager.setCurrentItem(mCount, false);
                } else if (current == mCount + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    /** Images for the next start(). */
    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is only logged,
            // and the pager keeps whatever transformer it already had.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            MyLog.i("Banner", "无法创建切换动画：" + e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int ms) {
        mDelayTime = ms;
        return this;
    }

    /** LEFT, CENTER or RIGHT; the dots stay at the bottom. */
    public Banner setIndicatorGravity(int type) {
        int horizontal;
        switch (type) {
            case LEFT:
                horizontal = Gravity.LEFT;
                break;
            case RIGHT:
                horizontal = Gravity.RIGHT;
                break;
            default:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
        }
        // The cast holds because the constructor added mIndicator to this FrameLayout with
        // FrameLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages and dots for the current images and starts auto-play when enabled. */
    public Banner start() {
        // Cancels pending moves before mCount changes, so mTask never runs against the old page
        // count.
        stopAutoPlay();
        mCount = mImageUrls.size();
        List<View> pages = new ArrayList<>();
        // Example: 3 images give 5 pages, 1 image gives 1 page, and no images give an empty pager.
        int pageCount = mCount > 1 ? mCount + 2 : mCount;
        for (int i = 0; i < pageCount; i++) {
            // The click index and the image both come from the real position; with 3 images, pages
            // 0..4 map to 2, 0, 1, 2, 0.
            final int real = toRealPosition(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(real);
                    }
                }
            });
            if (mImageLoader != null) {
                // The loader is called once per page, so with more than one image the first and
                // last images are each loaded twice. Without a loader the pages stay blank.
                mImageLoader.displayImage(getContext(), mImageUrls.get(real), imageView);
            }
            pages.add(imageView);
        }
        // The dots are built before the current item is set, so selectDot has children to mark.
        createDots();
        mViewPager.setAdapter(new BannerPagerAdapter(pages));
        // Jumps without animation to the first real image: page 1 when copies exist, otherwise
        // page 0.
        mViewPager.setCurrentItem(mCount > 1 ? 1 : 0, false);
        // Dot 0 matches the page chosen above in both cases.
        selectDot(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        // Zero or one image never auto-plays.
        if (mCount > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only pauses and resumes when auto-play is on, so a touch never starts auto-play that
        // isAutoPlay(false) switched off.
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        // Every event still goes on to the children, so swipes and clicks reach the pager.
        return super.dispatchTouchEvent(ev);
    }

    private int toRealPosition(int position) {
        if (mCount <= 1) {
            return 0;
        }
        // Java's % keeps the sign, so position 0 gives -1, which becomes mCount - 1, the last
        // image. With 3 images, position 4 gives 3 % 3 = 0.
        int real = (position - 1) % mCount;
        return real < 0 ? real + mCount : real;
    }

    private void createDots() {
        mIndicator.removeAllViews();
        // Zero or one image shows no dots.
        if (mCount <= 1) {
            mIndicator.setVisibility(GONE);
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            StateListDrawable bg = new StateListDrawable();
            // A selected dot is opaque white and every other dot is translucent white; selectDot
            // switches between them through setSelected.
            bg.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE, size));
            bg.addState(new int[]{}, oval(0x88FFFFFF, size));
            dot.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        mIndicator.setVisibility(VISIBLE);
    }

    private void selectDot(int real) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Only the dot at index real is selected; an index past the last dot leaves none
            // selected.
            mIndicator.getChildAt(i).setSelected(i == real);
        }
    }

    private static GradientDrawable oval(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One fixed view per page position. */
    private static class BannerPagerAdapter extends PagerAdapter {

        private final List<View> mPages;

        BannerPagerAdapter(List<View> pages) {
            // start() builds a new adapter with fresh views each time.
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page views themselves are the keys that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the container but stays in mPages, so instantiateItem can add it
            // back when the page returns.
            container.removeView((View) object);
        }
    }
}
