/*
 * Shows the app's main screen: a list built from the doaa_title string array, with a banner ad
 * below it. Tapping a title starts DoaaViewActivity with the title as "name" and its list item id
 * as "index". That screen uses the index to pick the matching entry from a parallel content array.
 * The settings menu item opens AppSettingsActivity. The back key starts this activity again with
 * an "EXIT" extra, which makes the new instance finish.
 */
package com.jaltanex.aletesalalroohy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppContentActivity extends ActionBarActivity{

	private ListView doaa_list;
	
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	private AdView adView;
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_content_layout);
		//initializing preferences and setting font_size if it's the first time
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// Stores back the saved font size, or "1" if none exists, so DoaaViewActivity's
		// Integer.parseInt always finds a value; an existing choice is kept unchanged.
		editor.putString("font_size", preferences.getString("font_size", "1")).commit();
		
		this.setTitle(ArabicUtilities.reshape("الإتصال الروحي"));
		
		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		// When EXIT is true this calls finish(), but the rest of onCreate still runs for that
		// instance.
		get_extras();

		// Position i here must line up with position i in doaa_content, because the tapped
		// position is the index DoaaViewActivity reads.
		String[] doaa_titles = this.getResources().getStringArray(R.array.doaa_title);
		for (int i = 0; i < doaa_titles.length; i++) {
			doaa_titles[i] = ArabicUtilities.reshape(doaa_titles[i]);
		}

		doaa_list = (ListView) findViewById(R.id.doaa_listView);
		doaa_list.setTextFilterEnabled(true);
		doaa_list.setAdapter(new ArrayAdapter<String>(this,R.layout.custom_textview_for_listview, doaa_titles));
		doaa_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For an ArrayAdapter the item id equals the position, so tapping the third title
				// sends index "2"; it travels as a String and is parsed back to an int by the next
				// screen.
				String selectedValue = Long.toString(doaa_list.getItemIdAtPosition(position));
				String name_of_SelectedValue = (String) doaa_list.getItemAtPosition(position);
				Intent myIntent = new Intent(view.getContext(), DoaaViewActivity.class);
				myIntent.putExtra("name", name_of_SelectedValue);
				myIntent.putExtra("index", selectedValue);

				AppContentActivity.this.startActivityForResult(myIntent, 0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.app_content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//launch setttings activity
		if (id == R.id.action_settings) {
			Intent my_intent = new Intent(this, AppSettingsActivity.class);
			startActivity(my_intent);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void get_extras() {
		Bundle extras = this.getIntent().getExtras();
		
		if (extras != null) {
			boolean done = extras.getBoolean("EXIT", false);
			if (done) {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The super call finishes this instance; a fresh one is then started with CLEAR_TOP and
		// EXIT=true, and its get_extras sees the flag and calls finish().
		super.onBackPressed();
		Intent intent = new Intent(this, AppContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        this.startActivity(intent);
	}
	
	@Override
	public void onPause() {
		// The banner is paused before the superclass pause, resumed after the superclass resume,
		// and destroyed with the activity, so ad work follows the screen's lifetime.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
