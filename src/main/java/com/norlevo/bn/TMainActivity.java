/*
 * Runs the main tabbed screen: a ViewPager of BnPagerAdapter pages with a tab strip, a search and
 * filter bar, scheduled ads and push-notification handling. Every bar button forwards to the
 * adapter with indexPage, the tab last reported by onPageSelected, and the bar is shown only on
 * tab 0. Scroll events relayed by the adapter fade the bar out (code 1) or in (code 2), and
 * runningAnim allows one fade at a time. onResume steps through a fixed ad schedule and retries
 * the user lookup. A notification in the launch intent or a later one is turned into an article
 * and opened through Utils.
 */
package com.norlevo.bn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.norlevo.adapter.BnPagerAdapter;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogConfirm;
import com.norlevo.fragment.BaseFragmentLoadMore;
import com.norlevo.model.NotificationObject;
import com.norlevo.model.TBaoObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Pref;
import com.norlevo.utils.Utils;

public class TMainActivity extends BaseFragmentActivity {
	private PagerSlidingTabStrip indicator;
	private BnPagerAdapter adapter;

	private ImageView bntRefressArrow;
	private Button bntQuocGia;
	private Button bntTheloai;
	private Button bntSearch;
	private EditText editTextSearch;
	private RelativeLayout relativeButton;
	private ImageButton bntClear;
	/**
	 * Starts at 0, matching the pager's first tab, and is only changed by onPageSelected.
	 */
	private int indexPage = 0;
	/**
	 * Set when a fade starts and cleared in that fade's onAnimationEnd; calls arriving in between
	 * are dropped.
	 */
	private Boolean runningAnim = false;
	/**
	 * One slot per resume, cycling every 14 resumes; the 1s at indices 4, 9 and 13 mark the
	 * resumes that may show an ad.
	 */
	private int[] arrayShowAppNext = {0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 1};
	private int indexShowAppNext = 0;

