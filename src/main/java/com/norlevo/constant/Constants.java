package com.norlevo.constant;

/**
 * App-wide switches and the ids handed to the ad and push services.
 */
public class Constants {
	/**
	 * Turns the Debug logs on or off.
	 */
	public static final boolean STATUS_DEBUG = false;
	/**
	 * When true the view-quota check before opening an article is skipped.
	 */
	public static final boolean VERSION_GOOGLE = false;

	/**
	 * Passed as they stand to the AdMob, StartApp, Appnext and GCM calls in BaseFragmentActivity.
	 */
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String APPNEXT_APP_ID = "YOUR_APPNEXT_APP_ID";
	public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
	public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
}
