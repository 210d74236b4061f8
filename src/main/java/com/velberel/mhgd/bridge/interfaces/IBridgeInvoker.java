/*
 * Contract for components that handle a JSON request and return a result directly.
 */
package com.velberel.mhgd.bridge.interfaces;

import org.json.JSONObject;

public interface IBridgeInvoker
	extends IBridgeComponent
{
	Object execute(JSONObject data);
}
