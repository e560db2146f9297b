/*
 * Builds ACTION_VIEW intents for a local file path. There is one public method per document type,
 * and each passes its MIME type to viewIntent, which builds the intent. The receiving app is
 * chosen by the system from that type.
 */
package com.garvalio.xielunwen.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that hand a downloaded file to an app that views its type.
 */
public class OpenFiles {

    public static Intent getPdfFileIntent(String path) {
        return viewIntent(path, "application/pdf");
    }

    public static Intent getPPTFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    private static Intent viewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type is set together with the data, since setting the data alone would clear a
        // type set earlier.
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        return intent;
    }
}
