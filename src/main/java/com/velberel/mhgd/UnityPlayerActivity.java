package com.velberel.mhgd;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player as the whole content view and hands the lifecycle on to it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onResume, onPause and onDestroy use mUnityPlayer without a null
        // check.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed while the activity is still alive, before super.onDestroy tears
        // it down.
        mUnityPlayer.destroy();
        super.onDestroy();
    }
}
