/*
 * Stand-in for the push SDK's message service base (a push service; not served): the SDK creates
 * the app's subclass and hands it each message.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service
{
	public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

	@Override public IBinder onBind(Intent intent)
	{
		return null;
	}
}
