/*
 * A PagerAdapter that shows one ImageView per image URL. When looping with more than one image it
 * reports Integer.MAX_VALUE pages and maps each position modulo the real count, which makes the
 * pager wrap around. Clicks report the real image index. The adapter can also advance its
 * ViewPager on a Handler timer: loopStart attaches the pager, registers as its touch listener and
 * posts the first tick; each tick posts the next one; touches pause and resume the timer; and
 * loopStop removes the pending tick. Setup is through newInstance and chained setters, and
 * getImageList returns the live backing list.
 */
package com.garvalio.mybase.adapter;

import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvalio.mybase.utils.MyGlide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ViewPager适配器-->点击事件 & 首尾衔接 & 自动轮询.
 */
public class LoopViewPagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Default auto-advance interval, in milliseconds.
	 */
	private final long TIME_DELAY_DEFAULT = 3 * 1000L;
	private List<String> mImageList = new ArrayList<>();
	private int mDefaultRes;
	// 是否在最后一张和第一张之间自动刷新数据
	private boolean isLoop = true;
	private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
	private OnItemClickListener listener;

	private LoopViewPagerAdapter()
	{
	}

	public static LoopViewPagerAdapter newInstance()
	{
		return new LoopViewPagerAdapter();
	}

	/** 添加数据 */
	public LoopViewPagerAdapter addData(List<String> dataList)
	{
		if (dataList != null)
		{
			mImageList.addAll(dataList);
		}
		return this;
	}

	public LoopViewPagerAdapter clearData()
	{
		mImageList.clear();
		return this;
	}

	/** 添加数据 */
	public LoopViewPagerAdapter addData(String... dataArray)
	{
		if (dataArray != null)
		{
			Collections.addAll(mImageList, dataArray);
		}
		return this;
	}

	/** 设置是否在最后一张和第一张之间自动刷新数据 */
	public LoopViewPagerAdapter setLoop(boolean isLoop)
	{
		this.isLoop = isLoop;
		return this;
	}

	/** 设置默认图片资源 */
	public LoopViewPagerAdapter setDefaultRes(@DrawableRes int resId)
	{
		this.mDefaultRes = resId;
		return this;
	}

	/** 设置ScaleType */
	public LoopViewPagerAdapter setScaleType(ImageView.ScaleType scaleType)
	{
		this.mScaleType = scaleType;
		return this;
	}

	/** 设置点击监听器 */
	public LoopViewPagerAdapter setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
		return this;
	}

	/** 真实的图片列表长度 */
	public int getRealCount()
	{
		return mImageList.size();
	}

	public List<String> getImageList()
	{
		return mImageList;
	}

	@Override
	public int getCount()
	{
		// A list of 0 or 1 images, or looping turned off, gives the real size, so there is no
		// wrap-around.
		return isLoop && mImageList.size() > 1 ? Integer.MAX_VALUE : mImageList.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
	{
		// instantiateItem returns the view itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
	{
		container.removeView((View) object);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		ImageView imageView = new ImageView(container.getContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 和图片资源拉伸方式一致
		imageView.setScaleType(mScaleType);
		// Converts the pager position to a real index. For example, with 3 images, position 7
		// becomes 1.
		position %= mImageList.size();
		String url = mImageList.get(position);
		// The default resource is set first, and MyGlide.loadImage is called only for a non-empty
		// URL. An empty URL therefore leaves just the default image, or nothing when the resource
		// is 0.
		if (mDefaultRes != 0)
		{
			imageView.setImageResource(mDefaultRes);
		}
		if (!TextUtils.isEmpty(url))
		{
			MyGlide.loadImage(container.getContext(), url, imageView);
		}
		// 设置点击监听器到VIEW上 和 图片数据源的下标
		imageView.setTag(position);
		imageView.setOnClickListener(this);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
		{
			listener.onItemClick(this, v, ((int) v.getTag()));
		}
	}

	/** 拦截触摸事件 ==> 用于停止或开始轮询 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		// 手指按下/拖动
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 结束轮询
			loopStop();
			break;
		// 抬起
		case MotionEvent.ACTION_UP:
			// 开始轮询
			loopStart(mViewPager);
			break;
		}
		// Returning false lets the ViewPager still handle the touch, so swiping keeps working.
		return false;
	}

	private long mTimeDelay = TIME_DELAY_DEFAULT;
	/**
	 * Handler() binds to the Looper of the thread that builds the adapter, so ticks run on that
	 * thread.
	 */
	private Handler mHandler = new Handler();
	private ViewPager mViewPager;
	private Runnable mLoopRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			loopNext();
		}
	};

	/** 切换到下一页 */
	private void loopNext()
	{
		// 判断如果子页大于1,才能去设置循环
		if (mViewPager == null || mViewPager.getChildCount() <= 1)
		{
			return;
		}
		int currentItem = mViewPager.getCurrentItem();
		mViewPager.setCurrentItem(++currentItem);
		// 开始轮询
		mHandler.postDelayed(mLoopRunnable, mTimeDelay);
	}

	/** 设置轮询时间的间隔 */
	public LoopViewPagerAdapter setDelay(long timeDelay)
	{
		// A negative value falls back to 3000 ms, while 0 is kept and makes the tick post with no
		// delay.
		this.mTimeDelay = timeDelay < 0 ? TIME_DELAY_DEFAULT : timeDelay;
		return this;
	}

	/** 开始轮询 */
	public LoopViewPagerAdapter loopStart(ViewPager viewPager)
	{
		// Removes any pending tick first, so repeated calls do not run two chains at once.
		loopStop();
		this.mViewPager = viewPager;
		// Replaces any other touch listener the pager had.
		this.mViewPager.setOnTouchListener(this);
		mHandler.postDelayed(mLoopRunnable, mTimeDelay);
		return this;
	}

	/** 结束轮询 */
	public void loopStop()
	{
		mHandler.removeCallbacks(mLoopRunnable);
	}

	// 点击事件: adapter , View , position
	public interface OnItemClickListener
	{
		void onItemClick(LoopViewPagerAdapter adapter, View view, int position);
	}
}
