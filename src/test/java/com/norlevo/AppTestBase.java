package com.norlevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.provider.Settings;

import com.norlevo.constant.GlobalSingleton;
import com.norlevo.utils.OfflineCache;
import com.norlevo.utils.URLProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts the news server stand-in for each test, points the app at it and clears shared state. */
public abstract class AppTestBase {
	protected NewsServer server;

	@Before
	public void startServer() throws Exception {
		server = NewsServer.start();
		// A fixed ANDROID_ID gives the app the same device identity in every test.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-1");
		URLProvider.PROVIVER_SERVER_TIN18 = server.baseUrl();
		GlobalSingleton g = GlobalSingleton.getSingleton();
		// GlobalSingleton outlives a test, so whatever the previous test left in it is cleared
		// here.
		g.baoObject = null;
		g.adsTop = null;
		g.numberViewApp = 0;
		g.infoUserT18 = null;
		// OfflineCache keeps its instance statically. Nulling it through reflection makes the next
		// getInstance start from nothing.
		Field cache = OfflineCache.class.getDeclaredField("mInstance");
		cache.setAccessible(true);
		cache.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing KEPT lets each test count its own requests from zero.
		ShadowAsyncHttpResponseHandler.KEPT.clear();
	}

	/** Runs the main looper, while the server answers on its threads, until the condition holds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Give up after 30 s so that a condition that never holds fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Server responses are posted to the main looper, so it has to run before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 30 s");
			}
			// The short sleep lets the server threads make progress between polls.
			Thread.sleep(10);
		}
	}

	/** Page i of a screen's pager, found by the tag its FragmentPagerAdapter gives it. */
	public static Fragment pagerFragment(FragmentActivity activity, int pagerId, int i) {
		// FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>". For
		// example, page 0 of a pager with id 7 is tagged "android:switcher:7:0".
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
	}

	/** Moves the main looper's clock on, running what falls due. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
