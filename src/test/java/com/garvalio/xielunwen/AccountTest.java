/*
 * End-to-end Robolectric tests of the account screens against the test server held by App:
 * register, log in, forgotten password, and changing phone or password from the My tab. SMS codes
 * are read back from the server by phone and type: 1 for register, 2 for forgotten password, 3 for
 * changing the password in settings, 4 for changing the phone. Validation is checked by the toast
 * right after a click, and settle() then confirms that no later toast from a request replaced it.
 * openFrom follows the activity each click starts; logIn ends every successful path by checking,
 * through ucenter/info, that the token belongs to the phone.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.garvalio.xielunwen.activity.LoginActivity;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Accounts: register, log in, forgotten password, and changing phone or password from the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void newUserRegistersThenLogsInFromLauncher() {
        // The controller is kept so that pause and resume can be driven after the register screen
        // finishes.
        ActivityController<LoginActivity> login = launcher();
        Activity reg = openFrom(login.get(), R.id.tv_register);
        String phone = App.newPhone();
        shadowOf(degreePicker(reg)).clickOnItem(0);
        // An empty invite code: registering without an inviter.
        fillRegister(reg, phone, "");
        App.click(reg, R.id.btn_register);
        App.waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        // After pause and resume, the login fields must show the new account's phone and password.
        login.pause().resume();
        assertEquals(phone, App.text(login.get(), R.id.tv_phone));
        assertEquals("abc123", App.text(login.get(), R.id.tv_pwd));
        logIn(login.get(), phone, "abc123");
    }

    @Test
    public void screensToastServerRefusals() {
        String taken = App.register();
        LoginActivity login = launcher().get();
        Activity reg = openFrom(login, R.id.tv_register);
        shadowOf(degreePicker(reg)).clickOnItem(0);
        // Asking for a code for a registered number is refused before the form is filled.
        App.type(reg, R.id.edt_phone, taken);
        App.click(reg, R.id.btn_get_code);
        App.waitForToast("该手机号已注册");
        String phone = App.newPhone();
        fillRegister(reg, phone, "");
        // Types a six-digit code sure to differ from the one the server sent.
        App.type(reg, R.id.tv_phone, "123456".equals(App.server().smsCode(phone, "1")) ? "654321" : "123456");
        App.click(reg, R.id.btn_register);
        App.waitForToast("验证码错误");
        // 61000 ms is longer than the 60 s countdown, so the enabled check in fillRegister passes
        // for the next request.
        App.later(61000); // the sent code leaves the countdown running
        // The same phone with an invite code that does not exist.
        fillRegister(reg, phone, "NOSUCH");
        App.click(reg, R.id.btn_register);
        App.waitForToast("邀请码不存在");
        // The login activity is still there under the register screen and is used directly.
        App.type(login, R.id.tv_phone, taken);
        App.type(login, R.id.tv_pwd, "abc999");
        App.click(login, R.id.btn_login);
        App.waitForToast("密码错误");
        // The failed login started no activity.
        assertNull(App.nextStarted());
    }

    @Test
    public void loginChecksEachFieldBeforeSendingThenOpensMain() {
        String phone = App.register();
        LoginActivity login = launcher().get();
        // Each row is phone, password and expected toast. The toast is read at once after the
        // click, so each check happens before any request; "1380000" has only 7 digits.
        String[][] tries = {{"", "abc123", "请输入手机号"}, {"1380000", "abc123", "手机号格式错误"},
                {phone, "", "请输入密码"}, {phone, "abc", "密码格式错误"}};
        for (String[] t : tries) {
            App.type(login, R.id.tv_phone, t[0]);
            App.type(login, R.id.tv_pwd, t[1]);
            App.click(login, R.id.btn_login);
            assertEquals(t[2], App.toast());
        }
        // After the wait the last validation toast is still shown, so no request answered.
        settle();
        assertEquals("密码格式错误", App.toast());
        logIn(login, phone, "abc123");
    }

    @Test
    public void registerPicksDegreeCountsDownAndCreditsInviter() {
        App.signIn();
        // The signed-in user's invite code, read through ucenter/info with the current token.
        String code = App.call("ucenter/info", "userAccessToken", App.token()).getJSONObject("data").getString("code");
        Activity reg = openFrom(launcher().get(), R.id.tv_register);
        AlertDialog picker = degreePicker(reg);
        // The degree names in the order the server gives them.
        assertArrayEquals(new CharSequence[]{"本科", "硕士", "博士", "专科"}, shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(1);
        assertEquals("硕士", App.text(reg, R.id.tv_rank));
        String phone = App.newPhone();
        fillRegister(reg, phone, code);
        App.click(reg, R.id.btn_register);
        App.waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        // The inviter's score is "30" after the invite is used.
        assertEquals("30", App.call("ucenter/info", "userAccessToken", App.token()).getJSONObject("data").getString("score"));
    }

    @Test
    public void registerChecksItsFieldsInOrderBeforeSending() {
        Activity reg = openFrom(launcher().get(), R.id.tv_register);
        // fields and values run in parallel, with one less entry than toasts: after each toast the
        // next field is filled. For example, "12345" gets the code-format toast and "123456"
        // passes, and "abc" fails the password check while "abc123" passes. The eighth toast asks
        // for a degree, which is never picked.
        int[] fields = {R.id.edt_nicheng, R.id.edt_phone, R.id.edt_phone, R.id.tv_phone, R.id.tv_phone, R.id.edt_pwd,
                R.id.edt_pwd};
        String[] values = {"新用户", "1380000", App.newPhone(), "12345", "123456", "abc", "abc123"};
        String[] toasts = {"请输入昵称", "请输入手机号", "手机号格式错误", "请输入验证码", "验证码格式错误", "请输入密码",
                "密码格式错误", "请选择学位信息"};
        for (int i = 0; i < toasts.length; i++) {
            App.click(reg, R.id.btn_register);
            assertEquals(toasts[i], App.toast());
            if (i < fields.length) {
                App.type(reg, fields[i], values[i]);
            }
        }
        // Even after the wait, the degree toast remains and the screen stays open.
        settle();
        assertEquals("请选择学位信息", App.toast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithType2Code() {
        String phone = App.register();
        ActivityController<LoginActivity> login = launcher();
        Activity forget = openFrom(login.get(), R.id.tv_forget);
        // A fresh phone has no account, so the type-2 request is refused.
        App.type(forget, R.id.edt_phone, App.newPhone());
        App.click(forget, R.id.btn_forget_code);
        App.waitForToast("该手机号未注册");
        assertTrue(forget.findViewById(R.id.btn_forget_code).isEnabled()); // a refused request ends the countdown
        App.type(forget, R.id.edt_phone, phone);
        App.click(forget, R.id.btn_forget_code);
        App.waitForToast("验证码已发送");
        assertFalse(forget.findViewById(R.id.btn_forget_code).isEnabled()); // a sent code keeps it running
        // The type-2 code the server sent for this phone.
        App.type(forget, R.id.tv_phone, App.server().smsCode(phone, "2"));
        App.type(forget, R.id.edt_pwd, "new456");
        App.click(forget, R.id.btn_register);
        App.waitForToast("密码重置成功");
        assertTrue(forget.isFinishing());
        login.pause().resume();
        // After resume the login screen shows the reset password.
        assertEquals("new456", App.text(login.get(), R.id.tv_pwd));
        App.type(login.get(), R.id.tv_phone, phone);
        App.type(login.get(), R.id.tv_pwd, "abc123");
        App.click(login.get(), R.id.btn_login);
        // The old password is refused after the reset.
        App.waitForToast("密码错误");
        logIn(login.get(), phone, "new456");
    }

    @Test
    public void changedPhoneWithType4CodeGoesBackToLoginAndLogsIn() {
        App.signIn();
        Activity info = openFrom(myTab(), R.id.tv_myinfo);
        Activity change = openFrom(info, R.id.ll_phone);
        String phone = App.newPhone();
        App.type(change, R.id.edt_phone, phone);
        App.click(change, R.id.btn_get_code);
        App.waitForToast("验证码已发送");
        assertFalse(change.findViewById(R.id.btn_get_code).isEnabled());
        // The type-4 code, used for changing the phone.
        App.type(change, R.id.edt_code, App.server().smsCode(phone, "4"));
        App.click(change, R.id.btn_register);
        App.waitForToast("手机号修改成功");
        // On success the app starts the login screen, and the new phone must then log in.
        Activity login = App.follow();
        assertTrue(login instanceof LoginActivity);
        logIn(login, phone, "abc123");
    }

    @Test
    public void settingsShowVersionChangePasswordAndLogOut() {
        String phone = App.signIn();
        Activity settings = openFrom(myTab(), R.id.tv_mysetting);
        assertEquals("1.0", App.text(settings, R.id.tv_code));
        Activity change = openFrom(settings, R.id.tv_change);
        App.type(change, R.id.edt_phone, App.newPhone());
        // The change-password screen uses the same ids as the forgotten-password screen and the
        // same refusal and countdown rules.
        App.click(change, R.id.btn_forget_code);
        App.waitForToast("该手机号未注册");
        assertTrue(change.findViewById(R.id.btn_forget_code).isEnabled());
        App.type(change, R.id.edt_phone, phone);
        App.click(change, R.id.btn_forget_code);
        App.waitForToast("验证码已发送");
        assertFalse(change.findViewById(R.id.btn_forget_code).isEnabled());
        // The type-3 code, used for the settings password change.
        App.type(change, R.id.tv_phone, App.server().smsCode(phone, "3"));
        App.type(change, R.id.edt_pwd, "xyz789");
        App.click(change, R.id.btn_register);
        Intent[] started = new Intent[1];
        // Polls the next started intent until one appears, since the move back to login follows
        // the server's reply.
        App.waitFor("back to login", () -> (started[0] = App.nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        App.click(settings, R.id.tv_exit);
        // Logging out leaves an empty token.
        assertEquals("", App.token());
        logIn(App.follow(), phone, "xyz789");
    }

    /** The launcher activity, started from the launcher intent. */
    private static ActivityController<LoginActivity> launcher() {
        // App.server() is called before the activity is built, so whatever it sets up comes first.
        App.server();
        // The package's launch intent is given to the activity, so the activity sees the same
        // intent as a launcher start.
        Intent launch = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup();
    }

    private static MainActivity myTab() {
        MainActivity main = App.main();
        // rb_my selects the My tab in the main activity.
        App.click(main, R.id.rb_my);
        App.later(0);
        return main;
    }

    private static <T extends Activity> T openFrom(Activity activity, int id) {
        App.click(activity, id);
        // Returns the activity started by the click, typed to whatever the caller assigns it to.
        return App.follow();
    }

    /** Taps the degree row until the degrees from the server are there. */
    private static AlertDialog degreePicker(Activity reg) {
        AlertDialog[] picker = new AlertDialog[1];
        App.waitFor("degrees", () -> {
            // Each try opens the picker again; an empty one is dismissed so that the next try
            // takes a fresh dialog.
            App.click(reg, R.id.tv_rank);
            picker[0] = ShadowAlertDialog.getLatestAlertDialog();
            if (shadowOf(picker[0]).getItems().length > 0) {
                return true;
            }
            picker[0].dismiss();
            return false;
        });
        return picker[0];
    }

    /** Asks for a type-1 code (the button counts down from 60 s) and fills the form with what the server sent. */
    private static void fillRegister(Activity reg, String phone, String inviteCode) {
        TextView button = reg.findViewById(R.id.btn_get_code);
        // The button must be enabled at the start, which is why a second request needs the
        // countdown to run out first.
        assertTrue(button.isEnabled());
        App.type(reg, R.id.edt_phone, phone);
        App.click(reg, R.id.btn_get_code);
        // The countdown starts at the click, before the server answers, and the button stays
        // disabled after the sent toast.
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        App.waitForToast("验证码已发送");
        assertFalse(button.isEnabled());
        // The code goes in the field with id tv_phone, the register screen's code input.
        App.type(reg, R.id.tv_phone, App.server().smsCode(phone, "1"));
        App.type(reg, R.id.edt_nicheng, "新用户");
        App.type(reg, R.id.edt_pwd, "abc123");
        App.type(reg, R.id.edt_ycode, inviteCode);
    }

    private static void logIn(Activity login, String phone, String password) {
        App.type(login, R.id.tv_phone, phone);
        App.type(login, R.id.tv_pwd, password);
        App.click(login, R.id.btn_login);
        // Waits until the login screen finishes, then checks that main opened and that the token
        // belongs to this phone.
        App.waitFor("login", login::isFinishing);
        assertTrue(App.follow() instanceof MainActivity);
        assertEquals(phone, App.call("ucenter/info", "userAccessToken", App.token()).getJSONObject("data").getString("phone"));
    }

    /** Lets a request, had one been sent, come back. */
    private static void settle() {
        // Waits 300 ms of wall-clock time.
        long end = System.currentTimeMillis() + 300;
        App.waitFor("quiet", () -> System.currentTimeMillis() > end);
    }
}
