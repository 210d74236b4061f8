/*
 * Tags the request with "type" "sdk" and "entrance" "auto" and sends it back to Unity. Subclasses
 * can override getData to add or change fields before execute sends the result.
 */
package com.velberel.mhgd.bridge.caller;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Caller_RequestLoginBase
	extends BridgeComponent
	implements IBridgeCaller
{
	@Override
	public void execute(JSONObject data)
	{
		notifyUnity(getData(data));
	}

	protected JSONObject getData(JSONObject data)
	{
		try
		{
			data.put("type", "sdk");
			data.put("entrance", "auto");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return data;
	}
}
