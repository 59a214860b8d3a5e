/*
 * Walks the app under Robolectric the way a user would: the launcher intent opens the first
 * screen, each screen's started intent is collected and then opened in turn, so
 * open(next(open(launcher()))) moves from the splash to the list. AppTest builds its own screen
 * chains from the same helpers.
 */
package com.jaltanex.aletesalalroohy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher entry, lets the splash screen hand over and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Waits up to two seconds for the activity to start another, and returns that intent. */
	static Intent next(Activity activity) throws InterruptedException {
		// Twenty polls of 100 ms make the two seconds; a null return passed on to open() fails
		// when it reads the component.
		for (int i = 0; i < 20; i++) {
			// The shadow hands out each started intent once, so a later call sees the next one or
			// null.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Starts the activity that the intent names. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the views are ready when this
		// returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	@Test
	public void start() throws Exception {
		Activity splash = open(launcher());
		System.out.println("[" + splash.getClass().getSimpleName() + "] " + splash.getTitle());
		Activity list = open(next(splash));
		System.out.println("[" + list.getClass().getSimpleName() + "] " + list.getTitle());
		ListView rows = (ListView) list.findViewById(R.id.doaa_listView);
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + i + ": " + rows.getItemAtPosition(i));
		}
	}
}
