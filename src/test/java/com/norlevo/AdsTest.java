/*
 * Runs the main screen against the test server and has the reader tap the footer banner on a list
 * view rebuilt by switching tabs. It then checks that the server credits three views. Finally it
 * steps through pause and resume cycles, checking when BaseFragmentActivity's appnext field
 * becomes set.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norlevo.bn.BaseFragmentActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.tin18.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 17: ads earn views, and the main screen's ad schedule. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

	/** Job 17: a footer banner tap, on a list view built again, earns 3 views on the server; the ad schedule runs a full cycle. */
	@Test
	public void bannerEarnsViewsAndScheduleCycles() throws Exception {
		// Seeds the app's view count at 2, the same value the resume loop below starts from.
		GlobalSingleton.getSingleton().numberViewApp = 2;
		ActivityController<TMainActivity> controller = Robolectric.buildActivity(TMainActivity.class).setup();
		TMainActivity main = controller.get();
		ListFragment tab = (ListFragment) pagerFragment(main, R.id.device_fragment_viewpager, 0);
		final ListView first = tab.getListView();
		waitUntil(() -> GlobalSingleton.getSingleton().isUserValid() && first.getAdapter().getCount() > 2);
		assertEquals(0, GlobalSingleton.getSingleton().infoUserT18.ExpireView);
		ViewPager pager = (ViewPager) main.findViewById(R.id.device_fragment_viewpager);
		// Moving two pages away and back makes the pager drop and rebuild tab 0's view, which
		// assertNotSame checks, so the banner is tapped on a fresh list.
		pager.setCurrentItem(2, false);
		pager.setCurrentItem(0, false);
		ListView list = tab.getListView();
		assertNotSame(first, list);
		ListAdapter adapter = list.getAdapter();
		// The footer is the adapter's last item; its view is built on its own, so the click
		// reaches the banner's listener directly.
		adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.bannerView).performClick();
		waitUntil(() -> GlobalSingleton.getSingleton().checkUserView());
		assertEquals(3, GlobalSingleton.getSingleton().infoUserT18.ExpireView);
		Field appnext = BaseFragmentActivity.class.getDeclaredField("appnext");
		appnext.setAccessible(true);
		for (int resume = 2; resume <= 15; resume++) {
			// appnext stays null for resumes 2 to 5 and is set from 6 on; for example, pass 5
			// asserts null and pass 6 asserts non-null.
			assertEquals(resume > 5, appnext.get(main) != null);
			controller.pause().resume();
		}
		assertFalse(main.isFinishing());
	}
}
