/*
 * Shows one entry of the doaa_content array, picked by the "index" extra, as an asset HTML page in
 * a WebView titled with the "name" extra. Text size starts from the "font_size" preference and is
 * stepped up or down from the menu, with the zoom field as the current level. A link to the
 * ayat_alkorsy asset is intercepted and opened in AyatQuranViewActivity. Index and name are passed
 * along so that screen can come back here. Back starts AppContentActivity.
 */
package com.jaltanex.aletesalalroohy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DoaaViewActivity extends ActionBarActivity {
	String name = "", index = "";
	private WebView web_view;
	private WebSettings web_settings;
	private WebViewClient web_client;
	/**
	 * onResume overwrites this before anything is loaded.
	 */
	String file = "file:///android_res/empty.html";
	private String[] doaa_content;
	public static SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.doaa_view_layout);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Values "1", "2" and "3" map to NORMAL, LARGER and LARGEST below; parseInt throws if the
		// stored string is not a number.
		preferred_zoom = Integer.parseInt(preferences.getString("font_size",
				"1"));
		
		web_view = (WebView) findViewById(R.id.webView);
		web_settings = web_view.getSettings();
		web_view.getSettings().setUserAgentString("Android");

		doaa_content = this.getResources().getStringArray(R.array.doaa_content);
		
		
		web_client = new WebViewClient() {
			// Returning true stops the WebView loading the URL itself. Only the ayat_alkorsy link
			// returns true, as it opens in its own screen.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = false;

				// The match is exact, so the same link with a query string or fragment is not
				// intercepted.
				if (url.equals("file:///android_asset/ayat_alkorsy.html")) {
					Intent my_intent = new Intent(view.getContext(),AyatQuranViewActivity.class);
					// index and name are passed on so AyatQuranViewActivity can rebuild this
					// screen when the user goes back.
					my_intent.putExtra("index", index);
					my_intent.putExtra("name", name);
					my_intent.putExtra("title", "آية الكرسي");
					my_intent.putExtra("html_to_load", "file:///android_asset/ayat_alkorsy.html");
					startActivity(my_intent);
					flag = true;
				}


				return flag;
			}
		};

		web_view.setWebViewClient(web_client);

		//to disable long click on webView
		web_view.setLongClickable(true);
		web_view.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				Log.d("DEBUG", "Inside onLongClick for webview");
				return (true);
			}
		});

		// Any other value, including 1, keeps the WebView's default size.
		if (preferred_zoom == 2) {
			web_settings.setTextSize(WebSettings.TextSize.LARGER);
		} else if (preferred_zoom == 3) {
			web_settings.setTextSize(WebSettings.TextSize.LARGEST);
		}
		zoom = web_settings.getTextSize(); // the menu steps from the size shown
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are read again on every resume, so the title and page are refreshed from the
		// intent each time the screen comes back to the front.
		get_extras();
		this.setTitle(ArabicUtilities.reshape(name));
		
		web_view.setBackgroundColor(Color.TRANSPARENT); // set webView 's backgorund to be transparent
		web_view.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // setting scrollbar's position to inside overlay

		file = "file:///android_asset/"+ doaa_content[Integer.parseInt(index)];
		web_view.loadUrl(file);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.doaa_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each press moves one size step and applies it at once; returning false lets normal menu
		// processing continue.
		switch (item.getItemId()) {
		case R.id.menu_increase_font_size:
			web_settings.setTextSize(zoom_in());
			break;
		case R.id.menu_decrease_font_size:
			web_settings.setTextSize(zoom_out());
			break;
			
		default:
			break;
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		// The super call finishes this screen; AppContentActivity is then started again without
		// extras.
		super.onBackPressed();
		Intent my_intent = new Intent(this, AppContentActivity.class);
		startActivity(my_intent);
	}

	/**
	 * Holds the size now shown so zoom_in and zoom_out step from it; onCreate sets it from the
	 * preference-based size.
	 */
	private WebSettings.TextSize zoom = WebSettings.TextSize.NORMAL;
	private int preferred_zoom = 1;

	/**
	 * Steps NORMAL to LARGER to LARGEST and stops there. From LARGER, one call sets and returns
	 * LARGEST, and a second call returns LARGEST unchanged. Any other size is returned as it is.
	 */
	private WebSettings.TextSize zoom_in() {
		if (zoom == WebSettings.TextSize.NORMAL) {
			zoom = WebSettings.TextSize.LARGER;
			return WebSettings.TextSize.LARGER;
		} else if (zoom == WebSettings.TextSize.LARGER) {
			zoom = WebSettings.TextSize.LARGEST;
			return WebSettings.TextSize.LARGEST;
		}
		return zoom;
	}

	/**
	 * Mirror of zoom_in: steps LARGEST to LARGER to NORMAL and stays at NORMAL. Any other size is
	 * returned unchanged.
	 */
	private WebSettings.TextSize zoom_out() {
		if (zoom == WebSettings.TextSize.LARGEST) {
			zoom = WebSettings.TextSize.LARGER;
			return WebSettings.TextSize.LARGER;
		} else if (zoom == WebSettings.TextSize.LARGER) {
			zoom = WebSettings.TextSize.NORMAL;
			return WebSettings.TextSize.NORMAL;
		}
		return zoom;
	}

	/* get passed data from previous activity */
	public void get_extras() {
		// getExtras() must not be null; AppContentActivity and AyatQuranViewActivity both pass
		// index and name.
		Bundle extras = getIntent().getExtras();
		index = (String) extras.get("index");
		name = (String) extras.get("name");
	}
}
