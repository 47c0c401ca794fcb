/*
 * Shows the "message" extra of every broadcast it gets as a long toast; it checks no action
 * itself, so the filter it is registered with decides what reaches it.
 */
package com.abc.abc.getui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the text of each relayed push message to the player on the activity it was built with.
 */
public class MyReceiver extends BroadcastReceiver
{
	private final Activity _activity;

	public MyReceiver(Activity activity)
	{
		_activity = activity;
	}

	@Override public void onReceive(Context context, Intent intent)
	{
		Toast.makeText(_activity, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
	}
}
