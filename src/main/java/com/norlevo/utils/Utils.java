/*
 * Static helpers for the screens: encoding a link for the server query, building image-loader
 * display options, starting screens or outside apps through intents, checking connectivity and
 * sending an analytics screen view. Each method stands alone, uses only the Context it is given
 * and keeps no state between calls.
 */
package com.norlevo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlevo.bn.InfoActivity;
import com.norlevo.bn.TBaoDetailActivity;
import com.norlevo.bn.TMainActivity;
import com.norlevo.bn.WebViewActivity;
import com.norlevo.constant.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers shared by the screens: the server link encoding, image options, navigation, sharing
 * and the network check.
 */
public class Utils {

	/**
	 * URL-encodes the "action/..." text so that it travels as the one param value.
	 */
	public static String encodeLinkTin18(String link) {
		try {
			// UTF-8 is a charset every JVM must support, so the catch is not expected to run.
			// Encoding turns "/" into "%2F" and a space into "+", e.g. "action/list" becomes
			// "action%2Flist".
			return URLEncoder.encode(link, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return link;
		}
	}

	public static DisplayImageOptions getDefaultOption() {
		// Caching in memory and on disk lets a repeated image link load without a new download.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	/**
	 * The given image is shown while loading, for an empty link and on failure.
	 */
	public static DisplayImageOptions getDefaultOptionImage(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static int getNumberVersionApp(Context context) {
		try {
			// Returns this app's own versionCode, or 0 only if the package manager reports the
			// package unknown.
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void gotoMainActivity(Context context) {
		context.startActivity(new Intent(context, TMainActivity.class));
	}

	public static void gotoHmoviesDetailActivity(Context context) {
		context.startActivity(new Intent(context, TBaoDetailActivity.class));
	}

	public static void gotoInfoActivity(Context context) {
		context.startActivity(new Intent(context, InfoActivity.class));
	}

	public static void gotoMarket(Context context, String link) {
		// No target class is set, so the system picks an app by the link's scheme; any URI works,
		// not only store links.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	public static void gotoWebView(Context context, String link) {
		Intent intent = new Intent(context, WebViewActivity.class);
		// The web view screen gets the link under the "LINK" extra key.
		intent.putExtra("LINK", link);
		context.startActivity(intent);
	}

	public static void shareLinkOnline(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, link);
		// The link is both the shared text and the chooser's title.
		context.startActivity(Intent.createChooser(intent, link));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network, as with no connection, gives false, and so does a network that is
		// still connecting.
		return info != null && info.isConnected();
	}

	public static void notifyGAScreen(Context context, String name) {
		// A new tracker is made on every call before one screen-view hit is sent.
		Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(
				Constants.GA_TRACKING_ID);
		tracker.setScreenName(name);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
