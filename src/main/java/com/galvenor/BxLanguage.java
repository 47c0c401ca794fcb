/*
 * Keeps one app-wide language in static fields and in the default SharedPreferences under
 * "language", and applies it to the activity's Resources configuration and to the JVM default
 * Locale. Initialize must run first: it stores the activity, reads the saved language and calls
 * setDefaultLanguage. That call caches the resources, configuration and display metrics that
 * getSettedResources reuses later. getDefaultLanguage prefers the stored language over the
 * resource locale and returns its lowercase language part.
 */
package com.galvenor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class BxLanguage
{
	private static Activity _mainActivity;
	/**
	 * Holds the full locale string from the last setDefaultLanguage, such as "es" or "en_US", or
	 * the saved preference value.
	 */
	private static String _applicationLanguage;
	private static Locale _locale;
	private static Configuration _configuration;
	private static Resources _resources;
	private static DisplayMetrics _displayMetrics;
	private static final boolean LOGMODE = false;
	private static final String TAG = "BXLanguage"; 
	
	/**
	 * Initialize the plugin. Must be called before using it.
	 */
	public static void Initialize(Activity mainActivity)
	{
		_mainActivity = mainActivity;
		// The current field value is the fallback, so a later Initialize with no saved preference
		// keeps the earlier language. On first use it is null, and setDefaultLanguage then falls
		// back to Locale.getDefault().
		_applicationLanguage = PreferenceManager.getDefaultSharedPreferences(_mainActivity).getString("language", _applicationLanguage);
		setDefaultLanguage(_applicationLanguage);
	}
	
	/**
	 * Get the default language the player is using
	 */
	public static String getDefaultLanguage()
	{
		String ret = _mainActivity.getResources().getConfiguration().locale.getLanguage();
		
		if(_applicationLanguage != null && !_applicationLanguage.isEmpty())
		{
			ret = _applicationLanguage;
		}
		
		// For example, "en_US" becomes "en".
		ret = ret.split("_")[0];
		return ret.toLowerCase();
	}
	
	/**
	 * Get the Settled Resources with the current languague
	 */
	public static Resources getSettedResources()
	{
		if(_applicationLanguage != null && !_applicationLanguage.isEmpty())
		{
			String[] parts = _applicationLanguage.split("_");
			// "pt_BR" gives new Locale("pt", "BR"); a value with one part gets an empty country.
			_locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
			// _configuration is the object cached by setDefaultLanguage, so this changes the
			// activity's own configuration.
			_configuration.locale = _locale; 
		}
		_resources.updateConfiguration(_configuration, _displayMetrics);
		
		return _resources;
	}
	
	/**
	 * Set the default language of the player (language in lowercase: es, en, etc...)
	 */
	public static void setDefaultLanguage(String lang)
	{
		Resources resources = _mainActivity.getResources();
	    Configuration configuration = resources.getConfiguration();
	    _resources = resources;
	    _configuration = configuration;
	    _displayMetrics = resources.getDisplayMetrics();
	    
	    if (lang != null && !lang.isEmpty())
	    {
	    	// The whole string becomes the locale's language, with no country part.
	    	configuration.locale = new Locale(lang.toLowerCase());
	    }else
	    {
	    	configuration.locale = Locale.getDefault();
	    }
	    
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	    	_mainActivity.createConfigurationContext(configuration);
	    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	    
	    Locale loc = configuration.locale;
	    // Setting the JVM default makes Locale.getDefault() in BxActivity.onConfigurationChanged
	    // report this language.
	    Locale.setDefault(loc);
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	    	configuration.setLocale(loc);
	    else
	    	configuration.locale = loc;
	    
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(_mainActivity);
	    SharedPreferences.Editor editor = settings.edit();
	    // Only the language part is saved ("en_US" is stored as "en"), while _applicationLanguage
	    // keeps the full string.
	    editor.putString("language", configuration.locale.toString().split("_")[0]);
	    // commit writes synchronously, so the value is saved before this method returns.
	    editor.commit();
	    _applicationLanguage = configuration.locale.toString();
	}
}
