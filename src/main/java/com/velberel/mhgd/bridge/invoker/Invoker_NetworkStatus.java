/*
 * Answers a bridge query with the network status bits held by the bridge's NetWatcher component,
 * or 0 when no watcher is registered.
 */
package com.velberel.mhgd.bridge.invoker;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeInvoker;
import com.velberel.mhgd.bridge.utils.NetWatcher;

import org.json.JSONObject;

public class Invoker_NetworkStatus extends BridgeComponent implements IBridgeInvoker {
    @Override
    public Object execute(JSONObject data) {
        NetWatcher net = getBridge().getComponent(NetWatcher.class);
        // 0 is also NetWatcher's value for no network, so a missing watcher reads as offline.
        return net != null ? net.status() : 0;
    }
}
