/*
 * Fills the request with device and build facts and sends it back to Unity. The facts are network
 * status from the bridge's NetWatcher component, the "BRAND" meta-data value, debug or release
 * mode, the lowercased locale, the Android API level, a patch version and the version name.
 * Subclasses can override getData; execute sends whatever it returns.
 */
package com.velberel.mhgd.bridge.caller;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;

import com.io.link.BurstLink;
import com.solvora.aligames.BuildConfig;
import com.velberel.mhgd.bridge.UnityBridgeBase;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.utils.NetWatcher;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Caller_RequestStartBase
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
		UnityBridgeBase bridge = getBridge();
		NetWatcher netWatcher = bridge.getComponent(NetWatcher.class);

		try
		{
			data.put("netStatus", netWatcher.status());
			data.put("brand", bridge.getMetaData("BRAND"));
			data.put("mode", bridge.isDebugMode()?"debug":"release");
			data.put("lang", get_lang());
			// The key "skdVersion" carries the integer API level; Unity must read that exact name.
			data.put("skdVersion", Build.VERSION.SDK_INT);
			// Floors the patch version at 1, so 0 or a negative value is sent as 1.
			data.put("versionCode", Math.max(BurstLink.getPatchVer(), 1));
			data.put("versionName", BuildConfig.VERSION_NAME);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return data;
	}



	private String get_lang()
	{
		Configuration config = getActivity().getResources().getConfiguration();
		Locale locale;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			locale = get_locale_high(config);
		}
		else
		{
			locale = get_locale_low(config);
		}
		// Example: language "en" and country "US" give "en_us"; an empty country gives "en_".
		return (locale.getLanguage()+"_"+locale.getCountry()).toLowerCase();
	}

	// 低于安卓7.0的系统支持
	@SuppressWarnings("deprecation")
	private Locale get_locale_low(Configuration config)
	{
		return config.locale;
	}

	@TargetApi(24)
	private Locale get_locale_high(Configuration config)
	{
		// From API 24 the first entry of the locale list is the top user preference.
		return config.getLocales().get(0);
	}
}
