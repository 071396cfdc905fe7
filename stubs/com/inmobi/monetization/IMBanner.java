// Stand-in for the InMobi ad SDK's banner: a plain grey strip that fetches no ad. A tap tells the
// listener onLeaveApplication, as a tapped ad does; it never clicks by itself.
package com.inmobi.monetization;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class IMBanner extends View {
	private IMBannerListener listener;

	public IMBanner(Context context) {
		this(context, null);
	}

	public IMBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLeaveApplication(IMBanner.this);
				}
			}
		});
	}

	public void setAppId(String appId) {
	}

	public void setAdSize(int adSize) {
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		// This succeeds at once with no fetch, while InMobi loads an ad first.
		if (listener != null) {
			listener.onBannerRequestSucceeded(this);
		}
	}
}
