/*
 * Base class for bridge components. It holds the tag, the owning bridge and that bridge's
 * activity, and sends JSON to Unity through the bridge's UnityNotifier. awake must run before
 * getActivity, getBridge or notifyUnity is used, because it sets the fields they read.
 */
package com.velberel.mhgd.bridge.interfaces;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.UnityBridgeBase;
import com.velberel.mhgd.bridge.unity.UnityNotifier;

import org.json.JSONObject;

public abstract class BridgeComponent
	implements IBridgeComponent
{
	private String _tag;
	private UnityBridgeBase _bridge;
	private GameActivity _activity;
	private UnityNotifier _notifier;

	protected GameActivity getActivity()
	{
		return _activity;
	}

	@Override
	public void setTag(String tag)
	{
		_tag = tag;
	}

	@Override
	public String getTag()
	{
		return _tag;
	}

	@Override
	public Boolean compareTag(String tag)
	{
		// A null argument never matches, even when no tag has been set.
		return tag != null && tag.equals(_tag);
	}

	/**
	 * The default does nothing; subclasses can override it.
	 */
	@Override
	public void dispose()
	{

	}

	protected UnityBridgeBase getBridge()
	{
		return _bridge;
	}

	@Override
	public void awake(UnityBridgeBase bridge)
	{
		_bridge = bridge;
		_activity = bridge.getActivity();
	}

	protected void notifyUnity(JSONObject data)
	{
		// The notifier is looked up on first use and cached. If none is registered yet, the
		// message is dropped and the lookup is retried on the next call.
		ensureNotifier();
		if(_notifier != null)
		{
			_notifier.unitySendMessage(data);
		}
	}

	private void ensureNotifier()
	{
		if(_notifier == null)
		{
			_notifier = _bridge.getComponent(UnityNotifier.class);
		}
	}
}
