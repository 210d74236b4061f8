/*
 * Signs the player in through JuHeSdk and reports the result through notifyUnity. execute passes
 * the incoming JSON to login, which loads three settings from juhe_config.xml, hands them to the
 * SDK and starts the SDK login with a callback. That callback writes the user fields into the same
 * JSON object and forwards it on success, relabels and forwards it on logout, and only logs on
 * failure.
 */
package com.velberel.mhgd.bridge;

import android.util.Log;
import android.widget.Toast;

import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeUserInfo;
import com.sjjh.utils.JuHeXmlTools;
import com.velberel.mhgd.bridge.caller.Caller_RequestLoginBase;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_RequestLogin extends Caller_RequestLoginBase {

    /**
     * Adds a fixed string under code to the base payload; a failed put is only printed and the
     * object is returned anyway.
     */
    @Override
    protected JSONObject getData(JSONObject data) {
        JSONObject datas = super.getData(data);
        try {
            datas.put("code", "alpha code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public void execute(JSONObject data) {
        login(data);
    }

    private void login(JSONObject data) {
        // The package id, app id and secret are read from juhe_config.xml through the current SDK
        // activity, and they must reach doJuHeSetNewParams before doJuHeLogin starts.
        String packageId = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Package_Id");
        String appId = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_AppId");
        String appSecret = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_AppSecret");

        JuHeSdk.getInstance().doJuHeSetNewParams(packageId, appId, appSecret);

        JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {

            @Override
            public void onLoginSuccess(final JuHeUserInfo infos) {
                Log.d("kxd", "Demo login result " + ", getChannel_id = " + infos.getChannel_id());
                Log.d("kxd", "Demo login result " + ", getChannel_name = " + infos.getChannel_name());
                Log.d("kxd", "Demo login result " + ", getChannel_userid = " + infos.getChannel_userid());
                Log.d("kxd", "Demo login result " + ", getCode = " + infos.getCode());
                Log.d("kxd", "Demo login result " + ", getMsg = " + infos.getMsg());
                Log.d("kxd", "Demo login result " + ", getJuhe_nickname = " + infos.getJuhe_nickname());
                Log.d("kxd", "Demo login result " + ", getJuhe_userid = " + infos.getJuhe_userid());
                Log.d("kxd", "Demo login result " + ", getJuhe_username = " + infos.getJuhe_username());

                Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();

                try {
                    // Fields go into the caller's own data object, so its method and other keys
                    // travel back along with them; a JSONException on any put skips notifyUnity
                    // entirely.
                    data.put("Channel_id", infos.getChannel_id());
                    data.put("Channel_name", infos.getChannel_name());
                    data.put("Channel_userid", infos.getChannel_userid());
                    data.put("Code", infos.getCode());
                    data.put("Msg", infos.getMsg());
                    data.put("Juhe_nickname", infos.getJuhe_nickname());
                    // The token is forwarded but is not among the logged fields.
                    data.put("Juhe_token", infos.getJuhe_token());
                    data.put("Juhe_userid", infos.getJuhe_userid());
                    data.put("Juhe_username", infos.getJuhe_username());


                    notifyUnity(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg, String errorExt) {
                Log.d("kxd", "onLoginFailed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            }

            @Override
            public void onLogoutSuccess(String msg) {
                Log.d("kxd", "onLogoutSuccess, msg = " + msg);
                try {
                    // The callback still holds the same data object, so after a successful login
                    // it carries the user fields too; only method is replaced with the logout
                    // call.
                    data.put("method", BridgeMethod.CALL_LOGOUT);
                    notifyUnity(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
