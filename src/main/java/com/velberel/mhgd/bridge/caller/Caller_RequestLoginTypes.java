package com.velberel.mhgd.bridge.caller;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.utils.BridgeTools;

import org.json.JSONObject;

/**
 * Removes "Weixin" from the comma-separated "LoginTypes" list when that app is not installed, then
 * replies.
 */
public class Caller_RequestLoginTypes
		extends BridgeComponent
		implements IBridgeCaller
{
	@Override
	public void execute(JSONObject data)
	{
		try
		{
			String[] loginTypes = data.getString("LoginTypes").split(",");
			StringBuffer types = new StringBuffer();
			int count = loginTypes.length;
			for (int i = 0; i < count; i++) {
				String loginType = loginTypes[i];
				switch (loginType) {
					case "Weixin":
						if (BridgeTools.isAppInstall(getActivity(), "com.tencent.mm")) {
							// If the last entry is dropped, the output can end with a trailing
							// comma; for example "A,Weixin" becomes "A,".
							if (i == count - 1) {
								types.append(loginType);
							} else {
								types.append(loginType);
								types.append(",");
							}
						}
						break;
					default:
						if (i == count - 1) {
							types.append(loginType);
						} else {
							types.append(loginType);
							types.append(",");
						}
						break;
				}
			}
			data.put("LoginTypes", new String(types));
			notifyUnity(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
