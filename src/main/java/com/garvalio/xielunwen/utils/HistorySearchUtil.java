/*
 * Stores a list of search terms as one JSON string in the preferences. setHistory writes the whole
 * list over the old value, and getHistory parses it back in the same order. read and write take
 * the key, so HistoryArticle reuses them under a key of its own.
 */
package com.garvalio.xielunwen.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The file search history, newest first, kept in the preferences as a JSON array.
 */
public class HistorySearchUtil {
    private static final String KEY = "search_history";

    public static List<String> getHistory(Context context) {
        return read(context, KEY);
    }

    public static void setHistory(Context context, List<String> history) {
        write(context, KEY, history);
    }

    static List<String> read(Context context, String key) {
        String json = SpHelper.getString(context, key);
        // A missing or empty value gives a fresh empty list. A parsed list is copied, so callers
        // get an ArrayList they can add to and remove from either way.
        return StringUtil.isEmpty(json) ? new ArrayList<String>() : new ArrayList<>(JSON.parseArray(json, String.class));
    }

    static void write(Context context, String key, List<String> history) {
        // The whole list is rewritten each time, so callers add, move or trim entries first and
        // then save.
        SpHelper.setString(context, key, JSON.toJSONString(history));
    }
}
