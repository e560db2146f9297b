package com.garvalio.xielunwen.request;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvalio.mybase.utils.MyLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form fields (and files) to the backend and calls back on the main thread. The backend answers
 * {"code":900,"msg":"…","data":…}; 900 is success. The callback gets the code and, when the code is 900 and data is
 * present, the data (JSON text, or the plain string when data is a string); otherwise the message.
 */
public class RequestUtil {

    /**
     * Code handed to the callback when the server could not be reached or answered something unreadable.
     */
    public static final int CODE_NET_ERROR = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void post(String url, Map<String, String> params, RequestCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        send(url, builder.build(), callBack);
    }

    /**
     * Multipart post: the fields plus each file as a part named "file".
     */
    public static void post(String url, Map<String, String> params, List<File> files, RequestCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        send(url, builder.build(), callBack);
    }

    private static void send(String url, RequestBody body, final RequestCallBack callBack) {
        Request request = new Request.Builder().url(url).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i("请求失败=====》" + e);
                deliver(callBack, CODE_NET_ERROR, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = JSON.parseObject(response.body().string());
                    int code = json.getIntValue("code");
                    Object data = json.get("data");
                    if (code == 900 && data != null) {
                        deliver(callBack, code, data instanceof String ? (String) data : JSON.toJSONString(data));
                    } else {
                        deliver(callBack, code, json.getString("msg"));
                    }
                } catch (Exception e) {
                    MyLog.i("数据解析失败=====》" + e);
                    deliver(callBack, CODE_NET_ERROR, "数据解析失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final RequestCallBack callBack, final int code, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.response(code, text);
            }
        });
    }
}
