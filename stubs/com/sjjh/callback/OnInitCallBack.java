// Stand-in for the JuHe channel SDK's init callback.
package com.sjjh.callback;

import org.json.JSONObject;

public interface OnInitCallBack {
    void onInitSuccess(JSONObject result);

    void onInitFailed(String statusCode, String resultCode, String info);
}
