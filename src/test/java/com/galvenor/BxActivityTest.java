/*
 * Drives BxActivity under Robolectric and reads its effects from the stubs' log lines, the
 * shadowed notification manager, requested permissions and started services. launch resolves the
 * activity through the manifest's launcher intent, so a manifest naming another entry point fails
 * every test. logged counts a tag's lines by prefix, and Robolectric clears the log between tests,
 * so each count starts at zero.
 */
package com.galvenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.abc.abc.getui.PushService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BxActivityTest
{
	/**
	 * Order matters: the request must match this array exactly, and index 0 of the results is the
	 * phone permission.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** Starts the activity that the manifest's MAIN/LAUNCHER entry names, as the launcher does. */
	static ActivityController<BxActivity> launch()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no MAIN/LAUNCHER activity", intent);
		assertEquals(BxActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start, postCreate and resume and makes the window visible, as a real
		// launch does.
		return Robolectric.buildActivity(BxActivity.class, intent).setup();
	}

	/** How many times a stand-in logged a line that starts with the text. */
	static int logged(String tag, String text)
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// Prefix matching ignores the detail the stubs append, such as the activity's class or
			// package name.
			if (item.msg.startsWith(text))
				count++;
		}
		return count;
	}

	@Test public void startsTheGameScreen()
	{
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted before launch, so the empty count below shows that the activity cleared existing
		// notifications.
		notifications.notify(7, new Notification());

		BxActivity activity = launch().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The trailing space pins gles_mode to exactly 1, so a mode of 10 or 12 would not match.
		assertEquals(1, logged("UnityPlayer", "init gles_mode=1 "));
		assertTrue(BxActivity.isAppRunning());
		assertEquals(1, logged("BxAds", "OnCreate"));
		assertEquals(0, shadowOf(notifications).size());
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		// The push stub's initialize starts this service, so this shows the push SDK was started.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test public void followsTheActivityLife()
	{
		ActivityController<BxActivity> controller = launch();
		controller.pause();
		assertEquals(1, logged("BxAds", "OnPause"));
		controller.resume();
		// Two, since setup already resumed once before this second resume.
		assertEquals(2, logged("BxAds", "OnResume"));
		int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// Masking keeps only the three flags, so other visibility bits don't affect the check.
		assertEquals(immersive, controller.get().findViewById(android.R.id.content).getSystemUiVisibility() & immersive);
		controller.pause().stop().destroy();
		assertEquals(1, logged("BxAds", "OnDestroy"));
		assertFalse(BxActivity.isAppRunning());
	}

	@Test public void resumesThePlayerAfterAnotherActivity()
	{
		BxActivity activity = launch().get();
		activity.onActivityResult(5, Activity.RESULT_OK, null);
		// Launch logs no player resume, so this single one comes from the result call.
		assertEquals(1, logged("UnityPlayer", "resume"));
	}

	@Test public void backIsIgnored()
	{
		BxActivity activity = launch().get();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test public void startsAnalyticsOnlyWhenThePhonePermissionIsGranted()
	{
		BxActivity activity = launch().get();
		// Phone permission denied at index 0 with storage granted: no analytics.
		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
		// Empty results, as after a cancelled request, start nothing and throw nothing.
		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[0]);
		// A different request code is ignored even with the phone permission granted.
		activity.onRequestPermissionsResult(2, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(0, logged("PJGUtil", "initGeShuGeXiang"));
		// Phone granted at index 0 starts analytics even though storage is denied.
		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals(1, logged("PJGUtil", "initGeShuGeXiang"));
	}
}
