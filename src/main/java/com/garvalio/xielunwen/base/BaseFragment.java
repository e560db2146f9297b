package com.garvalio.xielunwen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalio.mybase.backpressed.BackHandledFragment;

/**
 * Base of the tab pages. onCreateView inflates layoutId(); subclasses bind their views on the returned view, and
 * initData/initEvent run afterwards in onViewCreated. onFragmentResume/onFragmentPause follow the page's visibility:
 * resume, pause, show and hide (FragmentTabAdapter shows and hides the pages), but only once the view exists, since
 * the tab adapter pauses the current page before it is first added.
 */
public abstract class BaseFragment extends BackHandledFragment {

    protected Context mContext;

    abstract protected int layoutId();

    abstract protected void initData();

    abstract protected void initEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && !isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() == null) {
            return;
        }
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
    }

    /**
     * The page became visible.
     */
    public void onFragmentResume() {
    }

    /**
     * The page stopped being visible.
     */
    public void onFragmentPause() {
    }
}
