package com.garvalio.mybase.tool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * org.json helpers that return null instead of throwing.
 */
public class JSONTools {

    /**
     * The value of key as text: strings as they are, objects and arrays as their JSON text,
     * numbers and booleans as printed. Null when json is not an object or the value is missing or
     * null.
     */
    public static String getString(String json, String key) {
        JSONObject object = parseJSON(json);
        if (object == null || key == null || object.isNull(key)) {
            return null;
        }
        return object.opt(key).toString();
    }

    /** The JSON object in json, or null when it holds something else or is malformed. */
    public static JSONObject parseJSON(String json) {
        Object value = parse(json);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    /** The JSON array in json, or null when it holds something else or is malformed. */
    public static JSONArray parseArray(String json) {
        Object value = parse(json);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    private static Object parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }
}
