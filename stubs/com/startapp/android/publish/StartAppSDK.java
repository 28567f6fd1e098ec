// Stand-in for the ad SDK, which is not rebuilt: it shows no ad and lets the screens run.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