	@Override
	public void onResume() {
		super.onResume();
		if (arrayShowAppNext[indexShowAppNext] == 1
				&& GlobalSingleton.getSingleton().numberViewApp >= 2) {
			// Index parity picks the ad kind. Index 4 is even and calls initAdsAppNext, while
			// indices 9 and 13 are odd and call createInterstitialAdAmod. So the 5th resume of
			// each cycle gets one kind and the 10th and 14th the other.
			if (indexShowAppNext % 2 == 0) {
				initAdsAppNext();
			} else {
				createInterstitialAdAmod();
			}
		}
		// The index advances on every resume, even while numberViewApp is below 2, so the schedule
		// keeps moving during the first launches. After 14 resumes it is back at 0.
		indexShowAppNext = (indexShowAppNext + 1) % arrayShowAppNext.length;

		// Retries the user lookup with the id saved under "ID_USER_NUMBER" whenever the singleton
		// does not hold a valid user.
		if (!GlobalSingleton.getSingleton().isUserValid()) {
			String idNumber = Pref.getStringObject("ID_USER_NUMBER",
					TMainActivity.this);
			loadInfoUserTin18(idNumber);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_activity);
		initAdmod();
		initAdsStartApp();

		ViewPager pager = (ViewPager) findViewById(R.id.device_fragment_viewpager);
		indicator = (PagerSlidingTabStrip) findViewById(R.id.device_indicator);
		bntRefressArrow = (ImageView) findViewById(R.id.bn_activity_bnt_refress_arrow);
		bntQuocGia = (Button) findViewById(R.id.bn_activity_bnt_quocgia);
		bntTheloai = (Button) findViewById(R.id.bn_activity_bnt_theloai);
		bntSearch = (Button) findViewById(R.id.bn_activity_bnt_search);
		editTextSearch = (EditText) findViewById(R.id.search_bar_et);
		editTextSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-up event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					String s = editTextSearch.getText().toString();
					// Runs the same search as bntSearch. Empty text is ignored, yet the key-up is
					// still consumed and the keyboard stays open.
					if (s.length() > 0) {
						adapter.clickBntSearch(indexPage, s);
						hideKeyboard();
					}
					return true;
				}
				return false;
			}
		});
		relativeButton = (RelativeLayout) findViewById(R.id.bn_activity_relative_button);
		bntClear = (ImageButton) findViewById(R.id.search_voice_btn);

		adapter = new BnPagerAdapter(getSupportFragmentManager(), this);
		pager.setAdapter(adapter);
		// PAGING WITH INDICATOR
		indicator.setViewPager(pager);
		indicator.setIndicatorColorResource(R.color.app_blue);
		indicator.setUnderlineColorResource(R.color.app_blue);
		indicator.setIndicatorHeight(4);
		indicator.setUnderlineHeight(2);
		indicator.setDividerColorResource(R.color.color_transparent);

		initVariable();
		// Handles a notification that started the activity; later ones arrive through onNewIntent.
		checkNotification(getIntent());
	}

	private void initVariable() {
		bntClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editTextSearch.setText("");
			}
		});
		bntRefressArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.clickBntRefressAll(indexPage);
				// After a refresh the bar is faded back in with code 2.
				showHideSearchFilterBar(2);

			}
		});
		bntQuocGia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.clickBntQuocGia(indexPage);

			}
		});
		bntTheloai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.clickBntTheLoai(indexPage);
			}
		});

		bntSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String s = editTextSearch.getText().toString();
				if (s.length() > 0) {
					adapter.clickBntSearch(indexPage, s);
					hideKeyboard();
				}
			}

		});
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				indexPage = position;
				// It is made INVISIBLE rather than GONE, so the bar keeps its layout space on the
				// other tabs.
				if (indexPage == 0) {
					relativeButton.setVisibility(View.VISIBLE);
				} else {
					relativeButton.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The adapter relays its fragments' scroll events here. showHideSearchFilterBar treats the
		// value as a show/hide code, not a pixel offset.
		adapter.setCallBackListView(new BaseFragmentLoadMore.IScrollListview() {
			@Override
			public void onScrollChanged(int scrollY) {
				Debug.logError("debug" + scrollY);
				showHideSearchFilterBar(scrollY);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bn_activity, menu);
		return true;
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
	}

	/**
	 * Code 1 fades the bar out and then hides it, and code 2 fades it in. Because of runningAnim,
	 * a second call during the 350 ms fade is dropped rather than queued.
	 */
	private void showHideSearchFilterBar(int scrollY) {
		if (!runningAnim) {
			runningAnim = true;
			if (scrollY == 1) {
				Animation anim = AnimationUtils.loadAnimation(
						TMainActivity.this, R.anim.fadeout);
				// The 350 ms set here replaces the duration from the animation resource.
				anim.setDuration(350);
				// Start animating the layout
				relativeButton.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						relativeButton.setVisibility(View.INVISIBLE);
						runningAnim = false;
					}
				});
			} else if (scrollY == 2) {
				Animation anim = AnimationUtils.loadAnimation(
						TMainActivity.this, R.anim.fadein500);
				anim.setDuration(350);
				// Start animating the layout
				relativeButton.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Only tab 0 shows the bar, as in onPageSelected.
						if (indexPage == 0) {
							relativeButton.setVisibility(View.VISIBLE);
						}
						runningAnim = false;
					}
				});

			}
		}
	}

	private void showDialogExit() {
		DialogConfirm dialog = new DialogConfirm(this, getResources()
				.getString(R.string.bancomuonthoatapp), 1);
		dialog.show();
		dialog.setListenerFinishedDialog(new DialogConfirm.FinishDialogConfirmListener() {

			@Override
			public void onFinishConfirmDialog(int i) {
				// Only result 1 closes the screen; any other result leaves it open.
				if (i == 1) {
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly: hideAppNext runs first, then the exit confirmation is
		// shown.
		hideAppNext();
		showDialogExit();
	}

	private void checkNotification(Intent intent) {
		Bundle b = intent.getExtras();
		// A notification is recognised by a non-null PUSHNOTIFICATION_ID extra. The
		// PUSHNOTIFICATION_MESSAGE extra is JSON for NotificationObject, whose fields are copied
		// into a new TBaoObject and placed in GlobalSingleton.baoObject, the object
		// TBaoDetailActivity reads. Malformed or missing message text throws, is caught and is
		// only printed.
		if (b != null && b.getString("PUSHNOTIFICATION_ID") != null) {
			String mess = b.getString("PUSHNOTIFICATION_MESSAGE");
			try {
				Debug.logError(mess);
				Gson gson = new Gson();
				NotificationObject obj = gson.fromJson(mess,
						NotificationObject.class);
				TBaoObject baoObject = new TBaoObject();
				baoObject.IdBao = obj.NewsId;
				baoObject.Title = obj.Title;
				baoObject.ShortDescription = obj.Content;
				// The notification's image link becomes the thumbnail, which TBaoDetailActivity
				// then saves for the splash.
				baoObject.Thumbnail = obj.LinkImage;
				GlobalSingleton.getSingleton().baoObject = baoObject;
				Utils.gotoHmoviesDetailActivity(TMainActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onNewIntent(Intent intent) {
		// Runs when a notification reaches the activity while it is already running; the launch
		// intent was handled in onCreate.
		checkNotification(intent);
	}

}
