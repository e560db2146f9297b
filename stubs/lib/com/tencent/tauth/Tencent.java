/*
 * Stand-in for Tencent of the QQ open SDK (com.tencent.tauth). A plain share service: it hands the
 * share to the installed QQ app through ACTION_SEND and reports the activity result; QQ itself and
 * its login/auth are not rebuilt.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_IMAGE_URL = "imageUrl";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** Listener of the share started last, used when onActivityResultData gets none. */
    private static IUiListener sPendingListener;

    private static Tencent sInstance;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the instance for this app id, made anew when the id changes. The context is not
     * needed here: there is no login or auth with QQ in this stand-in.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !TextUtils.equals(sInstance.appId, appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "未安装QQ", null));
            }
            return;
        }
        String title = params.getString(KEY_TITLE);
        String targetUrl = params.getString(KEY_TARGET_URL);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SUMMARY, params.getString(KEY_SUMMARY));
        intent.putExtra(KEY_TARGET_URL, targetUrl);
        intent.putExtra(KEY_IMAGE_URL, params.getString(KEY_IMAGE_URL));
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + targetUrl);
        sPendingListener = listener;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reports a share result to the listener (or, if null, to the one of the last share).
     * Returns whether the request code belongs to a share.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        IUiListener target = listener != null ? listener : sPendingListener;
        sPendingListener = null;
        if (target == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK) {
            Object response = data != null && data.getExtras() != null ? data.getExtras() : "";
            target.onComplete(response);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            target.onCancel();
        } else {
            target.onError(new UiError(resultCode, "分享失败", null));
        }
        return true;
    }
}
