/*
 * Checks that a message fed straight into the service ends up as a toast.
 */
package com.abc.abc.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvenor.BxActivity;
import com.igexin.sdk.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntentServiceTest
{
	@Test public void pushedMessageIsShownOnTheRunningGame()
	{
		// Launching the activity first registers the receiver; without it no toast appears.
		Robolectric.buildActivity(BxActivity.class).setup();
		IntentService service = Robolectric.setupService(IntentService.class);

		service.onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage("Daily gift ready".getBytes()));
		// The local broadcast is delivered on the main looper, so the looper must be idled before
		// the toast is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Daily gift ready", ShadowToast.getTextOfLatestToast());
	}
}
