package com.jaltanex.aletesalalroohy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashActivity extends Activity {
	// cleared on touch to skip the rest of the splash screen
	protected boolean _active = true;
	/**
	 * Counted in 100 ms steps, so at most five sleeps.
	 */
	protected int _splashTime = 500; // time to
											// display the
											// splash screen
											// in ms

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		
		this.setTitle(ArabicUtilities.reshape("الإتصال الروحي")); //reshape App's title

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					// A touch clears _active, so the loop ends after the current sleep.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					return;
				} finally {
					finish();
					// start the AppContentActivity
					Intent myIntent = new Intent();
					myIntent.setClassName("com.jaltanex.aletesalalroohy","com.jaltanex.aletesalalroohy.AppContentActivity");
					startActivity(myIntent);
				}
			}
		};
		splashThread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN skips the wait, but every touch event is consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}
