/*
 * Checks under Robolectric that the SIM region provider is expected to copy the telephony SIM
 * country into the JSON object it is handed, reading the value back under sim_region.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimRegionProviderTest {
    @Test
    public void writesTheSimCountry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shadowed TelephonyManager reports "cn" as the SIM country, so the assertions below
        // expect a true return and that same code in the JSON.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        JSONObject json = new JSONObject();
        assertTrue(new SimRegionProvider(context).a(json));
        assertEquals("cn", json.getString("sim_region"));
    }
}
