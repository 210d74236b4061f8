/*
 * Static entry points that the Unity side calls with JSON strings. Each string is parsed and
 * passed to GameActivity's bridge through call or invoke. Exceptions from parsing or dispatch are
 * printed and swallowed; in that case invoke returns null.
 */
package com.velberel.mhgd.bridge;

import android.util.Log;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.utils.NetWatcher;

import org.json.JSONObject;

public class BridgeManager {
    public static void unityCall(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Throws NullPointerException if the activity has not run onCreate yet. The catch
            // swallows it like any other failure.
            GameActivity.getBridge().call(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object unityInvoke(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            return GameActivity.getBridge().invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int netStatus() {
        NetWatcher client = GameActivity.getBridge().getComponent(NetWatcher.class);
        if (client != null)
            return client.status();
        // Returns 0 when no NetWatcher component is registered.
        return 0;
    }

    public static void log(String msg, int status) {
        // Maps 2 to warning and 3 to debug. Any other value, including 0 and 1, is logged as an
        // error.
        switch (status) {
            case 2:
                Log.w("unity", msg);
                break;
            case 3:
                Log.d("unity", msg);
                break;
            default:
                Log.e("unity", msg);
        }
    }

}
