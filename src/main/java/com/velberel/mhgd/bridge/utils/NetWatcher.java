/*
 * Tracks device connectivity as a small bit set and reports each change to the game. awake creates
 * the inner callback, which registers for cellular, Bluetooth, Wi-Fi, Ethernet and VPN networks
 * and at once reads the active network, so the status starts correct. Each callback event
 * recomputes the bits and passes them to set_status. set_status ignores repeats, shows a toast
 * through the bridge and sends OnNetworkChanged with the new value to Unity. dispose unregisters
 * the callback and needs awake to have run first.
 */
package com.velberel.mhgd.bridge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import com.velberel.mhgd.GameActivity;
import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.UnityBridgeBase;
import com.velberel.mhgd.bridge.interfaces.IBridgeComponent;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWatcher implements IBridgeComponent {
    private GameActivity _activity;
    private UnityBridgeBase _bridge;
    private String _tag;
    private WatcherHigh _watcher;

    /**
     * Bit set of CONNECT and WIFI: 0 means no network, 1 means connected without Wi-Fi, and 3
     * means connected over Wi-Fi.
     */
    private int _status = 0;

    private static final int CONNECT = 1;
    private static final int WIFI = 2;

    @Override
    public void awake(UnityBridgeBase host) {
        _activity = host.getActivity();
        _bridge = host;
        // The callback reads _activity from this host, so _activity must be set before awake is
        // called on it.
        _watcher = new WatcherHigh();
        _watcher.awake(this);
        Log.d("NetWatch", "high");
    }

    @Override
    public void setTag(String tag) {
        _tag = tag;
    }

    @Override
    public String getTag() {
        return _tag;
    }

    @Override
    public Boolean compareTag(String tag) {
        return tag != null && tag.equals(_tag);
    }

    public int status() {
        return _status;
    }

    private void set_status(int val) {
        // Repeated events with the same bits, for example 1 then 1, produce no toast and no Unity
        // message.
        if (_status == val) return;
        _status = val;

        if (val == 0) {
            toast("network lost");
        } else {
            // Wi-Fi is checked first because a Wi-Fi status also carries the CONNECT bit.
            if ((val & WIFI) != 0) {
                toast("wifi connect");
            } else {
                toast("net connect");
            }
        }
        // The value is sent as decimal text, so status 3 arrives as "3".
        GameActivity.getBridge().unitySendMessage("OnNetworkChanged", Integer.toString(val));
    }

    private void toast(String content) {
        JSONObject ctn = new JSONObject();
        try {
            ctn.put("method", BridgeMethod.CALL_TOAST);
            ctn.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _bridge.call(ctn);
    }

    @Override
    public void dispose() {
        // _watcher is only created in awake, so dispose must come after it.
        _watcher._cm.unregisterNetworkCallback(_watcher);
    }

    /**
     * Receives connectivity events from the system and turns each one into a status value for its
     * host.
     */
    private static class WatcherHigh extends ConnectivityManager.NetworkCallback {
        private NetWatcher _host;
        private ConnectivityManager _cm;

        private void awake(NetWatcher host) {
            _host = host;
            ConnectivityManager cm = (ConnectivityManager) _host._activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // A request with several transports matches a network on any of them.
            NetworkRequest.Builder request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN);

            cm.registerNetworkCallback(request.build(), this);
            _cm = cm;

            // Reading the active network here sets the initial status without waiting for a
            // callback.
            Network now = cm.getActiveNetwork();
            onCapabilitiesChanged(now, now == null ? null : cm.getNetworkCapabilities(now));
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // A Wi-Fi network gives CONNECT | WIFI = 3, a cellular one gives 1, and a null network
            // gives 0.
            int status = 0;
            if (network != null) {
                status = CONNECT;
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    status |= WIFI;
                }
            }
            _host.set_status(status);
        }

        @Override
        public void onLost(Network network) {
            // Another network may still be up, so the state is read again as in awake; with none
            // left the status becomes 0.
            Network now = _cm.getActiveNetwork();
            onCapabilitiesChanged(now, now == null ? null : _cm.getNetworkCapabilities(now));
        }
    }
}
