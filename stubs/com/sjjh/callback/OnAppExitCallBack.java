// Stand-in for the JuHe channel SDK's exit callback.
package com.sjjh.callback;

public interface OnAppExitCallBack {
    void GameExit();

    void ChannelSDKExit();
}
