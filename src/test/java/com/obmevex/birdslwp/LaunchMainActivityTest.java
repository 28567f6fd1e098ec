/*
 * Opens the launcher activity and checks its four buttons: their labels, and the intent each one
 * starts when clicked. The wallpaper and settings buttons must also finish the activity.
 */
package com.obmevex.birdslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchMainActivityTest {
    private LaunchMainActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(LaunchMainActivity.class);
    }

    /**
     * The shadow returns and removes the next intent that was started, so each call sees only what
     * this click started; if the click started nothing, the result is null.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithFourButtons() {
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.wall)).getText().toString());
        assertEquals("Settings", ((Button) activity.findViewById(R.id.button3)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.button1)).getText().toString());
        assertEquals("More apps", ((Button) activity.findViewById(R.id.button2)).getText().toString());
    }

    @Test
    public void wallOpensTheWallpaperChooserAndFinishes() {
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", click(R.id.wall).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpensSettingAndFinishes() {
        assertEquals(Setting.class.getName(), click(R.id.button3).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        Intent intent = click(R.id.button1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.obmevex.birdslwp", intent.getDataString());
        // The store page is this package's own page, and the new-task flag comes from
        // Utility.open.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void moreAppsSearchesThePublisher() {
        Intent intent = click(R.id.button2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The publisher name reaches the URI unencoded, space included.
        assertEquals("market://search?q=pub:Cosmic Inc", intent.getDataString());
    }
}
