package com.velberel.mhgd.bridge;

import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeConstants;
import com.sjjh.utils.JuHeGameData;
import com.velberel.mhgd.bridge.caller.Caller_RequestStartBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a role entering the game to JuHeSdk. The same eleven string fields used for role
 * creation are copied into JuHeGameData and submitted once, as a role login. A missing key throws
 * JSONException before submission, so nothing is sent, and the exception is only printed.
 */
public class Caller_RequestEnterGame extends Caller_RequestStartBase {
    @Override
    public void execute(JSONObject argJson) {
        try {
            // Any field can arrive as a number or a string, because getString converts non-string
            // values, for example a RoleVip of 3 becomes "3".
            String RoleCreateTime = argJson.getString("RoleCreateTime");
            String RoleId = argJson.getString("RoleId");
            String RoleLevel = argJson.getString("RoleLevel");
            String RoleName = argJson.getString("RoleName");
            String ServerId = argJson.getString("ServerId");
            String ServerName = argJson.getString("ServerName");
            String RoleVip = argJson.getString("RoleVip");
            String RolePower = argJson.getString("RolePower");
            String RoleParty = argJson.getString("RoleParty");
            String RoleBalance = argJson.getString("RoleBalance");
            String RoleReincarnation = argJson.getString("RoleReincarnation");
            JuHeGameData gameData = new JuHeGameData();

            gameData.setRoleCreateTime(RoleCreateTime);
            gameData.setRoleId(RoleId);
            gameData.setRoleLevel(RoleLevel);
            gameData.setRoleName(RoleName);
            gameData.setServerId(ServerId);
            gameData.setServerName(ServerName);
            gameData.setRoleVip(RoleVip);
            gameData.setRolePower(RolePower);
            gameData.setRoleParty(RoleParty);
            gameData.setRoleBalance(RoleBalance);
            gameData.setRoleReincarnation(RoleReincarnation);
            gameData.setExtendInfo(null);
            // Only the login event is submitted here. Caller_RequestCreateRole sends this same
            // event right after the creation event.
            JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
