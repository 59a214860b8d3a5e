/*
 * Shows a preference screen built from the settings XML; choices made there go to default shared
 * preferences, where a newly opened reader reads them.
 */
package com.jaltanex.aletesalalroohy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the reader's text size, the "font_size" preference, be chosen: "1", "2" or "3".
 */
public class AppSettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
