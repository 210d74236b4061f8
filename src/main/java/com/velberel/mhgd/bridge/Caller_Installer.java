package com.velberel.mhgd.bridge;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

public class Caller_Installer extends BridgeComponent implements IBridgeCaller {

    private static final String Tag = "Caller_Installer";

    private static boolean is_null_or_empty(String src) {
        return src == null || src.length() == 0;
    }

    /**
     * Registered as the install handler but has no body, so install requests do nothing.
     */
    @Override
    public void execute(JSONObject argJson) {
    }
}
