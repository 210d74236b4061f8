/*
 * Shows the request's "content" text as a short toast on the UI thread and sends no reply to
 * Unity. One Toast is kept per instance, so a new message replaces the text of the previous one
 * instead of stacking.
 */
package com.velberel.mhgd.bridge.caller;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONObject;

public class Caller_Toast
    extends BridgeComponent
    implements IBridgeCaller
{
    private Toast _toast;

    @Override
    public void execute(JSONObject data)
    {
        try
        {
            toast(data.getString("content"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void toast(final String content)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            // The first call creates the toast with this content; later calls only swap the text
            // and show it again. _toast is only touched on the main thread.
            if(_toast == null)
            {
                _toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
                _toast.show();
            }
            else
            {
                _toast.setText(content);
                _toast.show();
            }
        });
    }
}
