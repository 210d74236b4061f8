// Stand-in for the JuHe channel SDK's login callback; it also hears of logouts.
package com.sjjh.callback;

import com.sjjh.utils.JuHeUserInfo;

public interface OnLoginCallBack {
    void onLoginSuccess(JuHeUserInfo infos);

    void onLoginFailed(String errorCode, String errorMsg, String errorExt);

    void onLogoutSuccess(String msg);
}
