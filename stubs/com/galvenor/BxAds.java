/*
 * Stand-in for the BxAds ad plugin and its ad network (ads are not rebuilt here): it shows no ads
 * and only logs each call of the activity's life.
 */
package com.galvenor;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BxAds
{
	private static final String TAG = "BxAds";

	public static void OnCreate(Activity activity, UnityPlayer unityPlayer)
	{
		Log.i(TAG, "OnCreate " + activity.getClass().getSimpleName());
	}

	public static void OnPause()
	{
		Log.i(TAG, "OnPause");
	}

	public static void OnResume()
	{
		Log.i(TAG, "OnResume");
	}

	public static void OnDestroy()
	{
		Log.i(TAG, "OnDestroy");
	}
}
