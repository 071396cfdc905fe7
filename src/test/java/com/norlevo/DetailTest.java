/*
 * Drives the list and detail screens against the test server to check opening an article, its
 * content, view accounting, sharing, saving, comments and the info screen. Tests begin with
 * openMain, which waits for the user and the first list page, and most then call earnViews so the
 * user has views to spend. openDetail taps a row, builds the detail screen from the intent the
 * main screen queued and waits for its progress bar to hide. The fields hold the latest screens
 * between helper calls, and get reads the server's JSON directly, so app state can be compared
 * with the server's.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlevo.bn.InfoActivity;
import com.norlevo.bn.TBaoDetailActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TBaoListObject;
import com.norlevo.model.TBaoObject;
import com.norlevo.model.TInfoUser;
import com.norlevo.tin18.R;
import com.norlevo.utils.OfflineCache;
import com.norlevo.utils.Pref;
import com.norlevo.utils.URLProvider;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-15: opening an article from the list and the detail screen, through the app. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestBase {
	private TMainActivity main;
	private ListView list;
	/**
	 * Replaced by every openDetail call; rotationKeepsArticle recreates the detail screen through
	 * it.
	 */
	private ActivityController<TBaoDetailActivity> detailController;

	/** Job 9: no network, then no views left, keep the article closed; a banner tap earns views and it opens. */
	@Test
	public void openArticleNeedsNetworkAndViews() throws Exception {
		openMain();
		// The real network info is kept so it can be put back after a null active network
		// simulates having no connection.
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(list, "1");
		// With no network, the tap stops at the matketnoimang toast.
		assertEquals(main.getString(R.string.matketnoimang), ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		tap(list, "1");
		// Online but with 0 views, the tap shows bandahetluogxem and starts no screen.
		assertEquals(main.getString(R.string.bandahetluogxem), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		earnViews();
		tap(list, "1");
		assertEquals(TBaoDetailActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Job 10: news-detail fills the content page, one view is used on the server, the thumbnail kept; back closes. */
	@Test
	public void detailShowsArticleAndUsesAView() throws Exception {
		openMain();
		earnViews();
		TBaoDetailActivity detail = openDetail(list, "1");
		// Page 0 of the detail pager holds the article content, and page 1 holds the comments
		// list.
		View page = page(detail, 0);
		assertEquals("Hà Nội mở thêm tuyến xe buýt điện", text(page, R.id.bn_detail_activity_tv_titleMovie));
		assertEquals(": Thời sự", text(page, R.id.bn_detail_activity_tv_quocgia));
		assertEquals("2024-05-14 08:30", text(page, R.id.bn_detail_activity_tv_sotap));
		String content = text(page, R.id.tbao_detail_tv_content);
		assertTrue(content.contains("ba tuyến xe buýt điện nối trung tâm"));
		// No "<" in the text shows that the article's markup was rendered or stripped rather than
		// shown raw.
		assertFalse(content.contains("<"));
		// Spending the view happens asynchronously, so the test polls the server's own record
		// until it drops from the 3 earned to 2.
		waitUntil(() -> get(URLProvider.getLinkQuickInfoUserTin18(user().UserId), TInfoUser.class).ExpireView == 2);
		// The app's cached user must agree with the server afterwards.
		assertEquals(2, user().ExpireView);
		String thumbnail = GlobalSingleton.getSingleton().baoObject.Thumbnail;
		assertTrue(thumbnail.endsWith("/img/n1.png"));
		// The thumbnail link is also stored under the SAVE_LINK_IMAGE preference key.
		assertEquals(thumbnail, Pref.getStringObject("SAVE_LINK_IMAGE", detail));
		detail.findViewById(R.id.bn_detail_activity_bnt_back).performClick();
		assertTrue(detail.isFinishing());
	}

	/** Job 11: share offers the article's link through a chooser; an article without a link shares nothing. */
	@Test
	public void shareSendsTheLink() throws Exception {
		openMain();
		earnViews();
		TBaoDetailActivity detail = openDetail(list, "1");
		page(detail, 0).findViewById(R.id.tbao_detail_content_bnt_share).performClick();
		// The share button starts a chooser that wraps an ACTION_SEND intent carrying the article
		// link as text.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://news.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
		// getNextStartedActivity removed the chooser above from the queue, so the null check below
		// sees only what this second tap starts.
		detail = openDetail(list, "4");
		page(detail, 0).findViewById(R.id.tbao_detail_content_bnt_share).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** After a rotation the article stays shown and shared, its banner earns views and the comment dialog opens. */
	@Test
	public void rotationKeepsArticle() throws Exception {
		openMain();
		earnViews();
		openDetail(list, "1");
		// recreate runs the full destroy and create cycle that a rotation causes; the new instance
		// comes from the controller.
		detailController.recreate();
		final TBaoDetailActivity detail = detailController.get();
		// The new instance loads again, so the test waits for its progress bar to hide once more.
		waitUntil(() -> detail.findViewById(R.id.bn_detail_activity_progress).getVisibility() == View.GONE);
		View page = page(detail, 0);
		assertEquals("Hà Nội mở thêm tuyến xe buýt điện", text(page, R.id.bn_detail_activity_tv_titleMovie));
		page.findViewById(R.id.tbao_detail_content_bnt_share).performClick();
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://news.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
		page.findViewById(R.id.bannerView).performClick();
		// The credit arrives asynchronously, so the test polls the server's record instead of the
		// cached user.
		waitUntil(() -> get(URLProvider.getLinkQuickInfoUserTin18(user().UserId), TInfoUser.class).ExpireView == 4);
		Button button = (Button) detail.findViewById(R.id.tbao_detail_activity_bnt_binhluan);
		// The button is clicked twice before the dialog is checked, as in commentsListedAndSent.
		button.performClick();
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Job 12: the heart saves the article and likes it on the server, reopening it likes nothing; a second tap removes it. */
	@Test
	public void heartSavesLikesAndRemoves() throws Exception {
		openMain();
		earnViews();
		TBaoDetailActivity detail = openDetail(list, "1");
		// Kept in a local so the cache checks at the end refer to this article even after
		// openDetail runs again.
		TBaoObject bao = GlobalSingleton.getSingleton().baoObject;
		ImageButton heart = heart(detail);
		heart.performClick();
		assertEquals(detail.getString(R.string.daluuvaotinthichcuaban), ShadowToast.getTextOfLatestToast());
		// getCreatedFromResId shows which drawable resource the heart now displays.
		assertEquals(R.drawable.icon_love_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertTrue(OfflineCache.getInstance(detail).isAvalableBaoObject(bao));
		// Saving also likes the article on the server, so the test polls the server's list until
		// the Like count reads 46.
		waitUntil(() -> "46".equals(listed("1").Like));
		// Reopening an article that is already saved shows the heart on at once.
		heart = heart(openDetail(list, "1"));
		assertEquals(R.drawable.icon_love_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
		// Half a second lets any late like request land; the count staying at 46 shows that
		// reopening sent none.
		Thread.sleep(500);
		assertEquals("46", listed("1").Like);
		// The tap on the reopened screen removes the article from the offline cache and turns the
		// heart off.
		heart.performClick();
		assertEquals(detail.getString(R.string.daxoakhoitinthichcuaban), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_love_off, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertFalse(OfflineCache.getInstance(detail).isAvalableBaoObject(bao));
	}

	/** Job 13: the saved tab lists saved articles newest first, a saved-again one on top, read again on resume; none left empties it. */
	@Test
	public void savedTabNewestFirstReadOnResume() throws Exception {
		ActivityController<TMainActivity> controller = openMain();
		earnViews();
		// Saving 1 and then 8 makes 8 the newest.
		heart(openDetail(list, "1")).performClick();
		heart(openDetail(list, "8")).performClick();
		((ViewPager) main.findViewById(R.id.device_fragment_viewpager)).setCurrentItem(2);
		// Tab 2 is the saved list; ids skips any rows that are not articles.
		ListView saved = tab(2);
		assertEquals(Arrays.asList("8", "1"), ids(saved));
		heart(openDetail(saved, "1")).performClick();
		// An unsave done on the detail screen appears only after pause and resume reload the tab.
		controller.pause().resume();
		assertEquals(Arrays.asList("8"), ids(saved));
		// Each openDetail spends one view, and the three opens above used all 3 earned, so more
		// are needed.
		earnViews();
		heart(openDetail(list, "1")).performClick();
		controller.pause().resume();
		// Article 1, saved again just now, is newest, so it comes before 8.
		assertEquals(Arrays.asList("1", "8"), ids(saved));
		heart(openDetail(saved, "8")).performClick();
		heart(openDetail(saved, "1")).performClick();
		controller.pause().resume();
		assertEquals(Arrays.asList(), ids(saved));
	}

	/** Job 14: comments are listed, none reads binhluan; a sent comment is stored and the list reloads with it. */
	@Test
	public void commentsListedAndSent() throws Exception {
		openMain();
		earnViews();
		// Article 12 has no comments on the server, so its button text settles on binhluan once
		// the comments load.
		final TBaoDetailActivity none = openDetail(list, "12");
		final TextView noneButton = (TextView) none.findViewById(R.id.tbao_detail_activity_bnt_binhluan);
		waitUntil(() -> none.getString(R.string.binhluan).equals(noneButton.getText().toString()));
		TBaoDetailActivity detail = openDetail(list, "1");
		// Page 1 of the detail pager is a ListFragment of comments.
		final ListView comments = ((ListFragment) fragment(detail, 1)).getListView();
		// Article 1 has 3 comments stored; rows leaves out header and footer views.
		waitUntil(() -> rows(comments) == 3);
		Button button = (Button) detail.findViewById(R.id.tbao_detail_activity_bnt_binhluan);
		// With comments present, the button reads xembinhluan.
		assertEquals(detail.getString(R.string.xembinhluan), button.getText().toString());
		button.performClick();
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_binhluan_et)).setText("Hay & bổ ích");
		// The text holds an ampersand and non-ASCII letters, which must come back unchanged after
		// the round trip through the server.
		dialog.findViewById(R.id.dialog_binhluan_bnt_send).performClick();
		waitUntil(() -> rows(comments) == 4);
		// The reloaded list puts the new comment first, credited to "User" plus the user's id.
		View first = comments.getAdapter().getView(0, null, comments);
		assertEquals("Hay & bổ ích", text(first, R.id.tbao_list_comment_title));
		assertEquals("User" + user().UserId, text(first, R.id.tbao_list_comment_username));
	}

	/** Job 15: the info button opens the info screen with the user's account. */
	@Test
	public void infoShowsTheUser() throws Exception {
		openMain();
		earnViews();
		TBaoDetailActivity detail = openDetail(list, "1");
		detail.findViewById(R.id.bn_detail_activity_bnt_info).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		// The info screen is built from the intent the detail screen started, so it receives
		// whatever that intent carries.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		String shown = ((TextView) info.findViewById(R.id.info_activity_tv)).getText().toString();
		assertTrue(shown, shown.startsWith("Mã: " + user().UserId + "\n"));
		// 2 matches the ExpireView left after earning 3 and opening one article.
		assertTrue(shown, shown.contains(": 2\n"));
	}

	private ActivityController<TMainActivity> openMain() throws Exception {
		ActivityController<TMainActivity> controller = Robolectric.buildActivity(TMainActivity.class).setup();
		main = controller.get();
		list = tab(0);
		// More than two rows means at least one article besides the header and footer rows.
		waitUntil(() -> GlobalSingleton.getSingleton().isUserValid() && list.getAdapter().getCount() > 2);
		// A newly registered user starts with 0 views.
		assertEquals(0, user().ExpireView);
		return controller;
	}

	/** Taps the list footer's banner, as a reader does, and waits for the user read again with views. */
	private void earnViews() throws Exception {
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.bannerView).performClick();
		// checkUserView turns true once the user, read again from the server, has views to spend.
		waitUntil(() -> GlobalSingleton.getSingleton().checkUserView());
	}

	private TBaoDetailActivity openDetail(ListView from, String id) throws Exception {
		tap(from, id);
		// This consumes the intent that the tap queued, so each call opens exactly the article
		// just tapped.
		Intent intent = shadowOf(main).getNextStartedActivity();
		detailController = Robolectric.buildActivity(TBaoDetailActivity.class, intent).setup();
		final TBaoDetailActivity detail = detailController.get();
		// The progress bar going GONE marks the article as loaded.
		waitUntil(() -> detail.findViewById(R.id.bn_detail_activity_progress).getVisibility() == View.GONE);
		return detail;
	}

	private static void tap(ListView from, String id) {
		ListAdapter adapter = from.getAdapter();
		// Rows are matched by IdBao rather than position, which skips header and footer items; the
		// test fails if no row matches.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof TBaoObject && id.equals(((TBaoObject) item).IdBao)) {
				// The click goes to the row's clickable layout, which holds the listener, rather
				// than through the ListView's item click.
				adapter.getView(i, null, from).findViewById(R.id.hmovies_main_fragment_item_linear).performClick();
				return;
			}
		}
		fail("no row for article " + id);
	}

	private static List<String> ids(ListView from) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < from.getAdapter().getCount(); i++) {
			Object item = from.getAdapter().getItem(i);
			if (item instanceof TBaoObject) {
				ids.add(((TBaoObject) item).IdBao);
			}
		}
		return ids;
	}

	private static int rows(ListView from) {
		// Counts data rows only; for example, 5 items with one header and one footer give 3.
		return from.getAdapter().getCount() - from.getHeaderViewsCount() - from.getFooterViewsCount();
	}

	private ListView tab(int index) {
		return ((ListFragment) pagerFragment(main, R.id.device_fragment_viewpager, index)).getListView();
	}

	private static android.support.v4.app.Fragment fragment(FragmentActivity detail, int index) {
		// Detail pages are found by their FragmentPagerAdapter tag on the detail pager.
		return pagerFragment(detail, R.id.bn_detail_activity_pager, index);
	}

	private static View page(FragmentActivity detail, int index) {
		return fragment(detail, index).getView();
	}

	private static ImageButton heart(FragmentActivity detail) {
		// The save heart sits on the content page.
		return (ImageButton) page(detail, 0).findViewById(R.id.tbao_detail_content_bnt_save);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static TInfoUser user() {
		// The app's cached user, which can lag behind the server's record.
		return GlobalSingleton.getSingleton().infoUserT18;
	}

	/** The article as the server lists it now. */
	private static TBaoObject listed(String id) throws Exception {
		// Reads the first 20 items of the "date" list for category "-1" straight from the server,
		// without going through the app.
		for (TBaoObject bao : get(URLProvider.getLinkTin18("-1", "date", 0, 20), TBaoListObject.class).list) {
			if (id.equals(bao.IdBao)) {
				return bao;
			}
		}
		// null when the article is not among those 20.
		return null;
	}

	private static <T> T get(String link, Class<T> type) throws Exception {
		// The body is read as UTF-8 JSON, and try-with-resources closes the stream even if parsing
		// fails.
		try (Reader in = new InputStreamReader(new URL(link).openStream(), "UTF-8")) {
			return new Gson().fromJson(in, type);
		}
	}
}
