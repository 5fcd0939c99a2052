package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here. It only holds the activity
 * that hosts the game, as the engine does, so code that reads currentActivity finds it.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
