// Stand-in for the JuHe channel SDK's logout callback.
package com.sjjh.callback;

public interface OnLogoutCallBack {
    void onLogoutSuccess(String userId);

    void onLogoutFailed(String msg);
}
