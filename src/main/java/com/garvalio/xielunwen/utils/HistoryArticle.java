package com.garvalio.xielunwen.utils;

import android.content.Context;

import java.util.List;

/**
 * The article search history, newest first; stored like the file search history under its own key.
 */
public class HistoryArticle {
    private static final String KEY = "article_history";

    public static List<String> getHistory(Context context) {
        return HistorySearchUtil.read(context, KEY);
    }

    public static void setHistory(Context context, List<String> history) {
        HistorySearchUtil.write(context, KEY, history);
    }
}
