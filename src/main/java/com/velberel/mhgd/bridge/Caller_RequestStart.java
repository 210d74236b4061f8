/*
 * Builds the startup payload: a download root with config and APK URLs under it, the public
 * Downloads path, the package name and a device id built from getMacAddress and getDeviceId. A
 * JSONException stops the remaining puts, and the partly filled object is returned.
 */
package com.velberel.mhgd.bridge;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.caller.Caller_RequestStartBase;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_RequestStart extends Caller_RequestStartBase {

    @Override
    protected JSONObject getData(JSONObject data) {
        JSONObject datas = super.getData(data);
        try {
            String rootURL = "https://cdn.game.example/";

            datas.put("rootURL", rootURL);
            datas.put("configURL", rootURL + "config/config_release.json");
            datas.put("apkURL", rootURL + "android/apk");
            datas.put("installDir", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            datas.put("packageName", getActivity().getPackageName());


            String androidID = getDeviceId();
            String macAddress = getMacAddress(); // 获取MAC地址
            // The two ids are joined with no separator, e.g. MAC 02:00:00:00:00:00 and id abc give
            // 02:00:00:00:00:00abc.
            datas.put("deviceId", macAddress + androidID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the first interface named wlan0, in any letter case, is read; with no such
                // interface, or on any exception, the fixed fallback below is returned.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) return "";
                    StringBuilder macAddress = new StringBuilder();
                    // Each byte becomes two uppercase hex digits and a colon, with -1 giving FF;
                    // dropping the last colon leaves 17 characters for six bytes.
                    for (byte b : macBytes) macAddress.append(String.format("%02X:", b));
                    if (macAddress.length() > 0) macAddress.deleteCharAt(macAddress.length() - 1);
                    return macAddress.toString();
                }
            }
        } catch (Exception e) {
        }
        return "02:00:00:00:00:00";
    }

    public String getDeviceId() {
        GameActivity activity = getActivity();
        String deviceId;
        // From API 29 only ANDROID_ID is read; earlier, the telephony device id is used unless it
        // is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId() != null ? tm.getDeviceId() : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
