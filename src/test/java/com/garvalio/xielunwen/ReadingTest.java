/*
 * Drives the app's reading screens under Robolectric the way a user reaches them: sign in, open
 * MainActivity, click rows and buttons. It then checks what lists, web views, dialogs and started
 * intents show against what the same endpoints return when called directly through App.call.
 * Expected ids and texts come from those calls rather than literals, so the tests follow whatever
 * the server seeds. Each test signs in first, so App.token() is valid for the direct calls. The
 * helpers at the bottom read adapter data, scroll lists to pull the next page, fire the refresh
 * listener and take the next started intent.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.Banner;
import com.garvalio.mybase.view.PhotoShowDialog;
import com.garvalio.xielunwen.activity.ArticleDetailActivity;
import com.garvalio.xielunwen.activity.ArticleSortActivty;
import com.garvalio.xielunwen.activity.CheckArticleActivity;
import com.garvalio.xielunwen.activity.FileDownActivity;
import com.garvalio.xielunwen.activity.MakeFileActivity;
import com.garvalio.xielunwen.activity.ScanActivity;
import com.garvalio.xielunwen.activity.SearchArticleActivity;
import com.garvalio.xielunwen.activity.SearchReaultActivity;
import com.garvalio.xielunwen.activity.ShareActivity;
import com.garvalio.xielunwen.base.BaseFragment;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.fragment.GuideFragment;
import com.garvalio.xielunwen.fragment.MyFragment;
import com.garvalio.xielunwen.testing.App;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Reading screens, each reached as a user reaches it: the tabs, the home page, news items, article categories, the
 * article detail, article search, collections, history and the video page; then the paging and history rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Runs after every test, passing or failing, so a full-screen player left by one test is not
     * still CURRENT_JZVD in the next.
     */
    @After
    public void releaseVideos() {
        // The player keeps the playing video in statics, which outlive a test.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void tabsShowTheirLoadedPagesPhoneIconShowsGuideAndBackLeavesFullScreenVideo() {
        // The returned phone number feeds the My tab check below: for "13800000000", substring(7)
        // is "0000", so the name must read "用户0000".
        String phone = App.signIn();
        MainActivity main = home();
        App.click(main, R.id.img_phone);
        App.waitFor("guide tab", () -> shown(main) instanceof GuideFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_guide)).isChecked());
        // Waits until the guide list has as many rows as the book/service endpoint lists.
        App.waitForRows(shown(main).getView().findViewById(R.id.rey_view), list("book/service").size());
        App.click(main, R.id.rb_my);
        App.waitFor("my tab", () -> shown(main) instanceof MyFragment
                && text(shown(main).getView(), R.id.tv_name).equals("用户" + phone.substring(7)));
        App.click(main, R.id.rb_home);
        RecyclerView news = main.findViewById(R.id.rey_view);
        // The news adapter has one row ahead of its data, so data index i sits at adapter position
        // i + 1. Tapping a video row opens the player full screen instead of a detail screen.
        App.clickRow(news, 1 + find(news, item -> !item.getVedio().isEmpty()));
        assertEquals(Jzvd.SCREEN_FULLSCREEN, Jzvd.CURRENT_JZVD.screen);
        // The first back press is used up leaving full screen and releasing the player, so the
        // activity must not finish yet. Only the second press finishes it.
        main.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeBannerAutoPlaysAndOpensItsArticleAndCellsMoreAndSearchOpenTheirScreens() {
        App.signIn();
        MainActivity main = home();
        JSONObject index = App.call("index/index").getJSONObject("data");
        JSONArray banners = index.getJSONArray("banner");
        Banner banner = main.findViewById(R.id.my_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager holds one extra page at each end of the real banners, so banner k sits at
        // pager item k + 1. The indicator, in contrast, has exactly one dot per banner.
        assertEquals(banners.size() + 2, pager.getAdapter().getCount());
        assertEquals(banners.size(), ((ViewGroup) banner.getChildAt(1)).getChildCount());
        // After 2900 ms the pager is still on item 1, the first real banner. After 100 ms more
        // (3000 in all) it has moved to item 2, which is banner index 1, and the indicator's
        // second dot is selected.
        App.later(2900);
        assertEquals(1, pager.getCurrentItem());
        App.later(100);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((ViewGroup) banner.getChildAt(1)).getChildAt(1).isSelected());
        // mPages is read reflectively. Entry 2 is the image of pager item 2, which is why the
        // started article must be banners[1]'s linkId.
        ImageView page = ReflectionHelpers.<List<ImageView>>getField(pager.getAdapter(), "mPages").get(2);
        App.waitFor("banner image", () -> page.getDrawable() != null);
        page.performClick();
        assertEquals(banners.getJSONObject(1).getString("linkId"), started(ArticleDetailActivity.class).getStringExtra("id"));
        // Indexed by each category's "type": 0 opens the sort screen, 1 the check screen, 2 the
        // download screen and 3 the make-file screen.
        Class<?>[] screens = {ArticleSortActivty.class, CheckArticleActivity.class, FileDownActivity.class, MakeFileActivity.class};
        JSONArray cates = index.getJSONArray("cate");
        for (int i = 0; i < cates.size(); i++) {
            App.clickRow(main.findViewById(R.id.rey_sort), i);
            int type = cates.getJSONObject(i).getIntValue("type");
            Intent intent = started(screens[type]);
            // Only the sort screen takes the category list. There, the tapped row i must be the
            // one marked checked.
            if (type == 0) {
                assertEquals(i, checked(intent));
            }
        }
        App.click(main, R.id.ll_more);
        // "More" opens the sort screen with the first category checked.
        assertEquals(0, checked(started(ArticleSortActivty.class)));
        App.click(main, R.id.edt_search);
        started(SearchArticleActivity.class);
    }

    @Test
    public void newsItemsOpenTheArticlePlayTheVideoAndShowTheTappedImage() {
        App.signIn();
        RecyclerView news = home().findViewById(R.id.rey_view);
        int video = find(news, item -> !item.getVedio().isEmpty());
        HomeM.NewsBean item = item(news, video);
        App.clickRow(news, 1 + video);
        assertEquals(Jzvd.SCREEN_FULLSCREEN, Jzvd.CURRENT_JZVD.screen);
        // The player must be loaded with the item's own video URL, not another row's.
        assertEquals(item.getVedio(), Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
        // Opening a video is recorded in the user's history on the server, which may answer after
        // the player has started; hence the wait.
        App.waitFor("history", () -> ids("ucenter/history").contains(item.getId()));
        Jzvd.backPress();
        // Takes the first plain article with exactly three pictures, so its image grid has a
        // middle cell to tap.
        int article = find(news, row -> row.getVedio().isEmpty() && row.getImg().size() == 3);
        App.clickRow(news, 1 + article);
        assertEquals(item(news, article).getId(), started(ArticleDetailActivity.class).getStringExtra("id"));
        RecyclerView images = news.findViewHolderForAdapterPosition(1 + article).itemView.findViewById(R.id.rey_img);
        // Taps the second picture (position 1). The photo dialog numbers pictures from one, so the
        // counter must read "2/3".
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PhotoShowDialog && dialog.isShowing());
        // The dialog's layout is the content view's only child, and its second child is the
        // counter text.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("2/3", ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void articleCategoriesStripHighlightsTheCheckedOneAndReloadsTheListOnTap() {
        App.signIn();
        MainActivity main = home();
        // Row 1 of the home category grid opens the sort screen with the second category checked.
        // That category is cateId "2", as the list check below shows.
        App.clickRow(main.findViewById(R.id.rey_sort), 1);
        ArticleSortActivty sort = App.follow();
        RecyclerView strip = sort.findViewById(R.id.rey_sort);
        RecyclerView list = sort.findViewById(R.id.rey_list);
        assertEquals(Arrays.asList("开题报告", "文献综述", "论文写作", "格式排版", "答辩技巧"), titles(strip));
        assertEquals(Arrays.asList(false, true, false, false, false), highlighted(strip));
        List<String> second = ids("index/article", "cateId", "2");
        // The list loads asynchronously after the screen opens, so it is polled until it matches
        // category 2's first page.
        App.waitFor("category 2", () -> shown(list).equals(second));
        App.clickRow(strip, 0);
        assertEquals(Arrays.asList(true, false, false, false, false), highlighted(strip));
        List<String> all = ids("index/article", "cateId", "1");
        // Category 1 spans two pages. The list must hold both in server order once scrolling to
        // the end has pulled page 2.
        all.addAll(ids("index/article", "cateId", "1", "page", "2"));
        App.waitFor("all of category 1", () -> shown(scrollDown(list)).equals(all));
        refresh(sort.findViewById(R.id.ref_view));
        // Refreshing drops page 2 and shows only the first ten ids again, the size of a full first
        // page.
        App.waitFor("page 1 again", () -> shown(list).equals(all.subList(0, 10)));
        App.clickRow(list, 0);
        assertEquals(all.get(0), started(ArticleDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void articleDetailShowsTheArticleTogglesCollectAndOpensShare() {
        App.signIn();
        RecyclerView news = home().findViewById(R.id.rey_view);
        App.clickRow(news, 1 + find(news, item -> item.getVedio().isEmpty()));
        ArticleDetailActivity detail = App.follow();
        String id = detail.getIntent().getStringExtra("id");
        // The same detail call the screen makes, used to know what the page should contain.
        JSONObject served = App.call("ucenter/detail", "userAccessToken", App.token(), "id", id).getJSONObject("data");
        WebView web = detail.findViewById(R.id.web_count);
        // The HTML is loaded into the web view only after the detail answer arrives, so the test
        // waits for the first load.
        App.waitFor("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The screen builds its HTML from the answer's fields: bold title first, then author,
        // phone and QQ lines, and last the content with every "<img " widened to the full width.
        assertTrue(html.startsWith("<strong >" + served.getString("title") + "</strong>"));
        assertTrue(html.contains("作者&nbsp;&nbsp;" + served.getString("author")));
        assertTrue(html.contains("电话" + served.getString("phone") + " &nbsp;&nbsp;QQ" + served.getString("qq")));
        assertTrue(html.endsWith(served.getString("content").replace("<img ", "<img width=100% ")));
        // Collecting and uncollecting share one button. Each tap flips the state on the server,
        // shows a toast and swaps the icon resource, and the collect list is checked after each
        // flip.
        App.click(detail, R.id.ll_cillection);
        App.waitForToast("收藏成功");
        App.waitFor("collected icon", () -> icon(detail) == R.mipmap.shouch);
        assertEquals(Collections.singletonList(id), ids("ucenter/mycollect"));
        App.click(detail, R.id.ll_cillection);
        App.waitForToast("取消收藏成功");
        App.waitFor("uncollected icon", () -> icon(detail) == R.mipmap.shouc);
        assertTrue(ids("ucenter/mycollect").isEmpty());
        App.click(detail, R.id.ll_share);
        // Sharing hands the article's title and share link to ShareActivity as extras.
        Intent share = started(ShareActivity.class);
        assertEquals(served.getString("title"), share.getStringExtra("title"));
        assertEquals(served.getString("share_url"), share.getStringExtra("share_url"));
    }

    @Test
    public void articleSearchShowsHotWordsKeepsTheWordAndPagesItsArticles() {
        App.signIn();
        MainActivity main = home();
        App.click(main, R.id.edt_search);
        SearchArticleActivity search = App.follow();
        List<String> hot = App.call("index/keywords").getJSONArray("data").toJavaList(String.class);
        // Hot words appear in the server's order, one child view each, once the keywords call
        // answers.
        App.waitFor("hot words", () -> texts(search, R.id.fl_hot).equals(hot));
        App.type(search, R.id.edt_search, "开题报告");
        App.click(search, R.id.img_search);
        // The word enters the history row as soon as search is tapped, before the result screen is
        // followed.
        assertEquals(Collections.singletonList("开题报告"), texts(search, R.id.fl_history));
        SearchReaultActivity result = App.follow();
        List<String> all = ids("index/article", "keywords", "开题报告");
        all.addAll(ids("index/article", "keywords", "开题报告", "page", "2"));
        // Results take two pages. The size check proves the list went past the first ten, so the
        // second page really was loaded.
        App.waitFor("all matches", () -> shown(scrollDown(result.findViewById(R.id.rey_view))).equals(all));
        assertTrue(all.size() > 10);
        // A fresh search screen shows the same history, so the word was stored and not only shown.
        SearchArticleActivity again = App.open(SearchArticleActivity.class);
        assertEquals(Collections.singletonList("开题报告"), texts(again, R.id.fl_history));
    }

    @Test
    public void myCollectionsListTheCollectedArticlesNewestFirstPagedAndOpenTheDetail() {
        App.signIn();
        List<String> collected = ids("index/article", "cateId", "1");
        collected.addAll(ids("index/article", "cateId", "2"));
        for (String id : collected) {
            // Each collect call adds one article. The screen lists them newest first, hence the
            // reverse below.
            App.call("ucenter/collect", "userAccessToken", App.token(), "id", id);
        }
        Collections.reverse(collected);
        // Opens "My collections" from the My tab. Its list then has to be scrolled down until
        // every page has loaded.
        RecyclerView list = myEntry(R.id.tv_mycollect).findViewById(R.id.rey_view);
        App.waitFor("all collections", () -> shown(scrollDown(list)).equals(collected));
        App.clickRow(list, 0);
        assertEquals(collected.get(0), started(ArticleDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void myHistoryListsTheOpenedArticlesNewestFirstPagedAndOpensTheDetail() {
        App.signIn();
        List<String> opened = ids("index/article", "cateId", "1");
        opened.addAll(ids("index/article", "cateId", "4"));
        for (String id : opened) {
            // Fetching an article's detail records it in the user's history, so these calls fill
            // the history without opening any screen.
            App.call("ucenter/detail", "userAccessToken", App.token(), "id", id);
        }
        Collections.reverse(opened);
        RecyclerView list = myEntry(R.id.tv_myhistory).findViewById(R.id.rey_view);
        App.waitFor("all history", () -> shown(scrollDown(list)).equals(opened));
        // Row 2 of the history list is the third most recently opened article, opened[2] after the
        // reverse.
        App.clickRow(list, 2);
        assertEquals(opened.get(2), started(ArticleDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void videoPagePlaysTheVideoNamedByItsExtras() {
        String path = App.server().address() + "files/video/demo_video_1.mp4";
        // A 5000 ms clip that is ready at once. The shadow player only plays sources registered
        // with addMediaInfo, which the next lines do for this path.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
        // The first frame shows 100 ms in (the player counts as playing from then on).
        info.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        // The video screen is reached through its router path with the URL and title as extras, as
        // other screens launch it.
        ARouter.getInstance().build("/ui/ScanActivity").withString("path", path).withString("title", "演示视频").navigation();
        ScanActivity scan = App.follow();
        JzvdStd player = scan.findViewById(R.id.videoplayer);
        assertEquals(path, player.jzDataSource.getCurrentUrl().toString());
        assertEquals("演示视频", player.titleTextView.getText().toString());
        // The player's surface becomes available, as it does once a device has drawn the view.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 220);
        JZMediaSystem media = (JZMediaSystem) player.mediaInterface;
        App.waitFor("started", () -> media.mediaPlayer != null && media.mediaPlayer.isPlaying());
        // Moves past the 100 ms offset so the rendering-start event fires, which is when the
        // player's state turns to playing.
        App.later(100);
        App.waitFor("playing", () -> player.state == Jzvd.STATE_PLAYING);
    }

    // ---- rules ----

    @Test
    public void homeNewsPagesFromIndexThenHotStopsAtTheShortPageAndRefreshReloads() {
        // The first page comes from index/index's news. The next comes from index/hot with page 2,
        // and after it the list stops. The row after the last item must then be the "没有更多了"
        // footer, at position all.size() + 1 because of the leading row.
        App.signIn();
        MainActivity main = home();
        RecyclerView news = main.findViewById(R.id.rey_view);
        List<String> first = ids(App.call("index/index").getJSONObject("data").getJSONArray("news"));
        assertEquals(first, shown(news));
        List<String> all = new ArrayList<>(first);
        all.addAll(ids("index/hot", "page", "2"));
        App.waitFor("page 2", () -> shown(scrollDown(news)).equals(all));
        App.waitFor("last row", () -> scrollDown(news).findViewHolderForAdapterPosition(all.size() + 1) != null);
        assertEquals("没有更多了", ((TextView) news.findViewHolderForAdapterPosition(all.size() + 1).itemView).getText());
        for (int i = all.size() - 1; i >= 0; i--) {
            // Scrolling back up reuses rows; each row's grid shows only its own pictures (or the video's cover).
            int row = 1 + i;
            HomeM.NewsBean item = item(news, i);
            news.scrollToPosition(row);
            App.waitFor("row " + row, () -> news.findViewHolderForAdapterPosition(row) != null);
            RecyclerView.Adapter<?> grid = ((RecyclerView) news.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rey_img)).getAdapter();
            // A plain item's grid holds one cell per picture and a video item's holds one cell,
            // its cover. A missing adapter counts as zero cells.
            assertEquals(item.getVedio().isEmpty() ? item.getImg().size() : 1, grid == null ? 0 : grid.getItemCount());
        }
        // Pull-to-refresh must reload exactly the first page, dropping the hot page.
        refresh(main.findViewById(R.id.ref_view));
        App.waitFor("page 1 again", () -> shown(news).equals(first));
    }

    @Test
    public void moreAndShareTappedBeforeTheServerAnswersOpenNothing() {
        App.signIn();
        // Holding the stand-in server's lock keeps its answers back, as a slow network does.
        Object backend = ReflectionHelpers.getField(App.server(), "backend");
        MainActivity main;
        synchronized (backend) {
            main = App.main();
            App.click(main, R.id.ll_more);
            // "More" needs the home categories, and none have arrived inside the block, so the tap
            // must start nothing.
            assertNull(App.nextStarted());
        }
        RecyclerView news = main.findViewById(R.id.rey_view);
        // After the lock is released the home page fills: its leading row plus ten news rows.
        App.waitForRows(news, 11);
        App.clickRow(news, 1 + find(news, item -> item.getVedio().isEmpty()));
        synchronized (backend) {
            // The detail screen is followed while its own detail request is still held back, so
            // its share tap must also start nothing.
            App.click(App.follow(), R.id.ll_share);
            assertNull(App.nextStarted());
        }
    }

    @Test
    public void articleHistoryPutsTheWordFirstWithoutRepeatsKeepsTenAndClears() {
        App.signIn();
        SearchArticleActivity search = App.open(SearchArticleActivity.class);
        // An empty keyword only shows the toast: no result screen starts and no history entry is
        // made.
        App.click(search, R.id.img_search);
        assertEquals("请输入关键词", App.toast());
        assertTrue(App.nextStarted() == null && texts(search, R.id.fl_history).isEmpty());
        List<String> words = Arrays.asList("w0", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9", "w10", "w3");
        for (String word : words) {
            App.type(search, R.id.edt_search, word);
            App.click(search, R.id.img_search);
        }
        // History is newest first, holds at most ten words and keeps no repeats. After w0 to w10
        // it holds w10 down to w1, with w0 pushed out. Searching w3 again then moves w3 to the
        // front instead of adding a second copy.
        List<String> expected = Arrays.asList("w3", "w10", "w9", "w8", "w7", "w6", "w5", "w4", "w2", "w1");
        assertEquals(expected, texts(search, R.id.fl_history));
        assertEquals(expected, texts(App.open(SearchArticleActivity.class), R.id.fl_history));
        // Clearing empties both the shown row and the stored history, as the freshly opened screen
        // checks.
        App.click(search, R.id.btn_delete);
        assertTrue(texts(search, R.id.fl_history).isEmpty());
        assertTrue(texts(App.open(SearchArticleActivity.class), R.id.fl_history).isEmpty());
    }

    // ---- helpers ----

    /** The tabs of a signed-in user once the home page has its news. */
    private static MainActivity home() {
        // Eleven rows means the leading row plus a first page of ten news items.
        MainActivity main = App.main();
        App.waitForRows(main.findViewById(R.id.rey_view), 11);
        return main;
    }

    /** Opens an entry of the My tab and the screen it starts. */
    private static Activity myEntry(int id) {
        // Waits for the My tab before clicking the entry, since the entry's view lives in that
        // tab's fragment.
        MainActivity main = home();
        App.click(main, R.id.rb_my);
        App.waitFor("my tab", () -> shown(main) instanceof MyFragment);
        App.click(main, id);
        return App.follow();
    }

    /** The tab page on show (Glide adds a fragment of its own). */
    private static Fragment shown(MainActivity main) {
        // Returns the first non-hidden BaseFragment, or null when none is on show. The type check
        // skips fragments that are not tab pages.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** The next started activity, which must be of this type. */
    private static Intent started(Class<?> type) {
        // Each call consumes one started intent, so calls must follow the order in which the
        // screens were started.
        Intent intent = App.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Index of the only checked category passed to the sort screen, or -1. */
    @SuppressWarnings("unchecked")
    private static int checked(Intent intent) {
        // A category counts as checked when its isCheck is "1". The assertion inside the loop
        // fails if a second one is found.
        List<HomeM.CateBean> cates = (List<HomeM.CateBean>) intent.getSerializableExtra("data");
        int found = -1;
        for (int i = 0; i < cates.size(); i++) {
            if ("1".equals(cates.get(i).getIsCheck())) {
                assertEquals("one checked category", -1, found);
                found = i;
            }
        }
        return found;
    }

    /** Ids of the news items a list endpoint serves for this user. */
    private static List<String> ids(String api, String... fields) {
        // Fields are alternating names and values. The token pair is appended so every list is
        // fetched as the signed-in user.
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        all.addAll(Arrays.asList("userAccessToken", App.token()));
        return ids(list(api, all.toArray(new String[0])));
    }

    private static List<String> ids(JSONArray items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((JSONObject) item).getString("id"));
        }
        return ids;
    }

    private static JSONArray list(String api, String... fields) {
        // Every list endpoint used here wraps its items in data.list.
        return App.call(api, fields).getJSONObject("data").getJSONArray("list");
    }

    @SuppressWarnings("unchecked")
    private static List<HomeM.NewsBean> items(RecyclerView list) {
        // The news, collection and history lists all use a BaseQuickAdapter of NewsBean, so
        // reading its data gives the items without the extra leading and trailing rows.
        return ((BaseQuickAdapter<HomeM.NewsBean, ?>) list.getAdapter()).getData();
    }

    private static HomeM.NewsBean item(RecyclerView list, int index) {
        return items(list).get(index);
    }

    /**
     * Returns the data index of the first matching item, not its adapter position. Callers add one
     * before clicking.
     */
    private static int find(RecyclerView list, Predicate<HomeM.NewsBean> test) {
        for (int i = 0; i < items(list).size(); i++) {
            if (test.test(items(list).get(i))) {
                return i;
            }
        }
        // Fails the test outright when the loaded data holds no such item.
        throw new AssertionError("no such news item");
    }

    /** Ids of the news rows the list shows. */
    private static List<String> shown(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (HomeM.NewsBean item : items(list)) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** Scrolls to the last row, which asks for the next page while there is one. */
    private static RecyclerView scrollDown(RecyclerView list) {
        // Scrolling to the last adapter row brings the footer into view, which makes the list load
        // its next page if there is one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return list;
    }

    /** The pull-to-refresh gesture's callback. */
    private static void refresh(SwipeRefreshLayout layout) {
        // Calls the listener that the layout keeps in its private mListener field, as a completed
        // pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    private static List<String> titles(RecyclerView strip) {
        List<String> titles = new ArrayList<>();
        // Reads the category names from the strip adapter's data, in strip order.
        for (HomeM.CateBean cate : ((BaseQuickAdapter<HomeM.CateBean, ?>) strip.getAdapter()).getData()) {
            titles.add(cate.getName());
        }
        return titles;
    }

    /** Whether each strip row shows the checked colour. */
    private static List<Boolean> highlighted(RecyclerView strip) {
        List<Boolean> marks = new ArrayList<>();
        int checked = strip.getResources().getColor(R.color.bg_title);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            int index = i;
            // A RecyclerView only binds rows in view, so each row is scrolled into view and waited
            // for before its colour is read.
            strip.scrollToPosition(i);
            App.waitFor("strip row " + i, () -> strip.findViewHolderForAdapterPosition(index) != null);
            TextView name = strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title_name);
            // A row counts as highlighted when its title uses the bg_title colour.
            marks.add(name.getCurrentTextColor() == checked);
        }
        return marks;
    }

    private static List<String> texts(Activity activity, int id) {
        // Every child of the group must be a TextView, or the cast fails.
        ViewGroup group = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(ArticleDetailActivity detail) {
        View view = detail.findViewById(R.id.img_cillection);
        // Compares the resource the background drawable was created from, so the test can tell the
        // collected icon from the uncollected one. Without a background it yields 0.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
