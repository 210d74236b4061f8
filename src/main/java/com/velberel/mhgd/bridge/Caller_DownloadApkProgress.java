/*
 * Shows APK download progress in a notification, driven by "loaded" and "total" values sent from
 * Unity. The notification builder is created on first use and reused afterwards. A notification is
 * posted only when the whole-number percentage changes.
 */
package com.velberel.mhgd.bridge;

import androidx.core.app.NotificationCompat;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.net.NotificationUtils;

import org.json.JSONObject;

public class Caller_DownloadApkProgress extends BridgeComponent implements IBridgeCaller {

    private NotificationCompat.Builder _builder;
    /**
     * Holds the last posted percent and starts at 0, so a first report of 0% posts nothing.
     */
    private long _ratio = 0;

    @Override
    public void execute(JSONObject argJson) {
        try {
            long loaded = argJson.getLong("loaded");
            long total = argJson.getLong("total");
            if (_builder == null) {
                _builder = NotificationUtils.getProgressNotification(getActivity());
            }

            // Example: loaded 512 and total 2048 give 0.25, which becomes 25. With total 0 the
            // float division gives NaN when loaded is 0, which casts to 0, and gives Infinity when
            // loaded is positive, which casts to Integer.MAX_VALUE.
            int ratio = (int) ((loaded / (float) total) * 100);
            if (_ratio != ratio) {
                _builder.setProgress(100, ratio, false)
                        .setContentText("Loaded:" + ratio + "%");
                NotificationUtils.notify(_builder.build());
                _ratio = ratio;
            }
        } catch (Exception e) {
            // A missing or non-numeric field throws inside the try and is only printed.
            e.printStackTrace();
        }
    }
}
