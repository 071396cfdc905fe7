/*
 * Shows a splash image, checks the server's action list for a newer app version, then looks up the
 * stored user and opens the main screen after a short wait. The image is the thumbnail link that
 * TBaoDetailActivity saves under "SAVE_LINK_IMAGE", or the bundled background when none is saved.
 * A "version" entry in the reply goes through processUpdateVersionApp, which either shows the
 * update dialog or moves on. No entry, a reply that cannot be handled, or a network failure goes
 * straight to checkIDUser. Both result callbacks of the lookup, success or failure, start the same
 * countdown that opens the main screen and finishes this one.
 */
package com.norlevo.bn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogUpdateApp;
import com.norlevo.model.ActionListObject;
import com.norlevo.model.ActionObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Pref;
import com.norlevo.utils.URLProvider;
import com.norlevo.utils.Utils;

public class SplashActivity extends BaseFragmentActivity {
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private ImageView img;
	/**
	 * Holds the saved splash image link read in onCreate; loadVersionApp declares its own local
	 * link of the same name for the request URL.
	 */
	private String link;
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);
		setContentView(R.layout.splash_activity);
		// Runs before the main screen is opened, so the launch count is stored and published to
		// GlobalSingleton before TMainActivity reads numberViewApp.
		checkTimeUseApp();
		initAdmod();

		img = (ImageView) findViewById(R.id.splash_activity_img_bg);
		mImageLoader = BnApplication.getInstance().getImageLoader();
		options = Utils.getDefaultOption();

		link = Pref.getStringObject("SAVE_LINK_IMAGE", SplashActivity.this);
		// A non-empty saved link is loaded with the shared image loader. The fade-in runs in
		// onLoadingComplete, so it plays only after the bitmap is set, while failure and cancel do
		// nothing here.
		if (link.length() > 0) {
			mImageLoader.displayImage(link, img, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							Animation anim = AnimationUtils.loadAnimation(
									SplashActivity.this, R.anim.fadein);
							img.setAnimation(anim);
							anim.start();
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});
		} else {
			img.setBackgroundResource(R.drawable.bg_splash);
		}
		// The version check starts at the end of onCreate; everything after it, up to leaving the
		// screen, runs from its HTTP callbacks.
		loadVersionApp();
	}

	
	/**
	 * Waits 4000 ms with 1000 ms ticks that do nothing, then MainCountDown.onFinish opens the main
	 * activity and finishes the splash. The splash therefore stays at least four seconds after
	 * this is called.
	 */
	private void changeActivity() {
		Debug.logError("change activity-----------");
		countdown = new MainCountDown(4000, 1000);
		countdown.start();
	}

	/**
	 * Kept as a field so onDestroy can cancel a pending timer.
	 */
	private MainCountDown countdown;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash screen before the wait ends opens nothing afterwards.
		if (countdown != null) {
			countdown.cancel();
		}
	}

	/**
	 * Both this and loadFaithApi ignore the status and start the same countdown, so a failed user
	 * lookup still reaches the main screen.
	 */
	@Override
	public void loadSuceedApi(int status) {

		changeActivity();
	}

	public class MainCountDown extends CountDownTimer {
		public MainCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Calling finish() after starting the main activity removes the splash from the back
			// stack, so back from the main screen does not return here.
			Utils.gotoMainActivity(SplashActivity.this);
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

	@Override
	public void loadFaithApi(int status) {
		changeActivity();
	}

	private void loadVersionApp() {
		String link = URLProvider.getLinkListAction();
		Debug.logError("loadVersionApp", link);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(link, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {
				try {
					Debug.logError("loadVersionApp", "onSuccess");
					Gson gson = new Gson();
					ActionListObject list = gson.fromJson(
							response, ActionListObject.class);
					// Entries are scanned in order. Each "version" entry goes to
					// processUpdateVersionApp at once, and an "ads-top" entry is stored in
					// GlobalSingleton.adsTop, where a later one replaces an earlier one.
					ActionObject[] object = list.object;
					boolean version = false;
					if (object != null && object.length > 0) {
						for (int i = 0; i < object.length; i++) {
							if (object[i].Action.equals("version")) {
								version = true;
								processUpdateVersionApp(object[i].Content);
							} else if (object[i].Action.equals("ads-top")) {
								GlobalSingleton.getSingleton().adsTop = object[i];
							}
						}
					}
					// Without a version entry nothing else moves on to the user lookup.
					if (!version) {
						checkIDUser();
					}
				} catch (Exception e) {
					Debug.logError("loadVersionApp Exception", "Faith");
					checkIDUser();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				Debug.logError("debug", "loadVersionApp onFailure"
						+ error.getMessage());
				// A network failure skips the version check entirely and goes on to the user
				// lookup.
				checkIDUser();
			}

		});
	}

	/**
	 * Filled by processUpdateVersionApp and read later by the three goto methods when the user
	 * picks an option in the update dialog.
	 */
	private String[] arrayLinkVersion;

	/**
	 * The version text is dash-separated. Field 0 is the server's version number, and fields 1, 2
	 * and 3 are the links used by gotoGoogleMarket, gotoAppOta and gotoDownloadFileInstall. For
	 * example, "12-a-b-c" with an installed version of 10 gives 12 > 10 and shows the dialog,
	 * while an installed 12 or higher goes on to checkIDUser.
	 */
	private void processUpdateVersionApp(String version) {
		if (!TextUtils.isEmpty(version)) {
			arrayLinkVersion = version.split("-");
			if (arrayLinkVersion != null && arrayLinkVersion.length > 0) {
				int versionApp = Utils.getNumberVersionApp(this);
				int versionServer = Integer.parseInt(arrayLinkVersion[0]);
				if (versionServer > versionApp) {
					showDialogUpdate();
				} else {
					checkIDUser();
				}
			}
		} else {
			checkIDUser();
		}

	}

	/**
	 * Choices 0, 1 and 2 only open a link and leave the splash on screen; any other value starts
	 * the countdown to the main screen.
	 */
	private void showDialogUpdate() {
		DialogUpdateApp dialog = new DialogUpdateApp(this,
				getResources().getString(R.string.dacoversionmoi), 2);
		dialog.show();
		dialog.setListenerFinishedDialog(new DialogUpdateApp.FinishDialogUpdateappListener() {
			@Override
			public void onFinishmDialog(int i) {
				if (i == 0) {
					gotoGoogleMarket();
				} else if (i == 1) {
					gotoAppOta();
				} else if (i == 2) {
					gotoDownloadFileInstall();
				} else {
					changeActivity();
				}

			}
		});
	}

	/**
	 * Each goto method first checks that the version text had enough fields for its index. So
	 * "12-a" makes the OTA and download choices do nothing.
	 */
	private void gotoDownloadFileInstall() {
		if (arrayLinkVersion != null && arrayLinkVersion.length >= 4) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(arrayLinkVersion[3]));
			startActivity(browserIntent);
		}
	}

	private void gotoAppOta() {
		if (arrayLinkVersion != null && arrayLinkVersion.length >= 3) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(arrayLinkVersion[2]));
			startActivity(browserIntent);
		}
	}

	private void gotoGoogleMarket() {
		if (arrayLinkVersion != null && arrayLinkVersion.length >= 2) {
			Uri uri = Uri.parse(arrayLinkVersion[1]);
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(myAppLinkToMarket);
			} catch (ActivityNotFoundException e) {
				// A device with no app to handle the store link gets a toast instead of a crash.
				Debug.toast(
						this,
						getResources().getString(
								R.string.banchuacaidatgoogleplay));
			}
		}

	}

	/**
	 * Counts launches in preferences up to 2. From the third launch on, the stored 2 is copied to
	 * GlobalSingleton.numberViewApp, which TMainActivity needs to be at least 2 before showing
	 * scheduled ads. For example, launches one and two store 1 and 2, and launch three publishes
	 * 2. Preference errors are ignored.
	 */
	private void checkTimeUseApp() {
		try {
			int i = Pref.getIntValue("NUMBER_TIME_USE_APP", SplashActivity.this);
			if (i < 2) {
				i = i + 1;
				Pref.SaveIntValue("NUMBER_TIME_USE_APP", i, SplashActivity.this);
			} else {
				GlobalSingleton.getSingleton().numberViewApp = i;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Passes the id saved under "ID_USER_NUMBER" to the inherited loadInfoUserTin18;
	 * TMainActivity.onResume uses the same key when the singleton has no valid user.
	 */
	private void checkIDUser() {
		String idNumber = Pref.getStringObject("ID_USER_NUMBER",
				SplashActivity.this);
		loadInfoUserTin18(idNumber);

	}
}
