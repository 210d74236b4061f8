/*
 * Shows a one-button alert built from the request's "title" and "content" strings. When the button
 * is pressed, it sends the same request object back to Unity with "result" set to true. execute
 * only posts a DelayCall to the main looper, so the dialog is built on the UI thread whatever
 * thread calls in.
 */
package com.velberel.mhgd.bridge.caller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;
import com.velberel.mhgd.bridge.interfaces.IBridgeCaller;

import org.json.JSONException;
import org.json.JSONObject;

public class Caller_Alert
    extends BridgeComponent
    implements IBridgeCaller
{
    @Override
    public void execute(JSONObject data)
    {
        // Posting returns at once; the dialog appears on a later pass of the UI thread.
        new Handler(Looper.getMainLooper()).post(new DelayCall(data));
    }

private class DelayCall
        implements Runnable
{
    private JSONObject _data;

    DelayCall(JSONObject data)
    {
        _data = data;
    }

    @Override
    public void run()
    {
        try
        {
            // getString throws JSONException when either key is missing; then no dialog is shown
            // and Unity gets no reply.
            String title = _data.getString("title");
            String content = _data.getString("content");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(content);
            // Back presses and outside taps cannot dismiss it, so the OK click is the only path to
            // a reply.
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    reply(_data, true);
                }
            });
            builder.show();
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}

    /**
     * Sends the request back to Unity with "result" added, as Caller_Dialog does.
     */
    private void reply(JSONObject data, boolean result)
    {
        try
        {
            data.put("result", result);
            notifyUnity(data);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
