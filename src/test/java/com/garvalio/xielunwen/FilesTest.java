/*
 * Drives the literature and file screens end to end under Robolectric. Each test signs in or opens
 * an activity through the App helpers, taps views, and checks the intents started, the toasts
 * shown and the rows the adapters hold. Paged lists are loaded by scrolling with scrollToEnd until
 * load-more has fetched enough, and the last adapter position is the footer text that ends paging.
 * Test files are written straight into the LunWen folder resolved by DownLoadFileUtils, where
 * downloads land and which the download manager lists. Pull-to-refresh is run by calling the
 * SwipeRefreshLayout's private listener through reflection.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.xielunwen.activity.CheckArticleActivity;
import com.garvalio.xielunwen.activity.FileDownActivity;
import com.garvalio.xielunwen.activity.FileOpenActivity;
import com.garvalio.xielunwen.activity.MyFileActivity;
import com.garvalio.xielunwen.activity.MyFileListActivity;
import com.garvalio.xielunwen.activity.OtherActivity;
import com.garvalio.xielunwen.activity.SearchActivity;
import com.garvalio.xielunwen.bean.FileDownListM;
import com.garvalio.xielunwen.bean.MyFileM;
import com.garvalio.xielunwen.testing.App;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Literature and files: plagiarism-check sites, literature sites, the own library, file search, the download
 * manager over the LunWen folder and the file preview.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /**
     * The chat URI the service contact must start.
     */
    private static final String QQ = "mqqwpa://im/chat?chat_type=wpa&uin=800012345";

    @Test
    public void checkSitesPageRefreshAndHandTheirQQNumbersToQQ() {
        // Home category 5 leads to the plagiarism-check site list.
        CheckArticleActivity check = App.open(home(5));
        assertEquals("论文查重", App.text(check, R.id.tv_title));
        RecyclerView list = check.findViewById(R.id.rey_view);
        // Twelve data rows need a second page, so the footer read next shows the end text only
        // after load-more has run.
        scrollToEnd(list, 12);
        assertEquals("没有更多了", lastRowText(list));
        list.scrollToPosition(0);
        refresh(check.findViewById(R.id.ref_view));
        // The adapter count includes the footer row, so 11 items stand for the reloaded first page
        // plus the footer, with page 2's rows gone.
        App.waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("知网查重", ((FileDownListM.ListBean) data(list).get(0)).getTitle());
        // Rows 3 and 1 give different URIs, so each intent is built from the tapped row's own
        // data.
        App.clickRow(list, 3);
        Intent qq = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800020004", qq.getDataString());
        App.clickRow(list, 1);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800020002", App.nextStarted().getDataString());
    }

    @Test
    public void literatureSitesOpenAsWebPagesContactCallsQQFooterOpensLibrary() {
        // Only create() runs here, so whatever the activity loads in its later lifecycle steps is
        // not there yet when the contact is tapped.
        ActivityController<FileDownActivity> controller = Robolectric.buildActivity(FileDownActivity.class, home(6)).create();
        App.click(controller.get(), R.id.ll_lianxi);
        assertNull("no service before the list has loaded", App.nextStarted());
        // With the lifecycle finished the site list loads, and the same tap now starts the chat.
        FileDownActivity down = controller.start().resume().visible().get();
        RecyclerView sites = down.findViewById(R.id.rey_view);
        App.waitForRows(sites, 6);
        App.click(down, R.id.ll_lianxi);
        assertEquals(QQ, App.nextStarted().getDataString());
        App.clickRow(sites, 1);
        // Row 1 opens a web page screen titled with the site's name and pointed at that site's
        // page on the test server.
        OtherActivity page = App.follow();
        assertEquals("万方数据", App.text(page, R.id.tv_title));
        assertEquals(base() + "files/page/site_wanfang.html",
                shadowOf((WebView) page.findViewById(R.id.web_count)).getLastLoadedUrl());
        // The tv_down_name view in the last row opens the library instead of a web page, with an
        // empty keyword, which lists every file.
        clickIn(sites, 5, R.id.tv_down_name);
        Intent library = App.nextStarted();
        assertEquals(MyFileListActivity.class.getName(), library.getComponent().getClassName());
        assertEquals("", library.getStringExtra("keyword"));
    }

    @Test
    public void libraryPagesDownloadsTheTappedFileAndSearchesTheTypedWord() throws Exception {
        // Same path as the previous test up to the library, which is followed into this time.
        FileDownActivity down = App.open(home(6));
        RecyclerView sites = down.findViewById(R.id.rey_view);
        App.waitForRows(sites, 6);
        clickIn(sites, 5, R.id.tv_down_name);
        MyFileListActivity library = App.follow();
        RecyclerView list = library.findViewById(R.id.rey_view);
        scrollToEnd(list, 12);
        assertEquals("没有更多了", lastRowText(list));
        // Tapping row 0 downloads that file into LunWen under its title.
        App.clickRow(list, 0);
        File file = new File(lunWen(), "财务管理与企业经济效益.docx");
        App.waitFor("the file", file::exists);
        // A .docx is a zip archive, whose bytes begin with "PK"; ISO-8859-1 maps each byte to
        // exactly one char, so the prefix check compares raw bytes.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("PK"));
        App.waitForToast("下载成功");
        // Searching inside the library replaces the list with the matches: 4 titles containing the
        // typed word.
        App.type(library, R.id.edt_search, "管理");
        App.click(library, R.id.img_search);
        App.waitFor("4 files", () -> data(list).size() == 4);
        for (Object row : data(list)) {
            assertTrue(((MyFileM) row).getTitle().contains("管理"));
        }
    }

    @Test
    public void librarySearchPagesOnForTheSearchedWordNotTheOpeningOne() {
        App.server();
        SearchActivity search = App.open(SearchActivity.class);
        App.type(search, R.id.edt_search, "管理");
        App.click(search, R.id.img_search);
        // The search screen hands the typed word to the library as its keyword.
        MyFileListActivity library = App.follow();
        RecyclerView list = library.findViewById(R.id.rey_view);
        App.waitFor("4 files", () -> data(list).size() == 4);
        // An empty search box lists every file; page 2 must be of that search too.
        App.click(library, R.id.img_search);
        // Paging to 12 rows works only if page 2 is requested for the empty search; the opening
        // word's 4 matches could never reach 12.
        scrollToEnd(list, 12);
        assertEquals("没有更多了", lastRowText(list));
    }

    @Test
    public void fileSearchShowsHotWordsKeepsHistoryAndOpensLibraryWithTheWord() {
        App.server();
        SearchActivity search = App.open(SearchActivity.class);
        FlexboxLayout hot = search.findViewById(R.id.fl_hot);
        // Five hot words are expected from the server.
        App.waitFor("hot words", () -> hot.getChildCount() == 5);
        // An empty box gives a prompt toast and starts nothing.
        App.click(search, R.id.img_search);
        assertEquals("请输入搜索内容", App.toast());
        assertNull(App.nextStarted());
        // A hot word opens the library with that word directly.
        hot.getChildAt(2).performClick();
        assertEquals("计算机", keyword(App.nextStarted()));
        // Three typed searches with one repeat, so the history should end up with two distinct
        // words.
        for (String word : new String[]{"医学", "经济", "医学"}) {
            App.type(search, R.id.edt_search, word);
            App.click(search, R.id.img_search);
            assertEquals(word, keyword(App.nextStarted()));
        }
        SearchActivity again = App.open(SearchActivity.class);
        FlexboxLayout history = again.findViewById(R.id.fl_history);
        // Two entries, most recent first: the repeated word moved to the front instead of being
        // listed twice, and the hot-word tap left no entry.
        assertEquals(2, history.getChildCount());
        assertEquals("医学", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(1).performClick();
        assertEquals("经济", keyword(App.nextStarted()));
        // A fresh SearchActivity is checked because the clearing must outlast this screen.
        App.click(again, R.id.btn_delete);
        assertEquals(0, App.open(SearchActivity.class).<FlexboxLayout>findViewById(R.id.fl_history).getChildCount());
    }

    @Test
    public void downloadManagerListsLunWenFilesOpensAndDeletesThem() throws Exception {
        // Created before the screen opens, so the first listing already holds it.
        File pdf = lunWenFile("开题报告.pdf");
        App.signIn();
        MainActivity main = App.main();
        App.click(main, R.id.rb_my);
        // The My tab's views exist only once its content is shown, so the tap waits for tv_myfile.
        App.waitFor("my tab", () -> main.findViewById(R.id.tv_myfile) != null);
        App.click(main, R.id.tv_myfile);
        MyFileActivity files = App.follow();
        RecyclerView list = files.findViewById(R.id.rey_view);
        App.waitForRows(list, 1);
        View row = row(list, 0);
        assertEquals("开题报告.pdf", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row's time is the file's last-modified time, formatted with this pattern in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(pdf.lastModified()),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The share icon opens the file with ACTION_VIEW, a file URI and a MIME type chosen from
        // the extension.
        clickIn(list, 0, R.id.img_share);
        Intent view = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(pdf), view.getData());
        // Delete removes the file on disk, toasts and relists; with no files left the adapter has
        // no rows at all.
        clickIn(list, 0, R.id.img_delete);
        assertFalse(pdf.exists());
        assertEquals("删除成功", App.toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void openPicksTheViewerByFileNameAndToastsWhenNoAppCanOpen() throws Exception {
        // One file for each extension whose viewer type is checked; d.txt has none.
        for (String name : new String[]{"a.ppt", "b.doc", "c.xls", "d.txt"}) {
            lunWenFile(name);
        }
        // Index i holds the expected type for the file whose name starts with the i-th letter of
        // "abcd"; null means no intent is started.
        List<String> types = Arrays.asList("application/vnd.ms-powerpoint", "application/msword",
                "application/vnd.ms-excel", null);
        RecyclerView list = App.open(MyFileActivity.class).findViewById(R.id.rey_view);
        App.waitForRows(list, 4);
        for (int i = 0; i < 4; i++) {
            clickIn(list, i, R.id.img_share);
            Intent view = App.nextStarted();
            // The list order need not match creation order, so the row's name picks its entry: for
            // "c.xls" the letter c is index 2, giving the Excel type. The rows' data are the file
            // names themselves.
            String expected = types.get("abcd".indexOf(((String) data(list).get(i)).charAt(0)));
            assertEquals(expected, view == null ? null : view.getType());
        }
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent, as on a device with no viewer.
        shadowOf(App.app()).checkActivities(true);
        // The row is found by name for the same ordering reason.
        clickIn(list, data(list).indexOf("b.doc"), R.id.img_share);
        assertEquals("没有找到打开该文件的应用程序", App.toast());
    }

    @Test
    public void deletingAFileAlreadyGoneOnlyRelists() throws Exception {
        // Both files exist when the list loads; one is then removed behind the screen's back.
        File gone = lunWenFile("a.pdf");
        lunWenFile("b.doc");
        RecyclerView list = App.open(MyFileActivity.class).findViewById(R.id.rey_view);
        App.waitForRows(list, 2);
        int row = data(list).indexOf("a.pdf");
        assertTrue(gone.delete());
        clickIn(list, row, R.id.img_delete);
        // Deleting a file that is already gone shows no toast, and the list is reread from the
        // folder.
        assertNull(App.toast());
        assertEquals(Arrays.asList("b.doc"), data(list));
    }

    @Test
    public void filePreviewHandsTheFileToTheReaderViewInRlFile() throws Exception {
        File pdf = lunWenFile("预览.pdf");
        // The file to preview is passed in the "path" extra.
        FileOpenActivity open = App.open(new Intent(App.app(), FileOpenActivity.class).putExtra("path", pdf.getPath()));
        assertEquals("文件预览", App.text(open, R.id.tv_title));
        RelativeLayout file = open.findViewById(R.id.rl_file);
        // The activity puts exactly one child into rl_file: the reader view.
        assertEquals(1, file.getChildCount());
        assertTrue(file.getChildAt(0) instanceof TbsReaderView);
        // Without the X5 core the reader declines the file's type, so it is not opened.
        assertEquals("not supported by:pdf", ShadowLog.getLogsForTag(TbsReaderView.TAG).get(0).msg);
    }

    /** Signs in, opens the tabs and taps the home category at this position; returns the started intent. */
    private static Intent home(int category) {
        App.signIn();
        MainActivity main = App.main();
        RecyclerView sort = main.findViewById(R.id.rey_sort);
        // Waiting for all eight categories means the grid has loaded before a position is tapped.
        App.waitForRows(sort, 8);
        App.clickRow(sort, category);
        return App.nextStarted();
    }

    private static String base() {
        // Base URL of the test server, read from a system property; OtherActivity's loaded URL is
        // expected under it.
        return System.getProperty("xielunwen.server");
    }

    private static File lunWen() {
        return new File(DownLoadFileUtils.customLocalStoragePath("LunWen"));
    }

    /**
     * Writes the name's own UTF-8 bytes, so the file is non-empty with known content; an existing
     * file of the same name is overwritten.
     */
    private static File lunWenFile(String name) throws Exception {
        File file = new File(lunWen(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    private static String keyword(Intent intent) {
        // Fails the test when the intent targets any other screen, so callers get back only a
        // library keyword.
        assertEquals(MyFileListActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    private static List<?> data(RecyclerView list) {
        // getData holds only the loaded items, without the footer that the adapter's item count
        // includes.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Scrolls to the end of the list until it holds this many items (load-more asks for the pages). */
    private static void scrollToEnd(RecyclerView list, int items) {
        App.waitFor(items + " items", () -> {
            // Scrolling to the last position, the footer, is what prompts the next page; the check
            // counts data items only, so the footer never counts toward the target.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return data(list).size() >= items;
        });
    }

    private static String lastRowText(RecyclerView list) {
        // row() scrolls and waits first, so the footer's view is bound when its text is read.
        return ((TextView) row(list, list.getAdapter().getItemCount() - 1)).getText().toString();
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A holder exists only once the RecyclerView has laid the row out after the scroll.
        App.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickIn(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** Pulls to refresh, as the user's swipe does. */
    private static void refresh(SwipeRefreshLayout layout) {
        try {
            // The listener is a private field of the support library class; calling it runs the
            // screen's refresh code with no drag gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // If the field is missing the test fails with the reflection error as its cause.
            throw new AssertionError(e);
        }
    }
}
