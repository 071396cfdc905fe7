/*
 * Drives SplashActivity under Robolectric and checks where it leads: the user lookup and the saved
 * user id, the update dialog offered for a newer version, and that missing or malformed version
 * data or a stopped server still reach TMainActivity. start() builds a fresh activity, next()
 * polls until that activity has started another one, and assertGoesToMain() checks the target and
 * that the splash is finishing. Tests read and reset the shared GlobalSingleton, so a test that
 * needs a fresh lookup clears infoUserT18 before it starts again.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.norlevo.bn.SplashActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogUpdateApp;
import com.norlevo.tin18.R;
import com.norlevo.utils.Pref;

import java.lang.reflect.Field;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {
	private SplashActivity splash;
	/**
	 * The singleton the activity fills with user info; holding it in a field only shortens the
	 * asserts.
	 */
	private final GlobalSingleton g = GlobalSingleton.getSingleton();

	private void start() {
		// setup() runs create, start and resume, so the lookups begin here; each call replaces the
		// previous splash reference.
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private Intent next() throws Exception {
		// Each poll advances the clock by 200 ms so that posts the splash delays get to run; peek
		// does not consume the intent, so the getNext call below returns the same one.
		waitUntil(() -> {
			idleFor(200);
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		return shadowOf(splash).getNextStartedActivity();
	}

	private void assertGoesToMain() throws Exception {
		assertEquals(TMainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private ImageView image() {
		return (ImageView) splash.findViewById(R.id.splash_activity_img_bg);
	}

	/** Job 1: a new user is looked up and saved, then the main screen opens; a later start looks up the saved id and shows the saved thumbnail. */
	@Test
	public void splashLooksUpUserThenOpensMain() throws Exception {
		start();
		// On a first start there is no saved image link, so the background is the bundled splash
		// drawable.
		assertEquals(R.drawable.bg_splash, shadowOf(image().getBackground()).getCreatedFromResId());
		assertGoesToMain();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(g.isUserValid() && g.infoUserT18.IsNew);
		String id = g.infoUserT18.UserId;
		// The looked-up id is persisted under ID_USER_NUMBER, which a later start can reuse.
		assertEquals(id, Pref.getStringObject("ID_USER_NUMBER", splash));
		g.infoUserT18 = null;
		// With infoUserT18 cleared and a different device id, the asserts after the next start
		// (same id, IsNew false) show that the lookup goes by the saved id, not the new device id.
		Settings.Secure.putString(splash.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
		// baseUrl() is host + "/newsapp?param=", so the replace gives host + "/img/n1.png", a path
		// the server answers with a PNG.
		Pref.SaveStringObject("SAVE_LINK_IMAGE", server.baseUrl().replace("newsapp?param=", "img/n1.png"), splash);
		start();
		assertGoesToMain();
		assertEquals(id, g.infoUserT18.UserId);
		assertFalse(g.infoUserT18.IsNew);
		// The image loads asynchronously; once it is drawn, the background is expected to be
		// cleared.
		waitUntil(() -> image().getDrawable() != null);
		assertNull(image().getBackground());
	}

	/** A newer version opens the update dialog: the store choice opens the store link and stays, continue goes on. */
	@Test
	public void newerVersionOffersUpdate() throws Exception {
		server.putAction("version", "2-market://x-http://ota-http://dl");
		choose(R.id.dialog_update_app_bnt_store);
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://x", store.getDataString());
		// Five seconds with nothing started shows that the store choice keeps the splash where it
		// is.
		idleFor(5000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		choose(R.id.dialog_update_app_bnt_continue);
		assertGoesToMain();
	}

	private void choose(int button) throws Exception {
		start();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateApp
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
		// Either button dismisses the dialog before acting.
		assertFalse(d.isShowing());
	}

	/** No version entry, malformed version text and an unreachable server still go on to the main screen. */
	@Test
	public void badVersionOrNoServerStillGoesOn() throws Exception {
		// Reflection removes entry 0 of the server's action list; the test relies on that entry
		// being the version action, and putAction later appends a new one.
		Field actions = NewsServer.class.getDeclaredField("actions");
		actions.setAccessible(true);
		((JsonArray) actions.get(server)).remove(0);
		start();
		assertGoesToMain();
		// Version text with no leading number.
		server.putAction("version", "abc-x");
		start();
		assertGoesToMain();
		assertTrue(g.isUserValid());
		// With the server stopped and the user cleared, no lookup can succeed, yet the splash
		// still moves on without a valid user.
		server.stop();
		g.infoUserT18 = null;
		start();
		assertGoesToMain();
		assertFalse(g.isUserValid());
	}
}
