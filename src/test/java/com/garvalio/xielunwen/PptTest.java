/*
 * Covers PPT templates from the home category through the making list, the detail, the pay screen
 * and My templates, plus the guide tab's contacts. Most tests go through make(), which signs in
 * and waits for the free list; detail() then starts PPTDetailActivity through an
 * ActivityController so a test can pause and resume it, and pay() walks through the pay screen and
 * back. The user's score and downloaded templates are read back from the server with App.call, to
 * prove what a purchase or download changed. Reloads of the detail are detected by emptying
 * tv_time and waiting for it to be filled again.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.xielunwen.activity.HigtMadeActivity;
import com.garvalio.xielunwen.activity.MakeFileActivity;
import com.garvalio.xielunwen.activity.MyFileActivity;
import com.garvalio.xielunwen.activity.MyMouldActicity;
import com.garvalio.xielunwen.activity.PPTDetailActivity;
import com.garvalio.xielunwen.activity.PayFileActivity;
import com.garvalio.xielunwen.bean.MouldM;
import com.garvalio.xielunwen.fragment.GuideFragment;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * PPT templates: making (free, paid, custom-made), the detail with download and pay, my templates; and the guide
 * tab's service contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PptTest {
    /**
     * The service chat URI expected from the service row, the custom-made screen and the guide
     * tab.
     */
    private static final String QQ = "mqqwpa://im/chat?chat_type=wpa&uin=800012345";

    @Test
    public void pptMakingListsFreeAndPaidTemplatesAndReachesTheService() {
        MakeFileActivity make = make();
        RecyclerView list = make.findViewById(R.id.rey_view);
        // Twelve free templates need the second page, after which the footer reads the end text.
        scrollToEnd(list, 12);
        assertEquals("没有更多了", lastRowText(list));
        // Row 0 of the service list starts the chat.
        App.clickRow(make.findViewById(R.id.rey_service), 0);
        assertEquals(QQ, App.nextStarted().getDataString());
        App.click(make, R.id.tv_2);
        // The paid tab holds 3 templates; the item count of 4 includes the footer.
        App.waitFor("paid templates", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("名校风格全套答辩模板", ((MouldM) data(list).get(0)).getTitle());
        // The selected tab takes the title color and the other one goes back to black.
        assertEquals(make.getResources().getColor(R.color.bg_title), color(make, R.id.tv_2));
        assertEquals(make.getResources().getColor(R.color.black_normal), color(make, R.id.tv_1));
        refresh(make.findViewById(R.id.ref_view));
        // Refresh clears the data at once, before the server answers, so the list is empty right
        // after the call.
        assertEquals(0, data(list).size());
        // The paid page then reloads, showing the refresh kept the paid tab rather than falling
        // back to the free one.
        App.waitFor("paid templates again", () -> data(list).size() == 3);
        App.click(make, R.id.tv_3);
        // The third tab opens the custom-made screen instead of a list.
        HigtMadeActivity made = App.follow();
        App.click(made, R.id.tv_sure);
        assertEquals(QQ, App.nextStarted().getDataString());
        // Confirming both starts the chat and closes the screen.
        assertTrue(made.isFinishing());
    }

    @Test
    public void freeTemplateDownloadsIntoLunWenThenOffersUse() {
        ActivityController<PPTDetailActivity> controller = detail(false, 0);
        PPTDetailActivity detail = controller.get();
        // A free template shows the download button instead of the pay bar.
        App.waitFor("download button", () -> visible(detail, R.id.btn_load_1));
        assertEquals("免费", App.text(detail, R.id.tv_price));
        App.click(detail, R.id.btn_load_1);
        // The download lands in LunWen, named after the title plus .pptx.
        File file = new File(lunWen(), App.text(detail, R.id.tv_title_1) + ".pptx");
        App.waitFor("the file", file::exists);
        // The use button appears only after a delay, so 5000 ms of looper time are let pass.
        App.later(5000);
        App.waitFor("use button", () -> visible(detail, R.id.btn_use_1));
        // the file is deleted meanwhile: back on the detail, it offers the download again, not the use
        assertTrue(file.delete());
        // tv_time is blanked so that its refill proves the resume below reloaded the detail.
        App.type(detail, R.id.tv_time, "");
        // Resuming reloads the detail, which looks for the file again.
        controller.pause().resume();
        App.waitFor("detail reloaded", () -> App.text(detail, R.id.tv_time).length() > 0);
        assertTrue(visible(detail, R.id.btn_my_load) && !visible(detail, R.id.btn_use_1));
        App.click(detail, R.id.btn_my_load);
        App.waitFor("the file again", file::exists);
        App.later(5000);
        App.waitFor("use button again", () -> visible(detail, R.id.btn_use_1));
        // Use opens the downloaded files screen.
        App.click(detail, R.id.btn_use_1);
        assertEquals(MyFileActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        // The download was recorded on the server: the newest of my templates has this detail's
        // id.
        assertEquals(detail.getIntent().getStringExtra("id"), myTemplates().getJSONObject(0).getString("id"));
    }

    @Test
    public void paidTemplateSpendsPointsOnceThenDownloads() {
        // Paid row 2, priced at 15 points.
        ActivityController<PPTDetailActivity> controller = detail(true, 2);
        PPTDetailActivity detail = controller.get();
        App.waitFor("pay bar", () -> visible(detail, R.id.ll_place));
        assertEquals("15", App.text(detail, R.id.tv_price));
        // The user starts with 20 points, so buying at 15 leaves 20 - 15 = 5.
        pay(controller, "购买成功");
        assertEquals("5", score());
        // Once bought, the pay bar gives way to the download button.
        App.waitFor("download button", () -> visible(detail, R.id.btn_my_load));
        App.click(detail, R.id.btn_my_load);
        File file = new File(lunWen(), "精品学术答辩模板.pptx");
        App.waitFor("the file", file::exists);
        App.later(5000);
        App.waitFor("use button", () -> visible(detail, R.id.btn_use_1));
        // Still 5: downloading a bought template costs nothing more.
        assertEquals("5", score());
    }

    @Test
    public void paidTemplateRefusedWhenPointsAreShortSpendsNothing() {
        // Paid row 0 costs 50, more than the 20 points the user holds.
        ActivityController<PPTDetailActivity> controller = detail(true, 0);
        PPTDetailActivity detail = controller.get();
        App.waitFor("pay bar", () -> visible(detail, R.id.ll_place));
        assertEquals("50", App.text(detail, R.id.tv_price));
        pay(controller, "积分不足");
        // Score, pay bar, the empty LunWen folder and the empty template list together show
        // nothing was bought or downloaded.
        assertEquals("20", score());
        assertTrue(visible(detail, R.id.ll_place));
        assertTrue(!visible(detail, R.id.btn_my_load) && !visible(detail, R.id.btn_use_1));
        assertEquals(0, lunWen().list().length);
        assertEquals(0, myTemplates().size());
    }

    @Test
    public void guideTabListsServiceContactsCallingQQOrPhone() {
        App.signIn();
        MainActivity main = App.main();
        App.click(main, R.id.rb_guide);
        // The fragment's view exists only once the tab is shown, so guide() returns null until
        // then.
        App.waitFor("guide tab", () -> guide(main) != null);
        RecyclerView list = guide(main).getView().findViewById(R.id.rey_view);
        App.waitForRows(list, 2);
        App.clickRow(list, 0);
        Intent qq = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals(QQ, qq.getDataString());
        // Row 1 is a phone contact: it opens the dialer with ACTION_DIAL rather than placing a
        // call.
        App.clickRow(list, 1);
        Intent dial = App.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void myTemplatesListsTheDownloadedPagedAndOpenTheDetail() {
        App.signIn();
        // Eleven downloads through the API, ids 1 to 11, so the list needs a second page.
        for (int id = 1; id <= 11; id++) {
            App.call("book/download", "userAccessToken", App.token(), "id", "" + id);
        }
        MainActivity main = App.main();
        App.click(main, R.id.rb_my);
        App.waitFor("my tab", () -> main.findViewById(R.id.tv_mymuban) != null);
        App.click(main, R.id.tv_mymuban);
        MyMouldActicity mine = App.follow();
        assertEquals("我的模板", App.text(mine, R.id.tv_title));
        RecyclerView list = mine.findViewById(R.id.rey_view);
        scrollToEnd(list, 11);
        assertEquals("没有更多了", lastRowText(list));
        // Newest first: row 0 is id 11, the last one downloaded.
        assertEquals("医学类论文答辩", ((MouldM) data(list).get(0)).getTitle());
        App.clickRow(list, 0);
        Intent intent = App.nextStarted();
        assertEquals(PPTDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("id"));
    }

    /** Signs in, opens the tabs and taps the home category PPT制作 (type "3"); waits for the free templates. */
    private static MakeFileActivity make() {
        App.signIn();
        MainActivity main = App.main();
        RecyclerView sort = main.findViewById(R.id.rey_sort);
        App.waitForRows(sort, 8);
        // Position 7 of the eight categories is the PPT one.
        App.clickRow(sort, 7);
        MakeFileActivity make = App.follow();
        // Ten rows mean the first free page has arrived.
        App.waitForRows(make.findViewById(R.id.rey_view), 10);
        return make;
    }

    /** Opens the detail of the free or paid template in this row, from PPT making. */
    private static ActivityController<PPTDetailActivity> detail(boolean paid, int row) {
        MakeFileActivity make = make();
        RecyclerView list = make.findViewById(R.id.rey_view);
        if (paid) {
            // The paid tab is opened after the free list was paged to its end, and must still list
            // only its 3 rows.
            scrollToEnd(list, 12);
            App.click(make, R.id.tv_2);
            App.waitFor("paid templates", () -> data(list).size() == 3);
        }
        App.clickRow(list, row);
        // setup() runs the lifecycle up to visible; the controller is returned so tests can pause
        // and resume the detail.
        return Robolectric.buildActivity(PPTDetailActivity.class, App.nextStarted()).setup();
    }

    /** Taps the pay bar, confirms on the pay screen and comes back to the detail once the server answered. */
    private static void pay(ActivityController<PPTDetailActivity> detail, String answer) {
        App.click(detail.get(), R.id.ll_place);
        PayFileActivity pay = App.follow();
        // The pay screen repeats the price as its message.
        assertEquals(App.text(detail.get(), R.id.tv_price), App.text(pay, R.id.tv_msg));
        // Paused as the detail is while covered by the pay screen, so the later resume runs its
        // reload path.
        detail.pause();
        App.click(pay, R.id.tv_sure);
        App.waitForToast(answer);
        // The pay screen closes after the server's answer, whether it was a success or a refusal.
        assertTrue(pay.isFinishing());
        App.type(detail.get(), R.id.tv_time, ""); // emptied to see the detail load again
        detail.resume();
        App.waitFor("detail reloaded", () -> App.text(detail.get(), R.id.tv_time).length() > 0);
    }

    private static GuideFragment guide(MainActivity main) {
        // Returns only a GuideFragment whose view has been created; null lets the caller's wait
        // keep polling.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideFragment && fragment.getView() != null) {
                return (GuideFragment) fragment;
            }
        }
        return null;
    }

    private static String score() {
        // The score as the server reports it, independent of any screen.
        return App.call("ucenter/info", "userAccessToken", App.token()).getJSONObject("data").getString("score");
    }

    private static JSONArray myTemplates() {
        return App.call("ucenter/ppt", "userAccessToken", App.token()).getJSONObject("data").getJSONArray("list");
    }

    private static File lunWen() {
        return new File(DownLoadFileUtils.customLocalStoragePath("LunWen"));
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Scrolls to the end of the list until it holds this many items (load-more asks for the pages). */
    private static void scrollToEnd(RecyclerView list, int items) {
        App.waitFor(items + " items", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return data(list).size() >= items;
        });
    }

    private static String lastRowText(RecyclerView list) {
        // The last position is the footer; it must be scrolled to and bound before its text can be
        // read.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        App.waitFor("last row", () -> list.findViewHolderForAdapterPosition(last) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(last).itemView).getText().toString();
    }

    /** Pulls to refresh, as the user's swipe does. */
    private static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
