/*
 * Stand-in for the Unity engine's player (an engine is not rebuilt here): a plain view that renders
 * nothing, holds the player settings and logs what the host asks of it.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "UnityPlayer";
	private final Bundle _settings = new Bundle();

	public UnityPlayer(Context context)
	{
		super(context);
	}

	public Bundle getSettings()
	{
		return _settings;
	}

	public void init(int glesMode, boolean trueColor8888)
	{
		Log.i(TAG, "init gles_mode=" + glesMode + " trueColor8888=" + trueColor8888);
	}

	public View getView()
	{
		return this;
	}

	public void resume()
	{
		Log.i(TAG, "resume");
	}
}
