// Stand-in for the AppNext ad SDK, which is not served here: the bubble is only a visible flag.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}
}
