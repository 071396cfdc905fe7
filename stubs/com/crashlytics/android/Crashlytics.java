// Stand-in for the Crashlytics crash reporter, which is not served here: start() does nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
	/**
	 * This does nothing, while the real Crashlytics starts crash reporting.
	 */
	public static void start(Context context) {
	}
}
