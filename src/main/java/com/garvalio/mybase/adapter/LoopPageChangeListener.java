/*
 * Keeps a row of dot images and/or text labels in step with the page a ViewPager has selected. The
 * position is taken modulo the real page count, so it also works with a pager that reports a very
 * large count. Instances come from newInstance plus chained setters. setCount, setImageIndicator
 * and setTextIndicator each re-run the matching init, so they can be called in any order, and the
 * indicators show the first page once both a count and views are present. Only onPageSelected
 * reacts to paging.
 */
package com.garvalio.mybase.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * ViewPager的滚屏监听器
 * 
 */
public class LoopPageChangeListener implements ViewPager.OnPageChangeListener
{
	private int mPageCount;
	// 底部的图片指示器
	private LinearLayout mLinearLayout;
	private ImageView[] mImageViews;
	@DrawableRes
	private int mResUnselected;
	@DrawableRes
	private int mResSelected;
	// 底部的文字指示器
	private TextView[] mTextIndicator;

	private LoopPageChangeListener()
	{
		super();
	}

	public static LoopPageChangeListener newInstance()
	{
		return new LoopPageChangeListener();
	}

	public LoopPageChangeListener setCount(int pageCount)
	{
		this.mPageCount = pageCount;
		initImageIndicator();
		initTextIndicator();
		return this;
	}

	public LoopPageChangeListener setImageIndicator(@NonNull LinearLayout linear, @DrawableRes int unselected, @DrawableRes int selected)
	{
		this.mLinearLayout = linear;
		this.mResUnselected = unselected;
		this.mResSelected = selected;
		initImageIndicator();
		return this;
	}

	private void initImageIndicator()
	{
		// A single page or no pages gets no dots. A missing layout also waits for
		// setImageIndicator to call this again.
		if (mPageCount <= 1 || mLinearLayout == null)
		{
			return;
		}
		// Clears earlier dots, so calling setCount or setImageIndicator again does not stack rows.
		mLinearLayout.removeAllViews();
		// 滚动图片右下指示器视图
		// At most ten dots; mPageCount keeps the real count for the text and the page positions.
		int dotCount = mPageCount > 10 ? 10 : mPageCount;
		mImageViews = new ImageView[dotCount];
		for (int i = 0; i < dotCount; i++)
		{
			// 循环加入底部圆点
			ImageView imageView = new ImageView(mLinearLayout.getContext());
			// Size and margins are in pixels, because LayoutParams takes raw pixel values.
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(15, 15);
			mLayoutParams.setMargins(5, 0, 5, 0);
			imageView.setLayoutParams(mLayoutParams);
			mImageViews[i] = imageView;
			mLinearLayout.addView(mImageViews[i]);
		}
		updateImageIndicator(0);
	}

	/** 更新图片指示器 */
	private void updateImageIndicator(int newPosition)
	{
		// Skipped until both drawables are set, since 0 means no resource was given.
		if (mImageViews != null && mResUnselected != 0 && mResSelected != 0)
		{
			for (int i = 0; i < mImageViews.length; i++)
			{
				// Pages at index 10 or above match no dot. For example, with 12 pages, page 11
				// leaves all dots unselected.
				mImageViews[i].setImageResource((i == newPosition) ? mResSelected : mResUnselected);
			}
		}
	}

	public LoopPageChangeListener setTextIndicator(@NonNull TextView... indicators)
	{
		this.mTextIndicator = indicators;
		initTextIndicator();
		return this;
	}

	private void initTextIndicator()
	{
		// With zero pages the labels are left as they are; setCount calls this again later.
		if (mPageCount < 1)
		{
			return;
		}
		// 更新指示器
		updateTextIndicator(0);
	}

	/** 更新文字指示器 */
	private void updateTextIndicator(int newPosition)
	{
		if (mTextIndicator != null)
		{
			// Two labels show the 1-based current page and the total separately. For example, on
			// page index 2 of 12 they read "3" and "12", while a single label reads "3/12". Labels
			// past the second are ignored.
			if (mTextIndicator.length > 1)
			{ // 指定显示当前位置和总页数
				mTextIndicator[0].setText(String.format(Locale.getDefault(), "%1$d", newPosition + 1));
				mTextIndicator[1].setText(String.format(Locale.getDefault(), "%1$d", mPageCount));
			}
			else if (mTextIndicator.length > 0)
			{ // 指定显示当前位置和总页数
				mTextIndicator[0].setText(String.format(Locale.getDefault(), "%1$d/%2$d", newPosition + 1, mPageCount));
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// The guard avoids a modulo by zero before setCount. For example, with 4 pages, position
		// 1001 maps to 1, which selects the second dot and "2/4".
		if (mPageCount > 0)
		{
			updateImageIndicator(position % mPageCount);
			updateTextIndicator(position %mPageCount);
		}
	}
}
