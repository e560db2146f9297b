/*
 * Exercises the My tab and the screens it opens, comparing what they show with the server's
 * answers fetched through App.call with the user's token. Screens are opened by clicking and then
 * following the started activity with openFrom. System results such as a gallery pick are fed in
 * through Robolectric shadows. Points are earned by registering new users with the signed-in
 * user's invite code, which also grows the paged points detail list.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.garvalio.xielunwen.activity.AboutActivity;
import com.garvalio.xielunwen.activity.AppShareActivity;
import com.garvalio.xielunwen.activity.ChangeNameActivity;
import com.garvalio.xielunwen.activity.ChangePhoneActivity;
import com.garvalio.xielunwen.activity.MyCodeActivity;
import com.garvalio.xielunwen.activity.MyCollectionActivity;
import com.garvalio.xielunwen.activity.MyFileActivity;
import com.garvalio.xielunwen.activity.MyHistoryActivity;
import com.garvalio.xielunwen.activity.MyInfoActivity;
import com.garvalio.xielunwen.activity.MyJiFenActivity;
import com.garvalio.xielunwen.activity.MyMouldActicity;
import com.garvalio.xielunwen.activity.SettingActivity;
import com.garvalio.xielunwen.bean.ScoreM;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The My tab and the screens it opens: profile, nickname, points, about and the invite QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void myTabShowsInfoAndOpensEachEntry() {
        App.signIn();
        JSONObject info = info();
        MainActivity main = myTab();
        // Name, score text and code on the tab match the server's info for the new user, who
        // starts with 20 points.
        App.waitFor("info", () -> App.text(main, R.id.tv_name).equals(info.getString("username")));
        assertEquals("积分 20", App.text(main, R.id.tv_jifen));
        assertEquals(info.getString("code"), App.text(main, R.id.tv_myycode));
        ImageView avatar = main.findViewById(R.id.imageView);
        App.waitFor("avatar", () -> avatar.getDrawable() != null);
        // rows and screens are parallel arrays: each row id must start the screen class at the
        // same index.
        int[] rows = {R.id.tv_myinfo, R.id.tv_myjifen, R.id.tv_mycollect, R.id.tv_myhistory, R.id.tv_mymuban,
                R.id.tv_myfile, R.id.tv_myshare, R.id.tv_myycode, R.id.tv_myabout, R.id.tv_mysetting};
        Class<?>[] screens = {MyInfoActivity.class, MyJiFenActivity.class, MyCollectionActivity.class,
                MyHistoryActivity.class, MyMouldActicity.class, MyFileActivity.class, AppShareActivity.class,
                MyCodeActivity.class, AboutActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            App.click(main, rows[i]);
            assertEquals(screens[i].getName(), App.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void myInfoUploadsPickedAvatarAndOpensChangeScreens() throws Exception {
        // signIn returns the phone the account was registered with.
        String phone = App.signIn();
        String name = info().getString("username");
        Activity info = openFrom(myTab(), R.id.tv_myinfo);
        App.waitFor("info", () -> App.text(info, R.id.tv_phone).equals(phone));
        assertEquals(name, App.text(info, R.id.tv_name));
        ImageView head = info.findViewById(R.id.img_head);
        App.waitFor("avatar", () -> head.getDrawable() != null);
        App.click(info, R.id.ll_head);
        Intent pick = App.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG as the stream the resolver returns for this URI, so the activity reads
        // these bytes as the picked image.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // Delivers the pick result to the activity the way the gallery would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        App.waitForToast("头像上传成功");
        String img = info().getString("img");
        // The server stores the upload under uploads/ at its own address.
        assertTrue(img.startsWith(App.server().address() + "uploads/"));
        // The stored file equals the picked PNG byte for byte, so png() must produce the same
        // bytes on each call.
        assertArrayEquals(png(), fetch(img));
        App.click(info, R.id.ll_name);
        Intent rename = App.nextStarted();
        assertEquals(ChangeNameActivity.class.getName(), rename.getComponent().getClassName());
        // The rename screen gets the current name in the "name" extra.
        assertEquals(name, rename.getStringExtra("name"));
        App.click(info, R.id.ll_phone);
        assertEquals(ChangePhoneActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changedNicknameShowsOnMyTab() {
        App.signIn();
        // Built through a controller so the test can pause and resume it later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        App.click(main.get(), R.id.rb_my);
        // Runs what the tab switch posted, so tv_myinfo is on screen.
        App.later(0);
        Activity info = openFrom(main.get(), R.id.tv_myinfo);
        App.waitFor("info", () -> !App.text(info, R.id.tv_name).isEmpty());
        Activity change = openFrom(info, R.id.ll_name);
        // An empty nickname is refused with a toast.
        App.click(change, R.id.btn_register);
        assertEquals("请填写昵称", App.toast());
        App.type(change, R.id.edt_code, "新昵称");
        App.click(change, R.id.btn_register);
        App.waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // Resuming the main screen reloads the info, which must now show the new name.
        main.pause().resume();
        App.waitFor("new name", () -> App.text(main.get(), R.id.tv_name).equals("新昵称"));
    }

    @Test
    public void pointsShowScoreRuleAndPagedDetails() throws Exception {
        App.signIn();
        String code = info().getString("code");
        // Each registration with the code credits the inviter.
        for (int i = 0; i < 11; i++) {
            invite(code);
        }
        Activity points = openFrom(myTab(), R.id.tv_myjifen);
        // 20 at signup plus 10 for each of the 11 invites gives 130.
        App.waitFor("score", () -> App.text(points, R.id.tv_score).equals("130"));
        String rule = App.call("ucenter/rule").getString("data");
        App.waitFor("rule", () -> App.text(points, R.id.tv_rule).equals(rule));
        Activity details = openFrom(points, R.id.tv_detail);
        RecyclerView list = details.findViewById(R.id.rey_view);
        // 11 invites plus the signup bonus make 12 entries, newest first.
        List<ScoreM> rows = loadAll(list, 12);
        assertEquals("邀请好友", rows.get(0).getMemo());
        assertEquals("注册赠送", rows.get(11).getMemo());
        // A 13th entry, made after the list loaded, appears only after a refresh.
        String last = invite(code);
        // Pull to refresh: the layout's own listener, as a drag would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(details.findViewById(R.id.ref_view))).onRefresh();
        rows = loadAll(list, 13);
        // The newest entry's second memo ends with the invited phone from index 7 on, followed by
        // a fixed word.
        assertTrue(rows.get(0).getMemo1().endsWith(last.substring(7) + "注册"));
    }

    @Test
    public void aboutShowsServerTextWithoutCollectBar() {
        App.signIn();
        Activity about = openFrom(myTab(), R.id.tv_myabout);
        WebView web = about.findViewById(R.id.web_count);
        App.waitFor("about", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The web view's loaded HTML is exactly the server's about text.
        assertEquals(App.call("ucenter/about").getString("data"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The collect bar in this layout is hidden on the about screen.
        assertEquals(View.GONE, about.findViewById(R.id.ll_place).getVisibility());
    }

    @Test
    public void inviteRowShowsQrCodeFromServer() {
        App.signIn();
        Activity qr = openFrom(myTab(), R.id.tv_myycode);
        ImageView image = qr.findViewById(R.id.img_code);
        // Picasso hands decoded images over in batches, 200 ms apart on the looper clock.
        App.waitFor("QR image", () -> {
            App.later(200);
            return image.getDrawable() instanceof BitmapDrawable;
        });
        // The server's QR image decodes to a bitmap 300 pixels wide.
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    private static JSONObject info() {
        return App.call("ucenter/info", "userAccessToken", App.token()).getJSONObject("data");
    }

    private static MainActivity myTab() {
        MainActivity main = App.main();
        App.click(main, R.id.rb_my);
        // Runs tasks posted by the tab switch, so the tab's views exist.
        App.later(0);
        return main;
    }

    private static <T extends Activity> T openFrom(Activity activity, int id) {
        App.click(activity, id);
        // The activity type is inferred from the caller's variable.
        return App.follow();
    }

    /** Registers a new user with this invite code; returns the new user's phone. */
    private static String invite(String code) {
        String phone = App.newPhone();
        // Requests a code of type "1", then registers with the code the test server issued for
        // that phone and type; pcode carries the inviter's code.
        App.call("login/getsms", "phone", phone, "type", "1");
        App.call("login/register", "phone", phone, "code", App.server().smsCode(phone, "1"), "password", "abc123",
                "username", "好友", "levelId", "1", "pcode", code);
        return phone;
    }

    /** Scrolls to the end until the list holds this many entries and says there are no more. */
    @SuppressWarnings("unchecked")
    private static List<ScoreM> loadAll(RecyclerView list, int entries) {
        App.waitFor(entries + " entries and the end", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Data fill positions 0 to entries-1, so position entries is the footer and must read
            // the end text; fewer items or a page still pending fail the check.
            RecyclerView.ViewHolder end = list.findViewHolderForAdapterPosition(entries);
            return end != null && "没有更多了".equals(((android.widget.TextView) end.itemView).getText().toString());
        });
        List<ScoreM> rows = ((com.garvalio.xielunwen.adapter.ScoreAdapter) list.getAdapter()).getData();
        // Exactly this many, not more.
        assertEquals(entries, rows.size());
        return rows;
    }

    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** A small PNG, as a gallery would hand over. */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4×4 RGB image, all black since no pixel is set, encoded as PNG.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
