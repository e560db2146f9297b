/*
 * Sends a text or a web link to WeChat, either to a chat or to Moments. Each share builds and
 * registers a fresh API object, stops with a failure callback if WeChat is not installed, wraps
 * the content in a media message and sends it as one request. The listener hears success or
 * failure right away, from whether the request was handed over, not from what the user did in
 * WeChat.
 */
package com.garvalio.tencentlib;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sharing to a chat (scene 0) or to Moments (scene 1). Success means WeChat accepted the
 * request.
 */
public class WeChatShare {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WeChatShare instance;

    private WeChatShare() {
    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    /**
     * 分享文字
     */
    public void shareText(Activity activity, String appId, int scene, String text, OnThirdListener listener) {
        IWXAPI api = registerApi(activity, appId);
        // Checked before building anything, so without WeChat the listener gets a failure and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            listener.onFail("您还未安装微信客户端");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        // The text is also put in the description, so the message has a summary as well as its
        // body.
        message.description = text;
        send(api, buildRequest("text", message, scene), listener);
    }

    /**
     * 分享网页链接
     */
    public void shareURL(Activity activity, String appId, int scene, String title, String description, String url,
                         OnThirdListener listener) {
        IWXAPI api = registerApi(activity, appId);
        if (!api.isWXAppInstalled()) {
            listener.onFail("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        send(api, buildRequest("webpage", message, scene), listener);
    }

    /**
     * Each share makes and registers its own API object with the given app id; nothing is kept
     * between calls.
     */
    private IWXAPI registerApi(Activity activity, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        return api;
    }

    private SendMessageToWX.Req buildRequest(String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixes the current millisecond time with the type, such as "webpage", so each request
        // gets its own transaction tag.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Only 1 picks Moments; 0 and any other value fall back to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    private void send(IWXAPI api, SendMessageToWX.Req req, OnThirdListener listener) {
        // sendReq's return only says whether the request went out, so "success" is reported before
        // the user finishes in WeChat.
        if (api.sendReq(req)) {
            listener.onSuccess("分享成功");
        } else {
            listener.onFail("分享失败");
        }
    }
}
