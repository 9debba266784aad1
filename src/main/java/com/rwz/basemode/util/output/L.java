package com.rwz.basemode.util.output;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Network log output: plain lines, JSON pretty-printed, maps one entry a line.
 */
public class L {
    private static final String TAG = "L";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void j(String json) {
        String out = json;
        try {
            // Only text starting with "{" or "[" is parsed. Anything else, including null, is
            // logged unchanged; null is logged as "null".
            String s = json == null ? "" : json.trim();
            if (s.startsWith("{")) {
                // toString(2) indents nested levels by two spaces.
                out = new JSONObject(s).toString(2);
            } else if (s.startsWith("[")) {
                out = new JSONArray(s).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        Log.d(TAG, String.valueOf(out));
    }

    public static void m(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                // Entries are logged in the map's own order.
                Log.d(TAG, e.getKey() + " = " + e.getValue());
            }
        }
    }

    /** The map as "k1=v1&k2=v2" with sorted keys ("" for none), the same for the same entries. */
    public static String m2s(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // TreeMap sorts the keys, so equal entries always give the same string. A null key
            // throws here.
            for (Map.Entry<String, ?> e : new TreeMap<>(map).entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
