// Stand-in for the analytics SDK's base of the providers that fill its device payload.
package com.bytedance.bdtracker;

import org.json.JSONObject;

public abstract class u0 {
    public u0(boolean a, boolean b) {
    }

    public abstract boolean a(JSONObject json);
}
