/*
 * Logs the player out through JuHeSdk whenever Unity sends the logout call, ignoring the
 * arguments. The outcome is only logged on success and ignored on failure, and nothing in this
 * code reports it back to Unity.
 */
package com.velberel.mhgd.bridge;

import android.util.Log;

import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

public class Caller_Logout extends BridgeComponent implements IBridgeCaller{

    @Override
    public void execute(JSONObject argJson) {
        logout();
    }

    private void logout() {
        JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {

            @Override
            public void onLogoutSuccess(String userId) {
                Log.d("kxd", "Demo logout success , msg = " + userId);

            }

            @Override
            public void onLogoutFailed(String msg) {

            }
        });
    }
}
