/*
 * Hosts the app's three tab screens, Home, Guide and My, in that order, switched by the rg_tab
 * radio group. initData builds the fragment list and hands it, the container id and the radio
 * group to FragmentTabAdapter, and it also stores this activity in the static mActivity so other
 * screens can call order().
 */
package com.garvalio.xielunwen;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.garvalio.mybase.adapter.FragmentTabAdapter;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.fragment.GuideFragment;
import com.garvalio.xielunwen.fragment.HomeFragment;
import com.garvalio.xielunwen.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The three tabs: Home, Guide and My. The home page's phone icon reaches it through mActivity.order().
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rg_tab)
    RadioGroup rg_tab;

    /**
     * Set in initData and never cleared, so it points at the latest MainActivity that was set up.
     */
    public static MainActivity mActivity;
    private FragmentTabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        mActivity = this;
        List<Fragment> fragments = new ArrayList<>();
        // The list order fixes each tab's index: Home 0, Guide 1, My 2.
        fragments.add(new HomeFragment());
        fragments.add(new GuideFragment());
        fragments.add(new MyFragment());
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, R.id.fl_content, rg_tab);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Shows the Guide tab, where the service contacts are.
     */
    public void order() {
        // Index 1 is GuideFragment from the list built in initData, which must have run first,
        // since tabAdapter is set there.
        tabAdapter.showTab(1);
    }
}
