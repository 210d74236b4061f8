// Stand-in for the analytics SDK's JSON helper.
package com.bytedance.bdtracker;

import org.json.JSONException;
import org.json.JSONObject;

public class z0 {
    public static void a(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
