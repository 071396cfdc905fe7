package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norlevo.bn.SplashActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.bn.WebViewActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogConfirm;
import com.norlevo.model.TBaoObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.URLProvider;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainListTest extends AppTestBase {
	/**
	 * Article ids of the first page in list order, each followed by a comma, as ids() builds them.
	 */
	private static final String ALL = "12,3,8,1,6,2,9,4,10,5,";
	private TMainActivity main;

	private void open() {
		main = Robolectric.buildActivity(TMainActivity.class).setup().get();
	}

	private ListFragment tab(int i) {
		return (ListFragment) pagerFragment(main, R.id.device_fragment_viewpager, i);
	}

	private ListView list() {
		return tab(0).getListView();
	}

	private String ids(int tab) throws Exception {
		ListView l = tab(tab).getListView();
		// More than 2 rows means at least one article besides the header and the footer.
		waitUntil(() -> l.getAdapter().getCount() > 2);
		StringBuilder s = new StringBuilder();
		// Row 0 and the last row are the header and the footer, so they are skipped.
		for (int p = 1; p < l.getAdapter().getCount() - 1; p++) {
			s.append(((TBaoObject) l.getAdapter().getItem(p)).IdBao).append(',');
		}
		return s.toString();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private View lost() {
		return tab(0).getView().findViewById(R.id.lostConnectionContainer);
	}

	private void pick(int listId, int position) throws Exception {
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		((ListView) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, position, 0);
	}

	private void search(String text, boolean enter) {
		EditText et = (EditText) main.findViewById(R.id.search_bar_et);
		et.setText(text);
		if (enter) {
			et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		} else {
			click(R.id.bn_activity_bnt_search);
		}
	}

	private void scrollToEnd() {
		ListView l = list();
		// The touch-scroll state is reported first, as a real drag would be, before the selection
		// jumps to the end.
		shadowOf(l).getOnScrollListener().onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		l.setSelection(l.getCount() - 1);
		// The 700 ms let the delayed scroll handling run.
		idleFor(700);
	}

	/** Job 2: tab "Tin 18" lists the newest ten of all categories, tab "Tin sốc" category 5 only. */
	@Test
	public void tabsListTheirNews() throws Exception {
		open();
		assertEquals(ALL, ids(0));
		assertEquals("3,1,6,2,4,5,7,", ids(1));
	}

	/** Scrolling to the end loads page 1; after that short page no further page is requested. */
	@Test
	public void pagingStopsAfterShortPage() throws Exception {
		open();
		ids(0);
		GlobalSingleton g = GlobalSingleton.getSingleton();
		// The start-up requests for the user and the push id finish first, so none of them lands
		// between the two KEPT counts below.
		waitUntil(() -> g.isUserValid() && server.pushId(g.infoUserT18.UserId) != null);
		scrollToEnd();
		waitUntil(() -> list().getAdapter().getCount() > 12);
		// Page 1 returns only five articles, fewer than the ten of a full page.
		assertEquals(ALL + "11,7,13,14,15,", ids(0));
		int requests = ShadowAsyncHttpResponseHandler.KEPT.size();
		scrollToEnd();
		idleFor(1000);
		// No new request was made after the short page.
		assertEquals(requests, ShadowAsyncHttpResponseHandler.KEPT.size());
		// 17 is the header, the 15 articles and the footer.
		assertEquals(17, list().getAdapter().getCount());
	}

	/** A failed or empty first page shows the lost-connection view; its button loads again. */
	@Test
	public void lostConnectionViewAndRetry() throws Exception {
		// The port is bound and then closed again, so connections to it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			URLProvider.PROVIVER_SERVER_TIN18 = "http://127.0.0.1:" + closed.getLocalPort() + "/newsapp?param=";
		}
		open();
		waitUntil(() -> lost().getVisibility() == View.VISIBLE);
		// The lost-connection view must still be showing after another 500 ms.
		idleFor(500);
		assertEquals(View.VISIBLE, lost().getVisibility());
		URLProvider.PROVIVER_SERVER_TIN18 = server.baseUrl();
		tab(0).getView().findViewById(R.id.lostConnection).performClick();
		assertEquals(ALL, ids(0));
		idleFor(500);
		assertEquals(View.GONE, lost().getVisibility());
		// A search that matches nothing leaves the first page empty, and that also shows the
		// lost-connection view.
		search("zzz", false);
		waitUntil(() -> lost().getVisibility() == View.VISIBLE);
		idleFor(500);
		assertEquals(View.VISIBLE, lost().getVisibility());
	}

	/** Job 3: search by button or Enter reloads with the matches; empty text does nothing; clear empties the field. */
	@Test
	public void searchReloadsWithMatches() throws Exception {
		open();
		ids(0);
		search("hà nội", false);
		assertEquals("1,6,10,15,", ids(0));
		search("5G", true);
		assertEquals("13,", ids(0));
		// Empty text, by button or by Enter, leaves the last results in place.
		search("", false);
		search("", true);
		assertEquals("13,", ids(0));
		search("x", false);
		// search_voice_btn clears the field.
		click(R.id.search_voice_btn);
		assertEquals("", ((EditText) main.findViewById(R.id.search_bar_et)).getText().toString());
	}

	/** Job 4: a display filter choice reloads the list sorted by that type; the filters are fetched once. */
	@Test
	public void filterChoiceSortsList() throws Exception {
		open();
		ids(0);
		click(R.id.bn_activity_bnt_quocgia);
		pick(R.id.dialog_hienthi_list, 1);
		assertEquals("4,13,1,8,10,5,12,3,15,7,", ids(0));
		click(R.id.bn_activity_bnt_quocgia);
		// The dialog shows at once without a new fetch, because the filters from the first click
		// are reused.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Jobs 5 and 6: a category choice reloads that category; refresh all goes back to all categories with a toast. */
	@Test
	public void categoryChoiceThenRefreshAll() throws Exception {
		open();
		ids(0);
		click(R.id.bn_activity_bnt_theloai);
		pick(R.id.dialog_tmenu_list, 2);
		assertEquals("12,13,14,15,", ids(0));
		click(R.id.bn_activity_bnt_refress_arrow);
		// The toast text is compared letter for letter, including "Refress".
		assertEquals("Refress All", ShadowToast.getTextOfLatestToast());
		assertEquals(ALL, ids(0));
	}

	/** Job 7: the filter bar fades out when the list scrolls down and back in when it scrolls up. */
	@Test
	public void filterBarFollowsScrollDirection() throws Exception {
		open();
		ids(0);
		// This idle lets the first layout settle before the scroll.
		idleFor(500);
		View bar = main.findViewById(R.id.bn_activity_relative_button);
		// Jumping to row 6 is a scroll down.
		list().setSelection(6);
		idleFor(500);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		list().setSelection(0);
		idleFor(500);
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	/** Job 8: the top banner shows the ads-top image; a tap opens its link in the web view, a store link by ACTION_VIEW. */
	@Test
	public void topBannerOpensItsLink() throws Exception {
		ImageView ad = openFromSplash();
		assertNotNull(ad.getDrawable());
		ad.performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("http://ads.example/top", i.getStringExtra("LINK"));
		// The ads-top image and link change to a market link, and the next splash picks them up.
		server.putAction("ads-top", "/img/a.png market://details?id=x");
		openFromSplash().performClick();
		i = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=x", i.getDataString());
	}

	private ImageView openFromSplash() throws Exception {
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil(() -> {
			// The splash moves on only after a delay, so the clock is moved forward on each poll.
			idleFor(200);
			return shadowOf(s).peekNextStartedActivity() != null;
		});
		// The main screen is built from the intent the splash started, as a real launch would
		// build it.
		main = Robolectric.buildActivity(TMainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		return (ImageView) tab(0).getView().findViewById(R.id.header_img_ads);
	}

	/** Job 18: back asks with DialogConfirm; "no" stays, "yes" closes the main screen. */
	@Test
	public void backAsksBeforeExit() throws Exception {
		open();
		main.onBackPressed();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialogConfirm && d.isShowing());
		d.findViewById(R.id.dialog_confirm_bnt_no).performClick();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_bnt_yes).performClick();
		assertTrue(main.isFinishing());
	}
}
