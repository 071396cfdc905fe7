// Stand-in for the InMobi ad SDK, which is not served here: initialize() does nothing.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	public static void initialize(Context context, String appId) {
	}
}
