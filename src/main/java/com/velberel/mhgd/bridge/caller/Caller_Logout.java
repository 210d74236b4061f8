/*
 * Rewrites the request's "method" field to BridgeMethod.START_LOGIN and sends that same object
 * back to Unity. No other field of the request is changed.
 */
package com.velberel.mhgd.bridge.caller;

import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_Logout
		extends BridgeComponent
		implements IBridgeCaller
{
	@Override
	public void execute(JSONObject data)
	{
		try
		{
			data.put("method", BridgeMethod.START_LOGIN);
			notifyUnity(data);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
