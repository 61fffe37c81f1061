/*
 * Fills its screen from the preferences XML resource; the values the user picks are stored in the
 * default shared preferences.
 */
package com.landalin.multicamera;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences that MainActivity.loadPrefs reads.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
