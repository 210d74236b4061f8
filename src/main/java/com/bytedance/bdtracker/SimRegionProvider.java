/*
 * Writes the SIM card's country ISO code, read from the system telephony service, into the given
 * JSON object under the "sim_region" key, and always returns true.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

public class SimRegionProvider extends u0 {
    public final Context context;

    public SimRegionProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean a(JSONObject json) {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        z0.a(json, "sim_region", telephonyManager.getSimCountryIso());
        return true;
    }
}
