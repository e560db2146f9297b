package com.garvalio.mybase.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Local download folder and file download.
 */
public class DownLoadFileUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Folder under the external storage root, created when missing.
     *
     * @return its absolute path, without a trailing slash
     */
    public static String customLocalStoragePath(String folderName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Downloads url on a background thread to saveDir/fileName. When fileName has no extension,
     * the one of suffixSource's last path segment is added (e.g. ".pptx"). The body goes to a
     * temporary file in the app's cache and is moved into saveDir only when complete, so saveDir
     * never lists a half file. Failures are logged; nothing is written then.
     */
    public static void downloadFile(final Context context, final String url, final String saveDir,
                                    final String fileName, final String suffixSource) {
        if (TextUtils.isEmpty(url)) {
            MyLog.i("下载失败：地址为空");
            return;
        }
        final File target = new File(saveDir, targetName(url, fileName, suffixSource));
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tmp = null;
                try {
                    File cacheDir = context.getExternalCacheDir();
                    if (cacheDir == null) {
                        cacheDir = context.getCacheDir();
                    }
                    tmp = File.createTempFile("download", ".tmp", cacheDir);
                    Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            MyLog.i("下载失败：" + url + " HTTP " + response.code());
                            return;
                        }
                        copy(body.byteStream(), new FileOutputStream(tmp));
                    } finally {
                        response.close();
                    }
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    if (target.exists()) {
                        target.delete();
                    }
                    // Rename fails across file systems; then the finished file is copied.
                    if (!tmp.renameTo(target)) {
                        try {
                            copy(new FileInputStream(tmp), new FileOutputStream(target));
                        } catch (IOException e) {
                            target.delete();
                            throw e;
                        }
                    }
                    MyLog.i("下载完成：" + target.getAbsolutePath());
                } catch (Exception e) {
                    MyLog.i("下载失败：" + url + " " + e);
                } finally {
                    if (tmp != null && tmp.exists()) {
                        tmp.delete();
                    }
                }
            }
        }).start();
    }

    /** fileName plus suffixSource's extension when fileName has none. */
    private static String targetName(String url, String fileName, String suffixSource) {
        String name = TextUtils.isEmpty(fileName) ? lastSegment(url) : fileName;
        if (extension(name).length() == 0) {
            String ext = extension(lastSegment(suffixSource));
            if (ext.length() > 0) {
                name = name + "." + ext;
            }
        }
        return name;
    }

    /** Last path segment without query or fragment; "" for null. */
    private static String lastSegment(String path) {
        if (path == null) {
            return "";
        }
        int cut = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            cut = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < cut) {
            cut = fragment;
        }
        String p = path.substring(0, cut);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * Text after the last dot when it looks like an extension: 1 to 5 ASCII letters or digits with
     * at least one letter ("pptx", "mp4"); "" otherwise, so a title such as "v1.0" has none.
     */
    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return "";
        }
        String ext = name.substring(dot + 1);
        return ext.matches("(?=.*[A-Za-z])[A-Za-z0-9]{1,5}") ? ext : "";
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }
}
