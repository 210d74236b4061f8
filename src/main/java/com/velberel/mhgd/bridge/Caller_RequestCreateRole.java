package com.velberel.mhgd.bridge;

import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeConstants;
import com.sjjh.utils.JuHeGameData;
import com.velberel.mhgd.bridge.caller.Caller_RequestStartBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a newly created role to JuHeSdk. Eleven string fields are read from the Unity JSON into
 * a JuHeGameData object, which is submitted twice: first as a role creation and then as a role
 * login. If any key is missing, getString throws before anything is submitted, and the exception
 * is only printed.
 */
public class Caller_RequestCreateRole extends Caller_RequestStartBase {
    @Override
    public void execute(JSONObject argJson) {
        try {
            // org.json getString turns non-string values into strings, so a numeric "RoleLevel" of
            // 12 becomes "12". A missing key throws JSONException instead.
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
            // No extra information is attached.
            gameData.setExtendInfo(null);
            // Creation is submitted before login, so the SDK sees the new role created and then
            // entered, in that order.
            JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_CREATE_ROLE);
            JuHeSdk.getInstance().doJuHeSubmitGameData(gameData,JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
