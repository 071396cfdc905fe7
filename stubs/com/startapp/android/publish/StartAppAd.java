// Stand-in for the StartApp ad SDK, which is not served here: it shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
	}

	public void onResume() {
	}
}
