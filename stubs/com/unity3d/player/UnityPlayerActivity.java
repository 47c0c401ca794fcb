/*
 * Stand-in for the Unity engine's player activity (an engine is not rebuilt here): it only creates
 * the player, as the engine's activity does in onCreate.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Unlike Unity's own activity, the player is not made the content view or given focus
		// here.
		mUnityPlayer = new UnityPlayer(this);
	}
}
