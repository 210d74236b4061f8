/*
 * Lifecycle and tag contract shared by bridge components: tag matching, awake with the owning
 * bridge, then dispose.
 */
package com.velberel.mhgd.bridge.interfaces;

import com.velberel.mhgd.bridge.UnityBridgeBase;

public interface IBridgeComponent
{
	void setTag(String tag);
	String getTag();
	Boolean compareTag(String tag);
	void awake(UnityBridgeBase bridge);
	void dispose();
}
