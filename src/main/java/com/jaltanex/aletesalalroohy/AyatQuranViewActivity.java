/*
 * Shows one HTML page, named by the "html_to_load" extra, in a transparent WebView titled from the
 * "title" extra. The "index" and "name" extras are only held so the back key can start
 * DoaaViewActivity again on the same entry.
 */
package com.jaltanex.aletesalalroohy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AyatQuranViewActivity extends ActionBarActivity{
	private WebView web_view = null;
	private WebViewClient web_client = null;
	
	private String index = "";
	private String name = "";
	private String title = "";
	private String html_to_load = "" ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ayat_quran_view_layout);
		this.setTitle(ArabicUtilities.reshape("الإتصال الروحي"));
		
		get_extras();
		
		web_view = (WebView) findViewById(R.id.ayat_quran_view_webView);
		web_view.getSettings().setUserAgentString("Android");
		// Replaces the fixed title set above once the title extra has been read.
		this.setTitle(ArabicUtilities.reshape(title));

		//to disable long click on webView
		web_view.setLongClickable(true);
		// Returning true consumes every long press, so no selection or context menu appears; the
		// log line is the only effect.
		web_view.setOnLongClickListener(new View.OnLongClickListener() {
	        public boolean onLongClick(View v) {
	            Log.d("DEBUG", "Inside onLongClick for webview");
	            return (true);
	        }
	    });
		
		web_view.setBackgroundColor(Color.TRANSPARENT); //set webView 's backgorund to be transparent
		web_view.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); //setting scrollbar's position to inside overlay
		web_view.loadUrl(html_to_load);
		
	}
	
	
	/*get passed data from another Activity*/
	public void get_extras() {
		Bundle extras = getIntent().getExtras();
		// getExtras() must not be null here; the only caller, DoaaViewActivity, passes all four
		// extras. index and name are used only by onBackPressed.
		index = (String) extras.get("index");
		name = (String) extras.get("name");
		title = (String) extras.get("title");
		html_to_load = extras.getString("html_to_load");
	}
	
	
	@Override
	public void onBackPressed() {
		// The super call finishes this screen; DoaaViewActivity is then started with the saved
		// index and name so it reloads the same content.
		super.onBackPressed();
		Intent my_intent = new Intent(this, DoaaViewActivity.class);
		my_intent.putExtra("index", index);
		my_intent.putExtra("name", name);
		startActivity(my_intent);
	}
}
