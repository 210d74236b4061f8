/*
 * Contract for components that act on a JSON request and return nothing; any answer is sent
 * separately.
 */
package com.velberel.mhgd.bridge.interfaces;

import org.json.JSONObject;

public interface IBridgeCaller
	extends IBridgeComponent
{
	void execute(JSONObject data);
}
