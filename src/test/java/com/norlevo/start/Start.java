/*
 * Runs the app from a main method: main hands the nested Run class to JUnitCore, prints each
 * failure's trace and exits 0 on success, 1 otherwise. Run opens the splash, waits for the
 * activity it starts, builds the main screen from that intent, waits for the list on the first
 * pager page to fill, then saves screenshots of both screens and prints the titles of the rows
 * laid out.
 */
package com.norlevo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlevo.AppTestBase;
import com.norlevo.bn.SplashActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.tin18.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the news server stand-in: the splash, then the main
 * screen; prints the article titles shown and writes a PNG of each screen into target/.
 */
public class Start {
	public static void main(String[] args) {
		// Going through JUnitCore lets RobolectricTestRunner and the AppTestBase setup apply as in
		// a test.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code lets a calling script tell a pass from a failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Native graphics mode makes draw() produce real pixels, so the PNGs show the screens.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run extends AppTestBase {
		@Test
		public void start() throws Exception {
			System.out.println("News server stand-in at " + server.baseUrl());
			final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// A short idle lets the splash lay out before it is captured.
			idleFor(100);
			screenshot(splash, "screen-1-splash");
			waitUntil(() -> {
				idleFor(200);
				return shadowOf(splash).peekNextStartedActivity() != null;
			});
			Intent next = shadowOf(splash).getNextStartedActivity();
			// Building from the started intent passes on whatever extras the splash put in it.
			final TMainActivity main = Robolectric.buildActivity(TMainActivity.class, next).setup().get();
			final ListView list = ((ListFragment) pagerFragment(main, R.id.device_fragment_viewpager, 0)).getListView();
			// Waits until the adapter holds at least three items before capturing.
			waitUntil(() -> list.getAdapter().getCount() > 2);
			idleFor(500);
			screenshot(main, "screen-2-main");
			System.out.println("Titles on screen:");
			// Only rows that have child views are read, not every item in the adapter.
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView title = (TextView) list.getChildAt(i).findViewById(R.id.hmovies_main_fragment_item_tv1);
				if (title != null) {
					System.out.println("  " + title.getText());
				}
			}
		}

		private static void screenshot(Activity activity, String name) throws Exception {
			View root = activity.getWindow().getDecorView();
			// The size comes from the laid-out decor view; createBitmap throws if either side is
			// zero.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and FileOutputStream fails if target/
			// does not exist there.
			try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/" + name + ".png");
		}
	}
}
