package com.garvalio.tencentlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ and Qzone sharing. The result comes back through the calling activity's
 * onActivityResult, which must be passed on to {@link #onActivityResult}.
 */
public class QQ_Share {

    private static volatile QQ_Share instance;

    /** Listener of the share waiting for its result. */
    private IUiListener pendingListener;

    private QQ_Share() {
    }

    public static QQ_Share getInstance() {
        if (instance == null) {
            synchronized (QQ_Share.class) {
                if (instance == null) {
                    instance = new QQ_Share();
                }
            }
        }
        return instance;
    }

    /**
     * 分享应用（标题、摘要、链接）到QQ好友
     */
    public void shareApp(Activity activity, String appId, String title, String summary, String targetUrl,
                         OnThirdListener listener) {
        Tencent.createInstance(appId, activity).shareToQQ(activity, params(title, summary, targetUrl, null), wrap(listener));
    }

    /**
     * 分享图文链接到QQ好友
     */
    public void shareURL(Activity activity, String appId, String title, String summary, String targetUrl,
                         String imageUrl, OnThirdListener listener) {
        Tencent.createInstance(appId, activity).shareToQQ(activity, params(title, summary, targetUrl, imageUrl), wrap(listener));
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQzone(Activity activity, String appId, String imageUrl, String title, String summary,
                             String targetUrl, OnThirdListener listener) {
        Tencent.createInstance(appId, activity).shareToQzone(activity, params(title, summary, targetUrl, imageUrl), wrap(listener));
    }

    /**
     * The share's fields under QQ's keys; a null image means none.
     */
    private Bundle params(String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putString(Tencent.KEY_TITLE, title);
        params.putString(Tencent.KEY_SUMMARY, summary);
        params.putString(Tencent.KEY_TARGET_URL, targetUrl);
        params.putString(Tencent.KEY_IMAGE_URL, imageUrl);
        return params;
    }

    /**
     * Passes an activity result on to the pending share, if any.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Tencent.onActivityResultData(requestCode, resultCode, data, pendingListener)) {
            pendingListener = null;
        }
    }

    /**
     * Turns QQ's callbacks into OnThirdListener calls and keeps the result as the pending one.
     */
    private IUiListener wrap(final OnThirdListener listener) {
        pendingListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onSuccess("分享成功");
            }

            @Override
            public void onError(UiError error) {
                listener.onFail(error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onFail("取消分享");
            }
        };
        return pendingListener;
    }
}
