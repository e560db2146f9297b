/*
 * Auto-advances a ViewPager by one page every mTimeLength seconds. An executor thread sends a
 * message on each tick, and a Handler moves the pager on the Handler's own thread. Nothing runs
 * until start is called. Touches pause the advance: down and move stop the executor, and up starts
 * a fresh one.
 */
package com.garvalio.mybase.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ViewPager循环滚动.
 * 
 */
public class VPLoopTool implements View.OnTouchListener
{

	private ViewPager mViewPager;
	private int mTimeLength;
	/** 自定义消息码 */
	private final int MSG_CODE = 909;
	/** 定时轮询的服务 */
	private ScheduledExecutorService mService;

	public VPLoopTool(ViewPager viewPager, int timeLength)
	{
		this.mViewPager = viewPager;
		// The interval is in seconds, and zero or negative values become 1.
		this.mTimeLength = timeLength < 1 ? 1 : timeLength;
		if (mViewPager != null)
			this.mViewPager.setOnTouchListener(this);
	}

	/**
	 * Handler() binds to the Looper of the constructing thread. The executor thread only posts
	 * messages, so the page change runs there.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == MSG_CODE)
				next();
		}
	};

	/** 切换到下一页 */
	private void next()
	{
		// 判断如果子页大于1,才能去设置循环
		if (mViewPager == null || mViewPager.getChildCount() <= 1)
			return;
		int currentItem = mViewPager.getCurrentItem();
		mViewPager.setCurrentItem(++currentItem);
	}

	/** 开始循环ViewPager子页 */
	public void start()
	{
		stop();
		// Each start builds a new executor after stop has shut down the previous one. After
		// shutdown, a ScheduledThreadPoolExecutor by default runs no further periodic ticks.
		mService = new ScheduledThreadPoolExecutor(2);
		mService.scheduleAtFixedRate(new Runnable()
		{
			@Override
			public void run()
			{
				mHandler.sendEmptyMessage(MSG_CODE);
			}
		}, mTimeLength, mTimeLength, TimeUnit.SECONDS);
	}

	/** 停止循环ViewPager子页 */
	public void stop()
	{
		if (mService != null)
		{
			mService.shutdown();
			mService = null;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		Log.d("Alex", "onTouch --> X : " + event.getX() + ",Y : " + event.getY());
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stop();
			break;
		case MotionEvent.ACTION_UP:
			start();
			break;
		}
		// Returning false leaves the touch to the ViewPager, so swiping still works.
		return false;
	}
}
