/*
 * Forwards JSON payloads to Unity by sending their text to the Call method on the UIRoot object.
 * One method always sends, while the other drops the message when the activity is paused.
 */
package com.velberel.mhgd.bridge.unity;

import com.unity3d.player.UnityPlayer;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;

import org.json.JSONObject;

public class UnityNotifier extends BridgeComponent {
    public void unitySendMessage(JSONObject data) {
        UnityPlayer.UnitySendMessage("UIRoot", "Call", data.toString());
    }

    public void sendMessageAsActive(JSONObject data) {
        if (getActivity().paused()) {
            // Dropped messages are not queued, so they are lost.
            return;
        }
        UnityPlayer.UnitySendMessage("UIRoot", "Call", data.toString());
    }
}
