/*
 * Launcher screen with four buttons. One opens the system live wallpaper chooser, one opens
 * Setting, and two hand off to Utility for rating and more apps. The ad SDK is initialised and its
 * splash shown before the layout is set, and the ad object is told of each resume and pause.
 */
package com.obmevex.birdslwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LaunchMainActivity extends Activity implements View.OnClickListener{
	 Context context;
    BitmapFactory.Options option;
     private StartAppAd startAppAd = new StartAppAd(this);
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  context = this;
   StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",
        true);

    StartAppAd.showSplash(this, savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.main);
		Button setWallpaper = findViewById(R.id.wall);
		setWallpaper.setOnClickListener(this);

		Button settings = findViewById(R.id.button3);
		settings.setOnClickListener(this);
		Button rateButton = findViewById(R.id.button1);
        rateButton.setOnClickListener(this);

	      Button moreapps = findViewById(R.id.button2);
	      moreapps.setOnClickListener(this);

		// From here on, context is the application context, which the more-apps button passes to
		// Utility.
		context = getApplicationContext();

	}

	public void showToast(String str) {
	   		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
	   	} 

	
	public void onClick(View view)  {
		switch (view.getId()) { 
         
		case R.id.wall:
    	    Intent intent = new Intent();
     	    // Action string for the system's live wallpaper picker.
     	    intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
      	    startActivity(intent);
    	    // finish() removes this screen, so leaving the chooser or Setting does not come back
    	    // here.
    	    finish();
		    break;
       
		case R.id.button3:
		    Intent i = new Intent().setClass(this, Setting.class);
	   		startActivityForResult(i, 1); 
	   		finish();
		    break;
       
		case R.id.button2:

          Utility.moreapps(context,"Cosmic Inc");
		      break;
		case R.id.button1:
	           Utility.rate(getApplicationContext());
			   break;
       }
	} 

    /**
     * Forwarded so the ad object follows this activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
      super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
