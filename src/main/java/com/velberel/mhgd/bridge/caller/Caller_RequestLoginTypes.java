/*
 * Filters the comma-separated "LoginTypes" list in the request and drops "Weixin" unless the app
 * package named in that case is installed. It writes the filtered list back under the same key and
 * sends the request to Unity. Other entries pass through unchanged and in their original order.
 */
package com.velberel.mhgd.bridge.caller;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.utils.BridgeTools;

import org.json.JSONObject;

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
						// Example: "Guest,Weixin,Phone" without that app gives "Guest,Phone"; with
						// it the list is kept as is.
						if (BridgeTools.isAppInstall(getActivity(), "com.tencent.mm")) {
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
			// A dropped last entry leaves the comma before it, so "A,Weixin" becomes "A" and not "A,".
			if (types.length() > 0 && types.charAt(types.length() - 1) == ',') types.setLength(types.length() - 1);
			data.put("LoginTypes", new String(types));
			notifyUnity(data);
		}
		catch (Exception e)
		{
			// A missing "LoginTypes" key ends here, so Unity gets no reply.
			e.printStackTrace();
		}
	}
}
