/*
 * Binds a RadioGroup to a list of fragments that share one container. Checking a RadioButton
 * selects the fragment whose index is that button's position among the RadioButton children only.
 * switchFragment then shows that fragment, hides the others, and passes the index to an optional
 * listener. The constructor registers this object as the group's listener and checks the first
 * child if it is a RadioButton; if that button was not already checked, this fires the first
 * switch. mCurrentTab holds the last index switched to. The list is the caller's own reference and
 * is changed in place by the add and remove methods.
 */
package com.garvalio.mybase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * fragment切换的adapter
 * 
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener
{

	private List<Fragment> mFragmentList;
	private int mCurrentTab;
	private FragmentManager mFragmentManager;
	private int mFrameLayoutId;
	private RadioGroup mRadioGroup;
	private OnTabChangedListener mListener;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, int frameLayoutId, RadioGroup rgs)
	{
		mFragmentList = fragments;
		mRadioGroup = rgs;
		mFragmentManager = fm;
		mFrameLayoutId = frameLayoutId;
		init();
	}

	private void init()
	{
		if (mRadioGroup != null)
		{
			mRadioGroup.setOnCheckedChangeListener(this);
			if (mRadioGroup.getChildCount() > 0)
			{
				View mView = mRadioGroup.getChildAt(0);
				if (mView instanceof RadioButton)
				{
					RadioButton mRadioButton = (RadioButton) mView;
					mRadioButton.setChecked(true);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Counts the non-RadioButton children seen so far, so they are skipped in the fragment
		// index. For example, with children [RadioButton, divider View, RadioButton] and the third
		// checked, i is 2, the count is 1 and the index is 1.
		int unRadioButtonCount = 0;
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View mView = group.getChildAt(i);
			if (mView instanceof RadioButton)
			{
				int index = i - unRadioButtonCount;
				RadioButton mRadioButton = (RadioButton) mView;
				if (mRadioButton.isChecked())
				{
					switchFragment(index);
					if (mListener != null)
					{
						// The listener gets the checked id and the fragment index passed to
						// switchFragment.
						mListener.onTabChanged(group, checkedId, index);
					}
				}
			}
			else
			{
				unRadioButtonCount++;
			}
		}
	}

	/**
	 * 在fragment间切换
	 * 
	 * @param index
	 */
	public void switchFragment(int index)
	{
		// Each fragment gets its own new transaction, committed before the next fragment is
		// handled.
		for (int i = 0; i < mFragmentList.size(); i++)
		{
			Fragment mFragment = mFragmentList.get(i);
			FragmentTransaction mTransaction = obtainFragmentTransaction(index);
			if (index == i)
			{
				// mCurrentTab still holds the previous tab here, because it is updated only after
				// the loop. It is past the end once that tab or a later one was removed.
				if (mCurrentTab < mFragmentList.size())
				{
					getCurrentFragment().onPause();
				}
				// An already added fragment only has its lifecycle callback called directly; a new
				// one is added into mFrameLayoutId. If add throws IllegalStateException, the trace
				// is printed and show still runs.
				if (mFragment.isAdded())
				{
					mFragment.onResume();
				}
				else
				{
					try
					{
						mTransaction.add(mFrameLayoutId, mFragment);
					}
					catch (IllegalStateException e)
					{
						e.printStackTrace();
					}
				}
				mTransaction.show(mFragment);
			}
			else
			{
				mTransaction.hide(mFragment);
			}
			mTransaction.commit();
		}
		// Updated only after every fragment's transaction has been committed.
		mCurrentTab = index;
	}

	/**
	 * fragment事务
	 * 
	 * @param index
	 * @return
	 */
	private FragmentTransaction obtainFragmentTransaction(int index)
	{
		return mFragmentManager.beginTransaction();
	}

	/**
	 * 设置显示指定的Tab
	 * 
	 * @param position
	 */
	public void showTab(int position)
	{
		// position counts every child, including children that are not RadioButtons, unlike the
		// index in onCheckedChanged. Checking the button goes through onCheckedChanged to do the
		// switch.
		if (mRadioGroup.getChildCount() > position)
		{
			View mView = mRadioGroup.getChildAt(position);
			if (mView instanceof RadioButton)
			{
				RadioButton mRadioButton = (RadioButton) mView;
				mRadioButton.setChecked(true);
			}
		}
	}

	/**
	 * 设置显示指定的fragment
	 * 
	 * @param fragment
	 */
	public void showFragment(Fragment fragment)
	{
		int index = -1;
		// Matches by class name, so the first fragment of the same class is reused even when a
		// different instance is passed. If nothing matches, the fragment is appended and switched
		// to at size minus 1. The RadioGroup is not updated.
		for (int i = 0; i < mFragmentList.size(); i++)
		{
			if (mFragmentList.get(i).getClass().getName().equals(fragment.getClass().getName()))
			{
				index = i;
				break;
			}
		}
		if (index == -1)
		{
			addFragment(fragment);
			index = mFragmentList.size() - 1;
		}
		switchFragment(index);
	}

	/**
	 * 添加fragment
	 * 
	 * @param fragment
	 */
	public void addFragment(Fragment fragment)
	{
		mFragmentList.add(fragment);
	}

	/**
	 * 删除fragment
	 * 
	 * @param fragment
	 */
	public void removeFragment(Fragment fragment)
	{
		// Neither removeFragment overload adjusts mCurrentTab.
		mFragmentList.remove(fragment);
	}

	/**
	 * 删除指定位置的fragment
	 * 
	 * @param position
	 */
	public void removeFragment(int position)
	{
		mFragmentList.remove(position);
	}

	public int getCurrentTab()
	{
		return mCurrentTab;
	}

	public Fragment getCurrentFragment()
	{
		// List.get throws IndexOutOfBoundsException if a removal has left mCurrentTab past the
		// end.
		return mFragmentList.get(mCurrentTab);
	}

	/**
	 * 获得fragment对象个数
	 * 
	 * @return int
	 */
	public int getFragmentCount()
	{
		return mFragmentList != null ? mFragmentList.size() : 0;
	}

	public void setOnTabChangedListener(OnTabChangedListener listener)
	{
		this.mListener = listener;
	}

	public interface OnTabChangedListener
	{
		/**
		 * index is the fragment index, which counts only RadioButton children.
		 */
		void onTabChanged(RadioGroup group, int checkedId, int index);
	}

}
