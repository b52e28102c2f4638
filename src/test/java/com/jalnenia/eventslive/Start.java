/*
 * Runs the app under Robolectric with native graphics. It starts the playlist server at the
 * configured base URL, launches whichever activity the launch intent names, prints the action bar
 * title and the name of each grid cell laid out as a child, then draws the window into a bitmap
 * and writes it out as a PNG.
 */
package com.jalnenia.eventslive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import playlistserver.PlaylistServer;

/**
 * Starts the app as the launcher does, against the playlist server's stand-in, prints what the
 * screen shows and saves it to target/start.png: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The server must be up before setup, because the first grid fetches its playlist while
		// the activity is created.
		PlaylistServer.start(RuntimeEnvironment.getApplication().getString(R.string.playlist_base_url));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is read from the launch intent, so the test follows the manifest rather than a
		// fixed name.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		// Only cells laid out as children are printed, not every item the adapter holds.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("Cell: " + ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// The size comes from the decor view after setup. The PNG path is relative to the working
		// directory, so the target folder must already exist.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
