/*
 * Robolectric tests of GridActivity. Each test launches through the app's launch intent against a
 * local playlist server. They check the start group per locale, offline reads from the file cache,
 * the drawer and its menu, and badges from the counter prefs. They also cover refresh, sharing,
 * the store, feedback, about and cache tools, the second-stream fallback, back, and the rating and
 * promo prompts. Helpers populate list and grid children and register intent handlers with the
 * shadow package manager, because without a registered handler an intent resolves to nothing, as
 * the toast cases show.
 */
package com.jalnenia.eventslive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenia.eventslive.R;
import com.jalnenia.eventslive.utils.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import playlistserver.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

	/**
	 * The test application, whose prefs, cache folder and package manager the tests read and
	 * change.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() throws Exception {
		// The served folder is reset before each test, because refreshShowsChangedPlaylist points
		// this static field at a temporary copy.
		PlaylistServer.root = PlaylistServer.PLAYLISTS;
		// Started before any launch, since the grid fetches its playlist during setup.
		PlaylistServer.start(app.getString(R.string.playlist_base_url));
	}

	private GridActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Each call builds and sets up a new activity. That fetches the playlist again and counts
		// as one more launch in the prompt test.
		return (GridActivity) Robolectric.buildActivity(GridActivity.class, intent).setup().get();
	}

	/** Lets the drawer's animation and the fragment transactions run to their end. */
	private static void settle(Activity activity) {
		// A drawing target, so the decor view can be drawn after each step.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// Forty steps of 20 ms move the main looper's clock 800 ms. A draw after each step lets
		// work driven by drawing move forward too.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	private static String name(GridActivity activity, int cell) {
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		// Without populating, the grid has no children and getChildAt would return null.
		shadowOf(grid).populateItems();
		return ((TextView) grid.getChildAt(cell).findViewById(R.id.name)).getText().toString();
	}

	private static ListView drawerList(GridActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list_slidermenu);
		shadowOf(list).populateItems();
		return list;
	}

	private static void click(GridActivity activity, int id) {
		// Finds the tool by view id among the drawer list's populated rows, so the tool has to sit
		// in one of those rows.
		drawerList(activity).findViewById(id).performClick();
	}

	private void resolve(Intent intent, String packageName) {
		// Registers a handler in packageName for intents matching this one, so a matching intent
		// the activity sends resolves and is started.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	private int count(String key) {
		// A result of -1 means the count was never stored; mode 0 is MODE_PRIVATE.
		return app.getSharedPreferences("counter", 0).getInt(key, -1);
	}

	@Test
	public void startOpensOthersGridForEnglish() {
		// With the default English locale, the start group is Others. The test checks its four
		// cells, the English name of the first cell and the stored count of four.
		GridActivity activity = launch();
		assertEquals("Others", activity.getSupportActionBar().getTitle());
		assertEquals(4, ((GridView) activity.findViewById(R.id.grid_view)).getCount());
		assertEquals("World News", name(activity, 0));
		assertEquals(4, count("others_counter"));
	}

	@Test
	@Config(qualifiers = "ru")
	public void startOpensRussianGridInRussian() {
		// With the ru qualifier, Russian is the start group and cell names come from the Russian
		// name tag.
		GridActivity activity = launch();
		assertEquals("Russian", activity.getSupportActionBar().getTitle());
		assertEquals("Канал один", name(activity, 0));
		assertEquals(2, count("russian_counter"));
	}

	@Test
	public void offlineShowsCachedCopyOrError() {
		// The first launch is online and fills the cache with the playlist.
		launch();
		// With no active network, ConnectionDetector reports offline, so the next launch skips the
		// fetch and parses the cached copy.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("World News", name(launch(), 0));
		// With the cache emptied, an offline launch has no file to parse and shows the error
		// toast.
		new FileCache(app).clear();
		launch();
		assertEquals(app.getString(R.string.grid_activity_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawerOpensFromHomeAndMenuKeyAndChoosesGroup() {
		GridActivity activity = launch();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		ListView list = (ListView) activity.findViewById(R.id.list_slidermenu);
		// Home opens the drawer, and settle lets it finish opening before isDrawerOpen is checked.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(activity);
		assertTrue(drawer.isDrawerOpen(list));
		// While the drawer is open, the bar shows the drawer title and the prepared menu hides
		// share and refresh.
		assertEquals("Live TV Channels", activity.getSupportActionBar().getTitle());
		Menu menu = new RoboMenu(activity);
		activity.getMenuInflater().inflate(R.menu.grid_activity_actions, menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.menu_item_share).isVisible());
		assertFalse(menu.findItem(R.id.menu_item_refresh_grid).isVisible());

		// The menu key toggles the drawer: the first press closes it and the second opens it
		// again.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle(activity);
		assertFalse(drawer.isDrawerOpen(list));
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle(activity);
		assertTrue(drawer.isDrawerOpen(list));

		// Clicking position 2 closes the drawer, checks that row and shows the Turkish group with
		// its first cell.
		list.performItemClick(null, 2, 2);
		settle(activity);
		assertFalse(drawer.isDrawerOpen(list));
		assertEquals(2, list.getCheckedItemPosition());
		assertEquals("Turkish", activity.getSupportActionBar().getTitle());
		assertEquals("Turkish One", name(activity, 0));
	}

	@Test
	@Config(qualifiers = "uk")
	public void badgesShowStoredCountsElseDefaults() {
		// A stored Turkish count must replace that row's default. Row 1, with nothing stored,
		// shows its default.
		app.getSharedPreferences("counter", 0).edit().putInt("turkish_counter", 12).commit();
		ListView list = drawerList(launch());
		assertEquals("108", ((TextView) list.getChildAt(1).findViewById(R.id.counter)).getText().toString());
		assertEquals("12", ((TextView) list.getChildAt(2).findViewById(R.id.counter)).getText().toString());
		// Under uk the start group is Ukrainian, and its two cells are stored as its count.
		assertEquals(2, count("ukrainian_counter"));
	}

	@Test
	public void refreshShowsChangedPlaylist() throws Exception {
		GridActivity activity = launch();
		// A temporary folder holds a copy of others.xml with the first name changed. Pointing the
		// server there shows that refresh fetches again even though a cached copy exists.
		File root = Files.createTempDirectory("playlists").toFile();
		String others = new String(Files.readAllBytes(new File(PlaylistServer.PLAYLISTS, "others.xml").toPath()), "UTF-8");
		Files.write(new File(root, "others.xml").toPath(), others.replace("World News", "World News HD").getBytes("UTF-8"));
		PlaylistServer.root = root;
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_refresh_grid));
		assertEquals("World News HD", name(activity, 0));
	}

	@Test
	public void shareAppOffersChooserOrToast() {
		GridActivity activity = launch();
		// No plain-text send handler is registered yet, so sharing shows the error toast.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_share));
		assertEquals(app.getString(R.string.sharing_error), ShadowToast.getTextOfLatestToast());
		resolve(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.example.mail");
		// Once a handler resolves, a chooser starts that wraps a send intent. Its text is the
		// share string, a space and the store link.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.share_string) + " "
				+ "https://play.google.com/store/apps/details?id=com.jalnenia.eventslive", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void storeToolsOpenStoreOrToast() {
		GridActivity activity = launch();
		// With no store handler, the rate tool only toasts and leaves dontshowagain unset, and the
		// other-apps tool starts nothing.
		click(activity, R.id.rate_this_app_tool);
		assertEquals(app.getString(R.string.play_store_not_reached), ShadowToast.getTextOfLatestToast());
		assertFalse(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		click(activity, R.id.other_apps_tool);
		assertNull(shadowOf(activity).getNextStartedActivity());

		Uri details = Uri.parse("market://details?id=com.jalnenia.eventslive");
		Uri search = Uri.parse("market://search?q=pub:Jalnenia");
		// With both store intents resolvable, rating opens the details page and sets dontshowagain
		// in the apprater prefs, the flag AppRater.prompt checks first. Other apps opens the
		// search.
		resolve(new Intent(Intent.ACTION_VIEW, details), "com.android.vending");
		resolve(new Intent(Intent.ACTION_VIEW, search), "com.android.vending");
		click(activity, R.id.rate_this_app_tool);
		assertEquals(details, shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		click(activity, R.id.other_apps_tool);
		assertEquals(search, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void shareOnFacebookUsesAppElseSharer() {
		GridActivity activity = launch();
		// Without the app's package resolving, the tool falls back to opening the web sharer
		// address.
		click(activity, R.id.share_on_facebook_tool);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.jalnenia.eventslive",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Once a plain-text send handler from that package resolves, the started intent is aimed
		// at that package.
		resolve(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.facebook.katana");
		click(activity, R.id.share_on_facebook_tool);
		assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void toolsOpenFeedbackAndAboutAndClearCache() {
		GridActivity activity = launch();
		click(activity, R.id.send_feedback_tool);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, R.id.about_tool);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The folder FileCache uses. After launch it holds at least the fetched playlist, and the
		// clear tool must empty it and toast.
		File cache = new File(app.getCacheDir(), "TV Tube");
		assertTrue(cache.list().length > 0);
		click(activity, R.id.clear_cache_tool);
		assertEquals(0, cache.list().length);
		assertEquals(app.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cellsPlayTheirStreams() {
		GridActivity activity = launch();
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		// Cell 0 is not a YouTube stream, so it opens StreamViewerActivity for a result, with the
		// parsed URL as the extra.
		grid.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Uri.parse("http://localhost:8642/sample.ts"), viewer.getParcelableExtra(StreamViewerActivity.KEY_STREAM_URL_FOR_INTENT));

		// Cell 1 is marked as YouTube, so it starts a plain ACTION_VIEW of its URL with no result
		// expected.
		grid.performItemClick(null, 1, 1);
		Intent youtube = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("https://www.youtube.com/watch?v=live", youtube.getDataString());

		grid.performItemClick(null, 2, 2);
		Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
		// RESULT_OK from the first viewer makes the fragment play the cell's second stream in a
		// new viewer. RESULT_OK from that one, now under the second request code, ends in the
		// unavailable toast.
		shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null);
		Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Uri.parse("http://localhost:8642/sample.ts"), second.getParcelableExtra(StreamViewerActivity.KEY_STREAM_URL_FOR_INTENT));
		shadowOf(activity).receiveResult(second, Activity.RESULT_OK, null);
		assertEquals(app.getString(R.string.channel_unavailable), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backFinishesThroughMobileCoreConfirmation() {
		GridActivity activity = launch();
		// One back press must leave the activity finishing.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void promptsComeAfterEnoughLaunchesUntilDeclined() {
		// Six launches stay below the seven-launch threshold, so no dialog is shown.
		for (int i = 0; i < 6; i++) {
			launch();
		}
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// Backdating the first launch to 1 ms after the epoch meets the three-day wait in both
		// prefs.
		app.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", 1).commit();
		app.getSharedPreferences("apppromo", 0).edit().putLong("date_firstlaunch", 1).commit();
		// The seventh launch shows both prompts, and the test takes the first dialog shown as the
		// rater.
		launch();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		Dialog rater = ShadowDialog.getShownDialogs().get(0);
		((android.app.AlertDialog) rater).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		// After the record is cleared, the next launch shows only one dialog: the promo, whose
		// prefs were never declined.
		ShadowDialog.reset();
		launch();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
