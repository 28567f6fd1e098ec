/*
 * Opens the Setting preference screen and checks three things: that every expected key is present,
 * that saved changes reach the static fields of BirdswallService, and that each link preference
 * starts the matching store intent. The suppressed deprecation covers the android.preference API
 * that the screen uses.
 */
package com.obmevex.birdslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingTest {
    private Setting setting;

    @Before
    public void open() {
        // setupActivity runs create, start and resume, so the preferences are already loaded when
        // the tests look for them.
        setting = Robolectric.setupActivity(Setting.class);
    }

    @Test
    public void opensWithItsPreferences() {
        for (String key : new String[] {"leafcolor", "leafbackground", "leafsize", "leafspeed",
                "leafquantity", "touch", "sound", "rate", "moreapps", "rainy", "crack", "material", "autumn"}) {
            assertNotNull(key, setting.findPreference(key));
        }
    }

    @Test
    public void changesAreCopiedIntoTheService() {
        // The edit goes to the screen's own preferences, and the commit lets the screen's change
        // handling copy the values into the service. The string "2" arrives there as the int 2.
        setting.getPreferenceManager().getSharedPreferences().edit()
                .putString("leafcolor", "2").putString("leafquantity", "more").putBoolean("touch", false)
                .commit();
        assertEquals(2, BirdswallService.leafColor);
        assertEquals("more", BirdswallService.leafQuantity);
        assertFalse(BirdswallService.touch);
        // The screen and the service must share one preferences file, or saved settings would
        // never reach the engine.
        assertEquals(BirdswallService.Shared_Preference_Name,
                setting.getPreferenceManager().getSharedPreferencesName());
    }

    @Test
    public void linksOpenTheStore() {
        String[][] links = {
                {"rate", "market://details?id=com.obmevex.birdslwp"},
                {"moreapps", "market://search?q=pub:Cosmic Inc"},
                {"rainy", "market://search?q=rainy live wallpaper"},
                {"crack", "market://search?q=crack live wallpaper"},
                {"material", "market://search?q=material live wallpaper"},
                {"autumn", "market://search?q=autumn live wallpaper"}};
        for (String[] link : links) {
            Preference preference = setting.findPreference(link[0]);
            // Each click's intent is taken from the shadow in turn, so every link is checked
            // against its own intent and not one left over from an earlier click.
            preference.performClick(setting.getPreferenceScreen());
            Intent intent = shadowOf(setting).getNextStartedActivity();
            assertEquals(link[0], Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[0], link[1], intent.getDataString());
        }
    }
}
