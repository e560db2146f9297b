/*
 * Checks form input with full-string regular expressions, reads the app's version name, and opens
 * the dialer or a QQ chat. Both intents go through one start helper that shows a toast when no app
 * handles them.
 */
package com.garvalio.mybase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Input checks and small intents.
 */
public class StringUtil {

    /** Null or only whitespace. */
    public static boolean isEmpty(String str) {
        // trim strips leading and trailing characters up to U+0020, so a string of spaces counts
        // as empty.
        return str == null || str.trim().length() == 0;
    }

    /** 11 digits starting with 1. */
    public static boolean isPhoneNo(String str) {
        // matches needs the whole string to fit, so a "+86" prefix or any space makes it false.
        return str != null && str.matches("1[0-9]{10}");
    }

    /** 6 to 16 letters or digits. */
    public static boolean isPassword(String str) {
        return str != null && str.matches("[A-Za-z0-9]{6,16}");
    }

    /** Exactly 6 digits. */
    public static boolean isVerCode(String str) {
        return str != null && str.matches("[0-9]{6}");
    }

    /** The app's versionName, or "" when unknown. */
    public static String getVersion(Context context) {
        try {
            // versionName can be null when the manifest sets none, so it is turned into "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens a QQ chat with the given number. */
    public static void callQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        if (!start(context, intent)) {
            MyToast.showLong(context, "请先安装QQ");
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!start(context, intent)) {
            MyToast.showLong(context, "无法拨打电话");
        }
    }

    private static boolean start(Context context, Intent intent) {
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK; an
        // Activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
