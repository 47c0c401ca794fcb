/*
 * Hosts the Unity player as the app's main screen and forwards lifecycle events to BxAds and
 * BxLanguage. onCreate builds the Unity view, sets the static running flag, clears notifications,
 * asks for phone-state and storage permissions, and registers a local broadcast receiver and the
 * push SDK. onDestroy unregisters that receiver and clears the flag. When the first requested
 * permission is granted, PJGUtil.initGeShuGeXiang runs. On a configuration change, the system
 * locale is compared with BxLanguage's language and the stored language is applied again if they
 * differ.
 */
package com.galvenor;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.abc.abc.getui.IntentService;
import com.abc.abc.getui.MyReceiver;
import com.abc.abc.getui.PushService;
import com.igexin.sdk.PushManager;
import com.sypj.gexiang.PJGUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class BxActivity extends UnityPlayerActivity
{
	/**
	 * Static so that isAppRunning can be read without an instance; it is true from onCreate until
	 * onDestroy.
	 */
	private static boolean _isAppRunning = false;
	/**
	 * Created in initGeTui and unregistered in onDestroy, so its registration lasts as long as the
	 * activity.
	 */
	private MyReceiver _receiver;
	
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Setup fullscreen display
        if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
        { 
      	  // Applied when the Unity setting hide_status_bar is true or missing, since it defaults
      	  // to true.
      	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        } 
        
        // Create and configure unity view
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        // gles_mode defaults to 1 when the player settings lack it.
        mUnityPlayer.init(glesMode, false);
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();
        
        _isAppRunning = true;
        
        BxAds.OnCreate(this, mUnityPlayer);
        // BxLanguage must be initialised here before onConfigurationChanged or any getter uses it,
        // because its methods read the activity stored by Initialize.
        BxLanguage.Initialize(this);
      // limpiamos todas las notificaciones al entrar a la app
		NotificationManager notificationManager = (NotificationManager) this
		.getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		
		// The permission request and push registration come after the view and plugins are set up.
		checkPermision();
		initGeTui();
    }
    
    @Override protected void onDestroy ()
    {
        super.onDestroy();
        BxAds.OnDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(_receiver);
        _isAppRunning = false;
    }
 
    @Override protected void onPause()
    {
      super.onPause();
      BxAds.OnPause();
    }
 
    @Override protected void onResume()
    {
        super.onResume();
        // Calling Initialize on every resume applies the saved language again, in case a
        // configuration change replaced it while the app was away.
        BxLanguage.Initialize(this);
        BxAds.OnResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // On API 19 and above, the immersive sticky flags hide the status and navigation bars
            // again on each resume.
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    
    @Override protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
        // The Unity player is resumed whenever a launched activity returns a result.
        mUnityPlayer.resume();
    }
    
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (Locale.getDefault().toString() != null)
        {
	        // A locale string such as "fr_FR" splits into ["fr", "FR"], and element 0 is compared
	        // with the app's language code.
	        String[] systemLocale = Locale.getDefault().toString().split("_");
	        
	        Log.v("BxActivity", "onConfigurationChanged - locale: " + Locale.getDefault().toString());
	        Log.v("BxActivity", "onConfigurationChanged - getDefaultLanguage: " + BxLanguage.getDefaultLanguage());
	        
	        if(!systemLocale[0].equals(BxLanguage.getDefaultLanguage())) // BX - Si nuestro language es diferente al del sistema en el onConfigurationChanged, lo cambiamos... (No hemos cambiado en preferencias, es solo si el idioma es diferente al que el sistema tiene configurado)
	        {
	        	Log.v("BxActivity", "Setting default language again...");
	        	// For example, if the system switches to "fr_FR" while the stored language is
	        	// "es", "es" is applied to the resources and default locale again.
	        	BxLanguage.setDefaultLanguage(BxLanguage.getDefaultLanguage());
	        }
        }
        else
        {
        	Log.v("BxActivity", "onConfigurationChanged - locale: NULL");
        }
    }
    
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }
    
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }
    
    public static boolean isAppRunning()
    {
    	return _isAppRunning;
    }
    
    public void checkPermision()
    {
    	
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    	{
    		// If either permission is missing, the whole array is requested at once; request code
    		// 1 links the answer to onRequestPermissionsResult.
    		String[] permissions={Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    		for(int i=0;i<permissions.length;i++)
    		{
    			if(ContextCompat.checkSelfPermission(this, permissions[i])!=PackageManager.PERMISSION_GRANTED )
    			{
    				// The break limits each call to one permission request.
    				ActivityCompat.requestPermissions(this, permissions, 1);
    				break;
    			}
    		}
    	}
    	
    }
    public void initGeTui()
    {
		_receiver = new MyReceiver(this);
		/* register current activity */
		IntentFilter filter = new IntentFilter("com.abc.abc.getui.BROADCAST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// A local registration means MyReceiver only gets broadcasts sent inside this process that
		// match the action and the default category.
		LocalBroadcastManager.getInstance(this).registerReceiver(_receiver, filter);
		// The push SDK gets the application context, not the activity, with PushService and
		// IntentService as its service classes.
		PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
    	PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }
    
    // The back button is ignored
    public void onBackPressed() {
    }
    
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {

            case 1:
               // Only grantResults[0] is checked, which matches READ_PHONE_STATE, the first entry
               // of the requested array.
               if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)
               {
            	   PJGUtil.initGeShuGeXiang(this);
               }
                break;
        }
    }
    
}
