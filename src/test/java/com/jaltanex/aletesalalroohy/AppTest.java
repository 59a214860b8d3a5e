/*
 * Checks the app end to end on Robolectric by chaining AppStart's helpers: launcher to splash,
 * splash to list, a row tap to the reader, and menu clicks onward. The tests assert on titles, the
 * WebView's loaded URL, its text size and the stored "font_size" value. Preferences shared across
 * screens are written with prefs() and must be committed before the list or reader is opened.
 */
package com.jaltanex.aletesalalroohy;

import static com.jaltanex.aletesalalroohy.AppStart.launcher;
import static com.jaltanex.aletesalalroohy.AppStart.next;
import static com.jaltanex.aletesalalroohy.AppStart.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * This is the ayat page that the morning doaa links to. The reader routes that link to its own
	 * activity instead of loading it in place.
	 */
	static final String AYAT = "file:///android_asset/ayat_alkorsy.html";

	Activity list() throws Exception {
		// Launcher to splash, then the intent the splash starts, gives the list.
		return open(next(open(launcher())));
	}

	/** Taps the row on the list and opens the reader that it starts. */
	Activity read(int row) throws Exception {
		Activity list = list();
		shadowOf((ListView) list.findViewById(R.id.doaa_listView)).performItemClick(row);
		return open(next(list));
	}

	/**
	 * Changes need commit() before list() or read(), since the font size is read while those
	 * activities are created.
	 */
	SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	String page(Activity reader) {
		return shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	TextSize size(Activity reader) {
		return ((WebView) reader.findViewById(R.id.webView)).getSettings().getTextSize();
	}

	void menu(Activity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
	}

	@Test
	public void splashHandsOverToTheListAndCloses() throws Exception {
		Activity splash = open(launcher());
		assertTrue(splash instanceof SplashActivity);
		Intent started = next(splash);
		assertEquals(AppContentActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void onlyTouchDownSkipsTheSplash() throws Exception {
		SplashActivity splash = (SplashActivity) open(launcher());
		// ACTION_UP is reported as handled yet leaves _active true; only ACTION_DOWN clears it and
		// cuts the splash short.
		assertTrue(splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
		assertTrue(splash._active);
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(splash._active);
	}

	@Test
	public void listShowsReshapedTitlesAndStoresFontSize() throws Exception {
		Activity list = list();
		ListView rows = (ListView) list.findViewById(R.id.doaa_listView);
		String[] titles = list.getResources().getStringArray(R.array.doaa_title);
		assertEquals(titles.length, rows.getCount());
		for (int i = 0; i < titles.length; i++) {
			// Each shown title must differ from its raw resource, so every title needs at least
			// one letter that shaping changes.
			assertNotEquals(titles[i], rows.getItemAtPosition(i));
			assertEquals(ArabicUtilities.reshape(titles[i]), rows.getItemAtPosition(i));
		}
		assertEquals(ArabicUtilities.reshape("الإتصال الروحي"), list.getTitle().toString());
		// With nothing stored beforehand, opening the list writes the default "1".
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(list).getString("font_size", null));
	}

	@Test
	public void chosenFontSizeIsKept() throws Exception {
		prefs().putString("font_size", "3").commit();
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(list()).getString("font_size", null));
	}

	@Test
	public void reshapeJoinsArabicLettersOnly() {
		String shaped = ArabicUtilities.reshape("كتب");
		// Three letters give three characters, each at or above U+FE70, the start of Arabic
		// Presentation Forms-B. Reshaping that output again changes nothing, and Latin text passes
		// through.
		assertEquals(3, shaped.length());
		for (char c : shaped.toCharArray()) {
			assertTrue(c >= '\uFE70');
		}
		assertEquals(shaped, ArabicUtilities.reshape(shaped));
		assertEquals("Doaa 1, 2.", ArabicUtilities.reshape("Doaa 1, 2."));
	}

	@Test
	public void readerShowsTheTappedRowUnderItsName() throws Exception {
		Activity reader = read(1);
		assertTrue(reader instanceof DoaaViewActivity);
		String name = ArabicUtilities.reshape(reader.getResources().getStringArray(R.array.doaa_title)[1]);
		assertEquals(name, reader.getTitle().toString());
		String content = reader.getResources().getStringArray(R.array.doaa_content)[1];
		assertEquals("file:///android_asset/" + content, page(reader));
		// Opening and closing the asset throws if the file named in the content array is missing.
		reader.getAssets().open(content).close();
		// With no stored setting the reader starts at NORMAL.
		assertEquals(TextSize.NORMAL, size(reader));
	}

	@Test
	public void menuStepsTextSizeFromTheSettingAndStopsAtBothEnds() throws Exception {
		prefs().putString("font_size", "2").commit();
		Activity reader = read(0);
		assertEquals(TextSize.LARGER, size(reader));
		TextSize[] seen = new TextSize[6];
		for (int i = 0; i < 6; i++) {
			// Trace from "2", which starts at LARGER: two increases give LARGEST, then LARGEST
			// again because it stops at the top. Four decreases then give LARGER, NORMAL, NORMAL,
			// NORMAL, so NORMAL is the floor here.
			menu(reader, i < 2 ? R.id.menu_increase_font_size : R.id.menu_decrease_font_size);
			seen[i] = size(reader);
		}
		assertArrayEquals(new TextSize[] {TextSize.LARGEST, TextSize.LARGEST, TextSize.LARGER,
				TextSize.NORMAL, TextSize.NORMAL, TextSize.NORMAL}, seen);
	}

	@Test
	public void ayatLinkOpensItsPageAndBackReopensTheEntry() throws Exception {
		Activity reader = read(0);
		String html = new java.util.Scanner(reader.getAssets().open("doaa_alsabah.html"), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains("href=\"" + AYAT + "\""));
		WebView web = (WebView) reader.findViewById(R.id.webView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Other asset links return false, so the WebView loads them itself and no activity starts;
		// only the ayat URL is taken over.
		assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/doaa_almasaa.html"));
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(web, AYAT));

		Activity ayat = open(next(reader));
		assertTrue(ayat instanceof AyatQuranViewActivity);
		assertEquals(ArabicUtilities.reshape("آية الكرسي"), ayat.getTitle().toString());
		assertEquals(AYAT, shadowOf((WebView) ayat.findViewById(R.id.ayat_quran_view_webView)).getLastLoadedUrl());
		ayat.getAssets().open("ayat_alkorsy.html").close();

		// Back from the ayat page finishes it and starts the reader again with the same title and
		// page, so the entry it came from travels along in the intents.
		ayat.onBackPressed();
		assertTrue(ayat.isFinishing());
		Activity again = open(next(ayat));
		assertEquals(reader.getTitle(), again.getTitle());
		assertEquals(page(reader), page(again));
	}

	@Test
	public void settingsChooseTheReadersTextSize() throws Exception {
		Activity list = list();
		menu(list, R.id.action_settings);
		AppSettingsActivity settings = (AppSettingsActivity) open(next(list));
		ListPreference fontSize = (ListPreference) settings.findPreference("font_size");
		assertArrayEquals(new String[] {"1", "2", "3"}, fontSize.getEntryValues());
		// setValue stores the choice, and a reader opened afterwards maps "3" to LARGEST.
		fontSize.setValue("3");
		assertEquals(TextSize.LARGEST, size(read(2)));
	}

	@Test
	public void backFromTheReaderReturnsToTheList() throws Exception {
		Activity reader = read(2);
		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		assertEquals(AppContentActivity.class.getName(), next(reader).getComponent().getClassName());
	}

	@Test
	public void backFromTheListClosesTheApp() throws Exception {
		Activity list = list();
		list.onBackPressed();
		assertTrue(list.isFinishing());
		Intent exit = next(list);
		// Back from the list sends an intent carrying EXIT true with CLEAR_TOP set; the activity
		// it opens finishes at once, which closes the app.
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(open(exit).isFinishing());
	}
}
