/*
 * Converts each pushed payload to text and posts it on the in-process broadcast bus, so only
 * receivers registered inside this app get it.
 */
package com.abc.abc.getui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.GTTransmitMessage;

/**
 * Receives the push SDK's messages and relays each payload, as text, to the running activity by
 * the local broadcast that BxActivity.initGeTui registered MyReceiver for.
 */
public class IntentService extends GTIntentService
{
	@Override public void onReceiveMessageData(Context context, GTTransmitMessage msg)
	{
		Intent intent = new Intent("com.abc.abc.getui.BROADCAST");
		// The receiver's filter must list this category too, or the intent won't match it.
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("message", new String(msg.getPayload()));
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
