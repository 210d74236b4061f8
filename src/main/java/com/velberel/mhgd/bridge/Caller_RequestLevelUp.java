package com.velberel.mhgd.bridge;

import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeConstants;
import com.sjjh.utils.JuHeGameData;
import com.velberel.mhgd.bridge.caller.Caller_RequestStartBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a role level-up to JuHeSdk. The eleven role and server fields are copied from the Unity
 * JSON into JuHeGameData and submitted once with the level-up data type. A missing key throws
 * JSONException before submission, so nothing is sent, and the exception is only printed.
 */
public class Caller_RequestLevelUp extends Caller_RequestStartBase {
    @Override
    public void execute(JSONObject argJson) {
        try {
            String RoleCreateTime = argJson.getString("RoleCreateTime");
            String RoleId = argJson.getString("RoleId");
            // RoleLevel should carry the new level, because this object is the only data the
            // level-up event sends.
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
            // Uses the same JuHeGameData layout as login and role creation; only the data type
            // constant differs.
            JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
