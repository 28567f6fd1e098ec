/*
 * Preference screen for the wallpaper, stored in the same named preferences file the engine reads.
 * Whenever any value changes, onSharedPreferenceChanged copies every setting into
 * BirdswallService's static fields, so a running engine sees them without reloading. The remaining
 * preferences are link buttons handed to Utility. The ad SDK is initialised at creation and told
 * of resume, pause and back presses.
 */
package com.obmevex.birdslwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Setting extends PreferenceActivity 
                     implements SharedPreferences.OnSharedPreferenceChangeListener  {
    int recycleId = 2;
	SharedPreferences myprefs;
	 Preference giftType, leafColor;

     private StartAppAd startAppAd = new StartAppAd(this);

	@SuppressWarnings("deprecation")
	@Override
	    protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",
             true);
   
    
		   // The file name must be set before addPreferencesFromResource, so the XML preferences
		   // read and write the file that setsettingprefs loads.
		   getPreferenceManager().setSharedPreferencesName(BirdswallService.Shared_Preference_Name);
           addPreferencesFromResource(R.xml.settingsleaves);

         StartAppAd.showSlider(this);

		  // Registering this activity makes every preference edit call onSharedPreferenceChanged.
		  getPreferenceManager().getSharedPreferences()
		    .registerOnSharedPreferenceChangeListener(this);

		  leafColor = findPreference("leafcolor");
		   // Captured as a final local, because this inside the anonymous listeners refers to the
		   // listener, not the activity.
		   final Setting setting = this;	        
		   
		   Preference button = findPreference("rate");
	   		    
		   // findPreference returns null for a key missing from settingsleaves, so each key used
		   // here must exist in that XML. Returning true marks the click as handled.
		   button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

		       public boolean onPreferenceClick(Preference arg0) {

		    	    Utility.rate(setting);

		        return true;
		        }
		   });




		   button = findPreference("rainy");
		   
	   	    
		   button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

		       public boolean onPreferenceClick(Preference arg0) {
                   
		           Utility.rainy(setting); 
		        return true;
		        }
		   });
		   button = findPreference("crack");
		   
	   	    
		   button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

		       public boolean onPreferenceClick(Preference arg0) {
                   
		           Utility.crack(setting); 
		    	 
		        return true;
		        }
		   });
		   button = findPreference("material");
		   
	   	    
		   button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

		       public boolean onPreferenceClick(Preference arg0) {
                   
		           Utility.material(setting); 
		    	 
		        return true;
		        }
		   });

        button = findPreference("autumn");


        button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0) {

                Utility.autumn(setting);

                return true;
            }
        });

        button = findPreference("moreapps");


        button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0) {

                Utility.moreapps(setting,"Cosmic Inc");

                return true;
            }
        });

	   
		}
	
	 
	    /**
	     * The key is ignored and all values are reread. Integer settings are stored as strings, so
	     * a non-numeric value makes parseInt throw. A new background index only changes the
	     * picture when the engine reloads it on becoming visible, and the elapsed time is
	     * recomputed there too. leafSizeId, by contrast, is read by DrawAll on the next frame.
	     */
	    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,final String key){

	     BirdswallService.leafColor = Integer.parseInt(sharedPreferences.getString(
			   			    "leafcolor", "5"));
	     BirdswallService.touch = sharedPreferences.getBoolean("touch", true);
	 	  BirdswallService.sound = sharedPreferences.getBoolean("sound", true);
	 	  BirdswallService.background = Integer.parseInt(sharedPreferences.getString(
	   			    "leafbackground", "0"));
	 	  BirdswallService.leafSizeId= Integer.parseInt(sharedPreferences.getString(
			   			    "leafsize", "0"));
	 	  BirdswallService.leafSpeed=sharedPreferences.getString("leafspeed", "1.85");
          BirdswallService.leafQuantity=sharedPreferences.getString("leafquantity","low");

	   }


    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        // The ad gets the back press before the activity handles it.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
	    
}
