/*
 * Tests the looping pager pieces. The adapter reports a very large page count, so a pager position
 * maps to an image index, and the click listener, the text indicators and the dot indicators all
 * report that index. The adapter's loop moves the pager one page per delay and pauses while a
 * finger is down. VPLoopTool moves it once per period in seconds and stops when touched. Each test
 * builds a laid-out pager in a new activity with pager(), finds a page by its image-index tag with
 * page(), and holds a finger down with drag().
 */
package com.garvalio.mybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalio.mybase.adapter.LoopPageChangeListener;
import com.garvalio.mybase.adapter.LoopViewPagerAdapter;
import com.garvalio.mybase.adapter.VPLoopTool;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import javax.imageio.ImageIO;

/**
 * The looping pager pieces: LoopViewPagerAdapter with LoopPageChangeListener, its auto-loop, and VPLoopTool.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerLoopTest {

    @Test
    public void loopAdapterShowsUrlImagesReportsRealIndexAndMovesIndicators() throws Exception {
        // Three image URLs on the test server, page0 to page2.
        String[] urls = new String[3];
        for (int i = 0; i < 3; i++) {
            urls[i] = App.server().address() + "files/img/page" + i + ".png";
        }
        // A one-element array so that the click lambda can write the position.
        int[] clicked = {-1};
        LoopViewPagerAdapter adapter = LoopViewPagerAdapter.newInstance().addData(urls)
                .setOnItemClickListener((a, view, position) -> clicked[0] = position);
        // The count is Integer.MAX_VALUE although there are only three images, so pager positions
        // run on past the image count.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        ViewPager pager = pager(adapter);
        LinearLayout dots = new LinearLayout(pager.getContext());
        TextView text = new TextView(pager.getContext());
        TextView current = new TextView(pager.getContext());
        TextView total = new TextView(pager.getContext());
        // Two listeners on the same pager: one drives the dots and a combined text, the other
        // drives separate current and total texts.
        pager.addOnPageChangeListener(LoopPageChangeListener.newInstance().setCount(3)
                .setImageIndicator(dots, R.mipmap.iv_open, R.mipmap.iv_eye).setTextIndicator(text));
        pager.addOnPageChangeListener(LoopPageChangeListener.newInstance().setCount(3).setTextIndicator(current, total));

        // Position 7 with three images: 7 % 3 = 1, so image index 1 is shown and the text
        // indicators read it one-based as 2 of 3.
        pager.setCurrentItem(7);
        App.later(500);
        ImageView page = page(pager, 1);
        // The bitmap arrives after the URL load, so the test polls for it instead of asserting at
        // once.
        App.waitFor("image", () -> page.getDrawable() != null);
        // The served image is decoded with ImageIO, apart from the app, to give the colour the
        // shown bitmap must carry.
        int served = ImageIO.read(new URL(urls[1])).getRGB(0, 0);
        assertEquals(served, ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(1, 1));
        page.performClick();
        // The click reports the image index 1, not pager position 7.
        assertEquals(1, clicked[0]);
        assertEquals("2/3", text.getText().toString());
        assertEquals("2 3", current.getText() + " " + total.getText());
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            Drawable expected = ContextCompat.getDrawable(dots.getContext(), i == 1 ? R.mipmap.iv_eye : R.mipmap.iv_open);
            // Dot 1 must use iv_eye and the other dots iv_open. Drawables are compared by constant
            // state because each getDrawable call returns a new instance.
            assertEquals(expected.getConstantState(), ((ImageView) dots.getChildAt(i)).getDrawable().getConstantState());
        }
    }

    @Test
    public void loopAdapterMovesEveryDelayAndPausesWhileTouched() {
        // Empty URLs are enough here, because this test only watches the current item.
        LoopViewPagerAdapter adapter = LoopViewPagerAdapter.newInstance().addData("", "", "").setDelay(1000);
        ViewPager pager = pager(adapter);
        adapter.loopStart(pager);
        App.later(1000);
        assertEquals(1, pager.getCurrentItem());
        App.later(1000);
        assertEquals(2, pager.getCurrentItem());
        // No ACTION_UP is sent, so the finger stays down and three delays pass with the item still
        // at 2.
        long down = drag(pager);
        App.later(3000);
        assertEquals(2, pager.getCurrentItem());
        // The up event reuses the drag's down time so the pager treats it as the end of the same
        // gesture; the next move then comes one delay later.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        int released = pager.getCurrentItem();
        App.later(1000);
        assertEquals(released + 1, pager.getCurrentItem());
    }

    @Test
    public void vpLoopToolMovesEveryPeriodAndStopsOnTouch() throws Exception {
        ViewPager pager = pager(LoopViewPagerAdapter.newInstance().addData("", "", ""));
        // With a period of 1, two moves take about two seconds, so at least 1900 ms of wall-clock
        // time must pass before the item reaches 2.
        VPLoopTool tool = new VPLoopTool(pager, 1);
        long start = System.currentTimeMillis();
        tool.start();
        App.waitFor("two periods", () -> pager.getCurrentItem() >= 2);
        assertTrue(System.currentTimeMillis() - start >= 1900);
        drag(pager);
        // Runs the main-looper tasks queued so far, so that the item read next comes after
        // anything the drag queued.
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = pager.getCurrentItem();
        // Real time passes, longer than one period; an unchanged item after the looper runs again
        // shows that the touch stopped the tool.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, pager.getCurrentItem());
        tool.stop();
    }

    /** A pager on screen in a host activity, laid out. */
    private static ViewPager pager(android.support.v4.view.PagerAdapter adapter) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setAdapter(adapter);
        // setContentView attaches the pager so that it is measured and laid out and creates its
        // pages.
        host.setContentView(pager);
        App.later(100);
        return pager;
    }

    /** The pager's page showing this image index (each image's page is unique among the laid-out ones). */
    private static ImageView page(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages carry their image index as an Integer tag; the first page with a matching tag
            // is returned, or the test fails.
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for image " + index);
    }

    /** A finger put down on the pager and moved sideways: the pager takes the touch from the clickable page. */
    private static long drag(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        // Down at x=200, then moves to 150 and 100 at y=100, all with one down time: a 100 px
        // sideways drag with no up event, so the finger stays down.
        for (int x = 200; x >= 100; x -= 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    x == 200 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        return down;
    }
}
