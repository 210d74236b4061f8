// Stand-in for the Unity engine's player view: the engine itself is not part of this project.
// It draws nothing; UnitySendMessage logs what the game's C# side would receive.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }

    /**
     * Empty here; Unity's resumes the engine.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
