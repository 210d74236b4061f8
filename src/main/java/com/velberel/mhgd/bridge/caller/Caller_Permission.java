/*
 * Takes a comma-separated list of Android permissions from the request's "permission" field and
 * asks the system for those not yet granted. It replies to Unity with "result" true or false.
 * execute stores the request in _data, which reply later updates. The grant outcome arrives
 * through onRequestPermissionsResult, so a second execute before that callback overwrites _data.
 */
package com.velberel.mhgd.bridge.caller;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.velberel.mhgd.bridge.BridgeMethod;
import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;
import com.velberel.mhgd.bridge.interfaces.IPermissionReceiver;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_Permission
        extends BridgeComponent
        implements IBridgeCaller, IPermissionReceiver
{
    /**
     * Holds the request being answered; execute, the posted check and the result callback all
     * share it.
     */
    private JSONObject _data;

    @Override
    public void execute(JSONObject data)
    {
        _data = data;
        try
        {
            // A missing "permission" key is logged and no reply is sent.
            requestPermission(data.getString("permission"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void requestPermission(final String permission)
    {
        // Before API 23 permissions are granted at install time, so the request is answered true
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            new Handler(Looper.getMainLooper()).post(() ->
            {
                // Entries are not trimmed, so "A, B" checks " B" with its leading space.
                String[] permissions = permission.split(",");
                List<String> requests = new LinkedList<>();
                for(String item : permissions)
                {
                    if(getActivity().checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED)
                    {
                        requests.add(item);
                    }
                }
                // Example: for "A,B" with A already granted, only B is requested. If both are
                // granted the array is empty and the reply is true without any system prompt.
                String[] checkPermission = requests.toArray(new String[0]);
                if (checkPermission.length > 0)
                {
                    // The request code must match the case in onRequestPermissionsResult.
                    getActivity().requestPermissions(checkPermission, BridgeMethod.CODE_REQUEST_UNITY_PERMISSION);
                }
                else
                {
                    reply(true);
                }
            });
        }
        else
        {
            reply(true);
        }
    }

    /**
     * Unlike the other callers, _data is sent even if put fails.
     */
    private void reply(Boolean result)
    {
        try
        {
            _data.put("result", result);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        notifyUnity(_data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Other request codes fall through and get no reply from this component.
        switch (requestCode)
        {
            case BridgeMethod.CODE_REQUEST_UNITY_PERMISSION:
            {
                // The reply is true only when every requested permission was granted.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults)
                {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted)
                {
                    reply(true);
                }
                else
                {
                    reply(false);
                }
                break;
            }
        }
    }
}
