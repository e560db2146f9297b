/*
 * Exercises the two share screens, one opened from an article and one for the app itself, by
 * clicking their buttons and watching what starts, what toasts and whether the sheet finishes.
 * With the com.tencent.mobileqq package installed, a share starts an intent to that package
 * carrying the title and link, which qqIntent consumes and checks. Without it, those buttons start
 * nothing and the sheet closes. The article sheet finishes only once a result comes back, while
 * the app sheet finishes right after the tap. Cancel and taps outside close either sheet.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.garvalio.xielunwen.activity.AppShareActivity;
import com.garvalio.xielunwen.activity.ArticleDetailActivity;
import com.garvalio.xielunwen.activity.ShareActivity;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheets: an article's (ShareActivity) and the app's (AppShareActivity), through WeChat's SDK and the QQ
 * stand-in, with and without those apps on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The link the app sheet hands over for the app itself.
     */
    private static final String APP_LINK = "http://a.app.qq.com/o/simple.jsp?pkgname=com.garvalio.xielunwen";

    @Test
    public void articleAndAppSheetsHandTitleAndLinkToQq() {
        installQq();
        App.signIn();
        MainActivity main = App.main();
        RecyclerView news = main.findViewById(R.id.rey_view);
        App.waitForRows(news, 11);
        // Row 1 is the first news item, just past the leading row.
        App.clickRow(news, 1);
        ArticleDetailActivity detail = App.follow();
        JSONObject article = App.call("ucenter/detail", "userAccessToken", App.token(),
                "id", detail.getIntent().getStringExtra("id")).getJSONObject("data");
        WebView web = detail.findViewById(R.id.web_count);
        App.waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        App.click(detail, R.id.ll_share);
        Activity sheet = App.follow();
        App.click(sheet, R.id.tv_qq);
        Intent qq = qqIntent(article.getString("title"), article.getString("share_url"));
        // The article sheet waits for the share's result and finishes only when it is delivered.
        assertFalse(sheet.isFinishing());
        shadowOf(sheet).receiveResult(qq, Activity.RESULT_OK, new Intent());
        assertTrue(sheet.isFinishing());

        App.click(main, R.id.rb_my);
        App.waitFor("my tab", () -> main.findViewById(R.id.tv_myshare) != null);
        App.click(main, R.id.tv_myshare);
        Activity appSheet = App.follow();
        App.click(appSheet, R.id.tv_qqq);
        // The app sheet's intent is checked for the app name and link. That sheet has already
        // finished without waiting for a result.
        qqIntent("写论文", APP_LINK);
        assertTrue(appSheet.isFinishing());
    }

    @Test
    public void weChatWithoutWeChatClosesEachSheetWithItsMessage() {
        // Counts the toasts expected so far: each of the four clicks must add exactly one.
        int toasts = 0;
        for (int button : new int[]{R.id.tv_weixin, R.id.tv_pengyou}) {
            for (Activity sheet : new Activity[]{articleSheet(), App.open(AppShareActivity.class)}) {
                App.click(sheet, button);
                assertTrue(sheet.isFinishing());
                assertEquals(++toasts, ShadowToast.shownToastCount());
                assertEquals("您还未安装微信客户端", App.toast());
            }
        }
    }

    @Test
    public void qqWithoutQqClosesEachSheet() {
        for (int button : new int[]{R.id.tv_qq, R.id.tv_qqq}) {
            for (Activity sheet : new Activity[]{articleSheet(), App.open(AppShareActivity.class)}) {
                App.click(sheet, button);
                assertTrue(sheet.isFinishing());
                // With the package absent, the button closes the sheet without starting anything.
                assertEquals(null, App.nextStarted());
            }
        }
    }

    @Test
    public void cancelAndTapOutsideCloseEachSheet() {
        for (int button : new int[]{R.id.tv_cancle, R.id.view_out}) {
            for (Activity sheet : new Activity[]{articleSheet(), App.open(AppShareActivity.class)}) {
                App.click(sheet, button);
                assertTrue(sheet.isFinishing());
            }
        }
    }

    private static ShareActivity articleSheet() {
        // Opens the article sheet directly with fixed extras, without signing in or fetching an
        // article.
        return App.open(new Intent(App.app(), ShareActivity.class).putExtra("title", "标题").putExtra("share_url", "http://x/share/1.html"));
    }

    /** Puts QQ on the device. */
    private static void installQq() {
        // Registers a package named com.tencent.mobileqq, with an ApplicationInfo of the same
        // name, in Robolectric's package manager.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(App.app().getPackageManager()).installPackage(qq);
    }

    /** The share QQ was asked to do, which must carry this title and link. */
    private static Intent qqIntent(String title, String link) {
        // Consumes the next started intent, so it must be called right after the share tap.
        Intent intent = App.nextStarted();
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(link, intent.getStringExtra("targetUrl"));
        return intent;
    }
}
