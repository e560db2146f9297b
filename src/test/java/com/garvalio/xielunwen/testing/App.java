package com.garvalio.xielunwen.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: the stand-in server (started once, with the app's server setting pointed at it), waiting for
 * responses on the main looper, following started activities, and a signed-in user for tests that need one.
 */
public final class App {
    private static final boolean EXTERNAL = System.getProperty("xielunwen.server") != null;
    private static StubServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private App() {
    }

    /**
     * Starts the server once and points the app's server setting at it; call before the app sends its first request.
     * When the setting was given on the command line (README: the app against a server started by hand), no server is
     * started and null is returned.
     */
    public static synchronized StubServer server() {
        if (server == null && !EXTERNAL) {
            server = StubServer.start(0);
            System.setProperty("xielunwen.server", server.address());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (responses arrive from OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Moves the main looper's clock on, running what was posted with a delay. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app started (activities and ARouter both record here), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would, and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next started activity; fails when none was started. */
    public static <T extends Activity> T follow() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return open(intent);
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(app(), type));
    }

    /** Opens the tabs as a signed-in user sees them after login. */
    public static MainActivity main() {
        return open(MainActivity.class);
    }

    /** Waits until the list shows at least this many rows (header, footer and load-more rows count). */
    public static void waitForRows(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
    }

    /** Taps the row at this adapter position (a header counts as position 0), scrolling it into view first. */
    public static void clickRow(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) {
            throw new AssertionError("row " + adapterPosition + " is not laid out");
        }
        holder.itemView.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    /** A new phone number for a new account. */
    public static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** Registers a new account on the server (password abc123, 20 points) and returns its phone. */
    public static String register() {
        String phone = newPhone();
        call("login/getsms", "phone", phone, "type", "1");
        call("login/register", "phone", phone, "code", server().smsCode(phone, "1"), "password", "abc123",
                "username", "用户" + phone.substring(7), "levelId", "1", "pcode", "");
        return phone;
    }

    /** Registers a new account and signs the app in as it, the way a login saves the token. */
    public static String signIn() {
        String phone = register();
        JSONObject data = call("login/login", "phone", phone, "password", "abc123").getJSONObject("data");
        SpHelper.setString(app(), "userAccessToken", data.getString("userAccessToken"));
        return phone;
    }

    public static String token() {
        return SpHelper.getString(app(), "userAccessToken");
    }

    /** Posts a form straight to the server (test set-up, not the app's path); fails unless the answer is 900. */
    public static JSONObject call(String api, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server().address() + "index.php/api/" + api).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject answer = JSON.parseObject(in.next());
                if (answer.getIntValue("code") != 900) {
                    throw new AssertionError(api + ": " + answer);
                }
                return answer;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
