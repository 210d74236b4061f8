/*
 * Builds a JSON string describing the app build for the bridge: version code and name from
 * BuildConfig, the device SDK level, "debug" or "release" from the bridge's debug flag, and the
 * bridge's channel name.
 */
package com.velberel.mhgd.bridge.invoker;

import android.os.Build;

import com.solvora.aligames.BuildConfig;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeInvoker;

import org.json.JSONObject;

public class Invoker_BuildConfig extends BridgeComponent implements IBridgeInvoker {
    @Override
    public Object execute(JSONObject data) {
        JSONObject res = new JSONObject();
        try {
            res.put("versionCode", BuildConfig.VERSION_CODE);
            res.put("versionName", BuildConfig.VERSION_NAME);
            res.put("skdVersion", Build.VERSION.SDK_INT);
            res.put("buildType", getBridge().isDebugMode() ? "debug" : "release");
            res.put("channel", getBridge().getChannelName());

        } catch (Exception e) {
            // A failed put is only logged, so the caller still gets whatever fields were written
            // before it.
            e.printStackTrace();
        }

        return res.toString();
    }
}
