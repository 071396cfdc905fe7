package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norlevo.bn.TBaoDetailActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.notification.GcmIntentService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: a push through GcmBroadcastReceiver and GcmIntentService to the article it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Job 16: a push posts a notification whose tap opens the article; the push id reaches the server. */
	@Test
	public void pushOpensArticleAndSendsPushId() throws Exception {
		// Each call returns every notification posted in this test so far, not just the ones from
		// that call.
		List<Notification> posted = push("{\"Id\":\"7\",\"NewsId\":\"3\",\"Title\":\"Tin nóng\",\"Content\":\"Giá xăng giảm\"}");
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Tin nóng", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Robolectric records an activity started by a sent PendingIntent on the application, so
		// the next line reads it from the app's shadow.
		notification.contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(TMainActivity.class.getName(), open.getComponent().getClassName());
		// Setting up the main screen with the tap's intent is what forwards it to the article.
		TMainActivity main = Robolectric.buildActivity(TMainActivity.class, open).setup().get();
		assertEquals(TBaoDetailActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The article id comes from NewsId (3), not from the push's Id (7).
		assertEquals("3", GlobalSingleton.getSingleton().baoObject.IdBao);
		// This is polled because the push id arrives later. isUserValid() is checked first so that
		// infoUserT18 is read only once it holds.
		waitUntil(() -> GlobalSingleton.getSingleton().isUserValid()
				&& server.pushId(GlobalSingleton.getSingleton().infoUserT18.UserId) != null);
	}

	/** A payload with a non-numeric Id, or not JSON at all, posts no notification. */
	@Test
	public void badPayloadPostsNothing() throws Exception {
		// The broadcast still starts the service, as push() asserts, so these payloads are dropped
		// inside GcmIntentService.
		assertTrue(push("{\"Id\":\"x7\",\"NewsId\":\"3\",\"Title\":\"T\",\"Content\":\"C\"}").isEmpty());
		assertTrue(push("not json").isEmpty());
	}

	/** Broadcasts the push as GCM does and runs the service the receiver starts. */
	private List<Notification> push(String message) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
		// The receiver runs only when the paused main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services by itself, so handleIntent runs the service's
		// work here, on this thread.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}
}
