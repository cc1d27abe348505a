package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity: the Unity engine is not part of this project, so the
 * game's activity runs on a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
