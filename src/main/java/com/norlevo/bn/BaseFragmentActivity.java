package com.norlevo.bn;

import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norlevo.constant.Constants;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TInfoUser;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Pref;
import com.norlevo.utils.URLProvider;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

/**
 * Base of every screen: reads the user from the server, uses and earns views, sends the push id
 * and holds the ad hooks.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd;
	private Appnext appnext;

	/**
	 * An empty id asks the server for the user of this device, a stored id for that user; the
	 * answer ends in loadSuceedApi, any failure in loadFaithApi. The push id is sent when the user
	 * first becomes known.
	 */
	public void loadInfoUserTin18(String idUser) {
		String link;
		// A null id takes this branch too, so the device is looked up by its ANDROID_ID.
		if (TextUtils.isEmpty(idUser)) {
			String udid = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			String versionName = "";
			// If the package lookup fails, the version goes out as "" and the request is still
			// made.
			try {
				versionName = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (Exception e) {
			}
			link = URLProvider.getLinkInfoUserTin18(udid, "", versionName,
					Build.VERSION.RELEASE);
		} else {
			link = URLProvider.getLinkQuickInfoUserTin18(idUser);
		}
		Debug.logError("loadInfoUserTin18", link);
		new AsyncHttpClient().get(link, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				TInfoUser user = null;
				// Unparsable JSON leaves user null and ends in loadFaithApi, the same as a network
				// failure.
				try {
					user = new Gson().fromJson(response, TInfoUser.class);
				} catch (Exception e) {
				}
				if (user == null || TextUtils.isEmpty(user.UserId)) {
					loadFaithApi(0);
					return;
				}
				// Read before the new user is stored. If it were read after, it would always be
				// true and the push id would never be sent.
				boolean known = GlobalSingleton.getSingleton().isUserValid();
				GlobalSingleton.getSingleton().infoUserT18 = user;
				Pref.SaveStringObject("ID_USER_NUMBER", user.UserId,
						BaseFragmentActivity.this);
				if (!known) {
					sendIdPushNotification(user.UserId);
				}
				loadSuceedApi(0);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				loadFaithApi(0);
			}
		});
	}

	/**
	 * Registration blocks, so it runs off the main thread; the id is then sent from the main
	 * thread.
	 */
	private void sendIdPushNotification(final String userId) {
		new Thread() {
			@Override
			public void run() {
				try {
					// register blocks and may throw IOException. That is only logged, with no
					// retry, and no id is sent.
					final String regId = GoogleCloudMessaging.getInstance(
							BaseFragmentActivity.this).register(
							Constants.GCM_SENDER_ID);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new AsyncHttpClient().get(URLProvider
									.getLinkSendIDDeviceNotificationTin18(
											userId, regId),
									new AsyncHttpResponseHandler());
						}
					});
				} catch (IOException e) {
					Debug.logError("sendIdPushNotification", e.getMessage());
				}
			}
		}.start();
	}

	/**
	 * Hooks for subclasses; the status passed from this class is always 0.
	 */
	public void loadSuceedApi(int status) {
	}

	public void loadFaithApi(int status) {
	}

	/**
	 * Uses one of the user's views, on the server and locally.
	 */
	public void truluotxem() {
		TInfoUser user = GlobalSingleton.getSingleton().infoUserT18;
		// Without a valid user nothing is sent and the local count is left alone.
		if (GlobalSingleton.getSingleton().isUserValid()) {
			new AsyncHttpClient().get(
					URLProvider.getLinkDecreaseView(user.UserId),
					new AsyncHttpResponseHandler());
			// The local count stops at 0, though the server call is made even when it is already
			// 0.
			if (user.ExpireView > 0) {
				user.ExpireView--;
			}
		}
	}

	/**
	 * The reward of an ad click: the server adds views, then the user is read again.
	 */
	public void clickAds(String nameAds) {
		// A failed increase call is ignored and the user is not reloaded.
		if (GlobalSingleton.getSingleton().isUserValid()) {
			final String userId = GlobalSingleton.getSingleton().infoUserT18.UserId;
			new AsyncHttpClient().get(URLProvider.getIncreaseViewBao(userId),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							// The user is already known here, so this reload ends in loadSuceedApi
							// or loadFaithApi again but sends no push id.
							loadInfoUserTin18(userId);
						}
					});
		}
	}

	/**
	 * Must run before createInterstitialAdAmod, which does nothing while interstitialAd is null or
	 * not loaded.
	 */
	public void initAdmod() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Constants.ADMOB_INTERSTITIAL_ID);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void createInterstitialAdAmod() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			// The next ad is requested right after showing, so a later call has one ready.
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	public void initAdsStartApp() {
		StartAppAd.init(this, Constants.STARTAPP_DEV_ID,
				Constants.STARTAPP_APP_ID);
		startAppAd = new StartAppAd(this);
	}

	public void initAdsAppNext() {
		appnext = new Appnext(this);
		appnext.setAppID(Constants.APPNEXT_APP_ID);
		appnext.showBubble();
	}

	public void hideAppNext() {
		// Does nothing before initAdsAppNext or when the bubble is already hidden.
		if (appnext != null && appnext.isBubbleVisible()) {
			appnext.hideBubble();
		}
	}
}
