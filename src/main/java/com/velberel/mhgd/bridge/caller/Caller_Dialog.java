/*
 * Shows a two-button dialog built from the request's "title" and "content". It answers Unity with
 * "result" true for OK or false for CANCEL, added to the same request object. execute posts a
 * DelayCall to the main looper so the builder runs on the UI thread. Each DelayCall keeps its own
 * request and replies through its own reply method, so overlapping dialogs answer their own
 * requests.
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

public  class Caller_Dialog
        extends BridgeComponent
        implements IBridgeCaller
{
    @Override
    public void execute(JSONObject data)
    {
        // Returns at once; the dialog is built later on the UI thread.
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
                String title = _data.getString("title");
                String content = _data.getString("content");

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(title);
                builder.setMessage(content);
                // With cancel disabled, exactly one of the two button clicks produces the single
                // reply.
                builder.setCancelable(false);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        reply(true);
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        reply(false);
                    }
                });

                builder.show();
            }
            catch (Exception e)
            {
                // Any failure here, such as a missing "title" or "content", is only logged, and
                // Unity gets no reply.
                e.printStackTrace();
            }
        }

        /**
         * If put throws, notifyUnity is skipped because it sits inside the same try.
         */
        private void reply(boolean result)
        {
            try
            {
                _data.put("result", result);
                notifyUnity(_data);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
