/*
 * Starts the app as the launcher would, logs in with the demo account, and checks that the main
 * screen opens on the home tab with its news loaded. Along the way it prints the visible texts and
 * hints of the login and home screens, gathered by walking each window's view tree depth-first.
 */
package com.garvalio.xielunwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvalio.xielunwen.activity.LoginActivity;
import com.garvalio.xielunwen.fragment.HomeFragment;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts from its launcher, logs in with the demo account and shows the home tab; also the README's start
 * command, which prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginThenMainShowsTabsAndHome() {
        App.server();
        assertTrue(App.app() instanceof MyApplication);
        // The launcher intent must resolve to the login screen, whose title is checked next.
        Intent launch = App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName());
        Activity login = App.open(launch);
        assertTrue(login instanceof LoginActivity);
        TextView title = login.findViewById(R.id.tv_title);
        assertEquals("登录", title.getText().toString());
        System.out.println("First screen: " + describe(login));
        // The seeded demo account, which the stand-in started by hand has too.
        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tv_pwd)).setText("abc123");
        App.click(login, R.id.btn_login);
        // The login screen finishes only after the server accepts the credentials, so it is
        // polled.
        App.waitFor("login", () -> login.isFinishing());

        FragmentActivity main = App.follow();
        assertTrue(main instanceof MainActivity);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // Three tabs, with home checked by default.
        assertEquals(3, tabs.getChildCount());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        android.support.v7.widget.RecyclerView news = main.findViewById(R.id.rey_view);
        // More than ten rows means the first page of news has arrived alongside the leading row.
        App.waitFor("home news", () -> news.getAdapter().getItemCount() > 10);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
        System.out.println("Home: " + describe(main));
    }

    /** The texts and hints on the screen, in layout order. */
    private static String describe(Activity activity) {
        // Output starts with the activity's simple class name, followed by one " | " entry per
        // text.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        // Views that are not visible are skipped along with all their children.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        // Covers TextView subclasses such as EditText and Button. A view with text prints its
        // text, and an empty one prints its hint in brackets, so an empty phone field appears as "
        // | [hint]".
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append(" | ").append(text.getText());
            } else if (text.getHint() != null) {
                out.append(" | [").append(text.getHint()).append(']');
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
