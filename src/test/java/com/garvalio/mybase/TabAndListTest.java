/*
 * Tests two mybase widgets in Robolectric activities. FragmentTabAdapter ties a radio group to
 * fragments in a frame. It shows the first fragment at start, and checking a button hides the
 * current fragment and shows that tab's fragment. The listener gets the checked id and the tab
 * index, and a plain View among the buttons is not counted. showFragment selects by fragment
 * class, and the adapter still works after removeFragment. The second test scrolls a horizontal
 * OverFlyingLayoutManager list of 100 px items. CenterScrollListener then snaps the nearest item
 * to the centre, and the manager reports each settled page once.
 */
package com.garvalio.mybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalio.mybase.adapter.FragmentTabAdapter;
import com.garvalio.mybase.view.CenterScrollListener;
import com.garvalio.mybase.view.OverFlyingLayoutManager;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * FragmentTabAdapter over a radio group, and CenterScrollListener snapping an OverFlyingLayoutManager list.
 */
@RunWith(RobolectricTestRunner.class)
public class TabAndListTest {

    /**
     * Two distinct fragment classes, because showFragment is checked to match by class.
     */
    public static class FirstTab extends Fragment {
    }

    public static class SecondTab extends Fragment {
    }

    @Test
    public void checkedTabShowsItsFragmentSkippingOtherChildrenAndShowFragmentGoesByClass() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(host);
        FrameLayout frame = new FrameLayout(host);
        // The frame needs an id to serve as the fragments' container.
        frame.setId(View.generateViewId());
        RadioGroup group = new RadioGroup(host);
        RadioButton first = new RadioButton(host);
        RadioButton second = new RadioButton(host);
        group.addView(first);
        // A plain View between the buttons puts second at child 2 while its tab index is 1.
        group.addView(new View(host));
        group.addView(second);
        root.addView(frame);
        root.addView(group);
        host.setContentView(root);
        Fragment one = new FirstTab();
        Fragment two = new SecondTab();
        // A resizable copy, since removeFragment(1) is called later and a bare Arrays.asList list
        // is fixed-size.
        FragmentTabAdapter adapter = new FragmentTabAdapter(host.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(one, two)), frame.getId(), group);
        List<Integer> changed = new ArrayList<>();
        adapter.setOnTabChangedListener((g, checkedId, index) -> changed.addAll(Arrays.asList(checkedId, index)));
        App.later(0);
        // The first fragment is already shown without any click.
        assertTrue(one.isAdded() && !one.isHidden());

        second.performClick();
        App.later(0);
        assertTrue(two.isAdded() && !two.isHidden() && one.isHidden());
        assertEquals(two, adapter.getCurrentFragment());
        // The index is 1 even though second is the third child of the group.
        assertEquals(Arrays.asList(second.getId(), 1), changed);

        // A new FirstTab instance: showFragment shows the existing one by class, and this instance
        // is never added.
        Fragment other = new FirstTab();
        adapter.showFragment(other);
        App.later(0);
        assertTrue(!one.isHidden() && two.isHidden());
        assertFalse(other.isAdded());

        // The current, last fragment is removed; the next tab change still shows its fragment.
        adapter.showFragment(two);
        adapter.removeFragment(1);
        first.performClick();
        App.later(0);
        // After the removal, checking first again shows one and makes it current.
        assertTrue(!one.isHidden() && one == adapter.getCurrentFragment());
    }

    @Test
    public void idleListSnapsNearestItemToCentreThenReportsPageOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        OverFlyingLayoutManager manager = new OverFlyingLayoutManager(host, LinearLayoutManager.HORIZONTAL, false);
        List<Integer> pages = new ArrayList<>();
        manager.setOnPageChangeListener(new OverFlyingLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Fixed 100 px items, so every item's position follows from the scroll offset.
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.addOnScrollListener(new CenterScrollListener());
        // A list 320 px wide, so its centre is at x=160.
        host.setContentView(list, new ViewGroup.LayoutParams(320, 200));
        App.later(100);

        // Item 2 then spans 70..170 (centre 120) in a 320 px list: 40 px short of the centre 160.
        list.smoothScrollBy(130, 0);
        // The wait covers the scroll and the snap; only page 2 is reported, once, even though the
        // scroll passed other items.
        App.later(2000);
        assertEquals(Arrays.asList(2), pages);
        assertEquals(0, manager.getOffsetToCenter());
        assertEquals(2, manager.getCurrentPosition());

        // Already centred: reported without another snap.
        list.smoothScrollBy(100, 0);
        // A 100 px scroll is exactly one item, so item 3 lands centred and is reported with no
        // extra snap and no duplicate.
        App.later(2000);
        assertEquals(Arrays.asList(2, 3), pages);
        assertEquals(0, manager.getOffsetToCenter());
    }
}
