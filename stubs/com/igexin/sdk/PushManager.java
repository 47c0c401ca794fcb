/*
 * Stand-in for the push SDK's entry point (a push service; not served): initialize starts the
 * app's push service, and the app's message service is only noted in the log.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushManager
{
	private static final String TAG = "PushManager";
	private static final PushManager _instance = new PushManager();

	public static PushManager getInstance()
	{
		return _instance;
	}

	public void initialize(Context context, Class<?> pushService)
	{
		Log.i(TAG, "initialize " + pushService.getName());
		context.startService(new Intent(context, pushService));
	}

	public void registerPushIntentService(Context context, Class<?> intentService)
	{
		Log.i(TAG, "registerPushIntentService " + intentService.getName());
	}
}
