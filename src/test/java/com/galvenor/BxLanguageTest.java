/*
 * Checks that a language chosen through BxLanguage reaches the activity's resources and
 * preferences, survives a relaunch, falls back to the default locale on null or empty, and
 * outlives a system language change.
 */
package com.galvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BxLanguageTest
{
	private static String language(Resources resources)
	{
		return resources.getConfiguration().locale.getLanguage();
	}

	@Test public void chosenLanguageIsUsedAndSurvivesARestart()
	{
		BxActivity activity = BxActivityTest.launch().get();
		// Upper-case "ES" is stored and applied as "es", as the asserts below show.
		BxLanguage.setDefaultLanguage("ES");

		assertEquals("es", BxLanguage.getDefaultLanguage());
		Resources resources = BxLanguage.getSettedResources();
		// Same object, not a copy: the language is applied to the activity's own Resources.
		assertSame(activity.getResources(), resources);
		assertEquals("es", language(resources));
		assertEquals("es", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null));

		BxActivity restarted = BxActivityTest.launch().get();
		assertEquals("es", BxLanguage.getDefaultLanguage());
		assertEquals("es", language(restarted.getResources()));
	}

	@Test public void nullOrEmptyFallsBackToTheSystemLocale()
	{
		BxActivityTest.launch();
		// Setting "es" first makes the fallback overwrite a stored choice rather than pass by
		// default.
		BxLanguage.setDefaultLanguage("es");
		Locale.setDefault(Locale.GERMANY);
		BxLanguage.setDefaultLanguage(null);
		assertEquals("de", BxLanguage.getDefaultLanguage());

		BxLanguage.setDefaultLanguage("es");
		Locale.setDefault(Locale.ITALY);
		BxLanguage.setDefaultLanguage("");
		assertEquals("it", BxLanguage.getDefaultLanguage());
	}

	@Test public void systemLanguageChangeKeepsTheChosenLanguage()
	{
		ActivityController<BxActivity> controller = BxActivityTest.launch();
		BxActivity activity = controller.get();
		BxLanguage.setDefaultLanguage("es");

		RuntimeEnvironment.setQualifiers("fr");
		controller.configurationChange();

		// The same instance means the change was handled in place rather than by recreating the
		// activity.
		assertSame(activity, controller.get());
		assertEquals("es", language(activity.getResources()));
		assertEquals("es", BxLanguage.getDefaultLanguage());
	}
}
