/*
 * Base list fragment that switches between three containers in one inflated layout: a progress
 * view, the list, and a lost-connection view. The lost-connection view has a retry button that
 * calls loadDataAgain, which subclasses override. It also creates a StartApp ad object and sets up
 * an InMobi banner found in a given view. When a user leaves the app through the banner, it tells
 * the hosting activity. The show methods rely on onCreateView having found the containers, and
 * only showProgressLayout checks them for null.
 */
package com.norlevo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.startapp.android.publish.StartAppAd;
import com.norlevo.bn.BaseFragmentActivity;
import com.norlevo.constant.Constants;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;

import java.util.Map;

public class BaseFragment extends ListFragment {

	private static final String TAG = "CustomListFragment";

	private LinearLayout progressContainer, listContainer;
	private FrameLayout lostConnectionContainer;

	private ImageButton lostConnectionBtn;

	private StartAppAd startAppAd;

	private IMBanner bannerAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Debug.logError(TAG, "onCreateView");
		View v = inflater.inflate(R.layout.base_list_fragment, container, false);
		progressContainer = (LinearLayout) v
				.findViewById(R.id.progressContainer);
		listContainer = (LinearLayout) v.findViewById(R.id.listContainer);
		lostConnectionContainer = (FrameLayout) v
				.findViewById(R.id.lostConnectionContainer);
		lostConnectionBtn = (ImageButton) v.findViewById(R.id.lostConnection);
		lostConnectionBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadDataAgain();

			}
		});

		return v;

	}

	/**
	 * Empty hook run by the retry button; subclasses override it to repeat their load.
	 */
	public void loadDataAgain() {

	}

	public void showProgressLayout() {
		// The null checks let this be called before onCreateView has found the containers.
		if (progressContainer != null) {
			progressContainer.setVisibility(View.VISIBLE);
		}
		if (listContainer != null) {
			listContainer.setVisibility(View.INVISIBLE);
		}
		if (lostConnectionContainer != null) {
			lostConnectionContainer.setVisibility(View.GONE);
		}

	}

	public void showListLayout() {
		// The switch runs 400 ms later on the calling thread's looper. Unlike the progress switch,
		// it also hides the retry button.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				progressContainer.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
				lostConnectionContainer.setVisibility(View.GONE);
				lostConnectionBtn.setVisibility(View.GONE);
			}
		};

		handler.postDelayed(r, 400);

	}

	/**
	 * Takes effect at once, so a showListLayout posted just before still runs when its 400 ms pass
	 * and hides this view again.
	 */
	public void showDisconnectLayout() {
		progressContainer.setVisibility(View.GONE);
		listContainer.setVisibility(View.INVISIBLE);
		lostConnectionContainer.setVisibility(View.VISIBLE);
		lostConnectionBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers the app ids and keeps an ad object; until this runs, adsStartAppResume does
	 * nothing.
	 */
	public void initAdsStartApp(Context mContext) {
		StartAppAd.init(mContext, Constants.STARTAPP_DEV_ID,
				Constants.STARTAPP_APP_ID);

		startAppAd = new StartAppAd(mContext);
	}

	public void adsStartAppResume() {
		if (startAppAd != null) {
			startAppAd.onResume();
		}
	}

	/**
	 * Sets up and loads the banner in the view given, a new one each time the list's view is built.
	 */
	public void inItAdsInMobi(int indexAds, View view) {
		InMobi.initialize(getActivity(), "YOUR_INMOBI_APP_ID");
		bannerAdView = (IMBanner) view.findViewById(R.id.bannerView);
		bannerAdView.setAppId("YOUR_INMOBI_APP_ID");

		// Zero or a negative index falls back to index 3. For example, 0 becomes getAdSize(3),
		// which returns 15.
		if (indexAds > 0) {
			bannerAdView.setAdSize(getAdSize(indexAds));
		} else {
			bannerAdView.setAdSize(getAdSize(3));
		}
		bannerAdView.setIMBannerListener(new AdBannerListener());
		bannerAdView.loadBanner();
	}

	/**
	 * Only leaving the application is acted on. That handler casts the host, so the fragment must
	 * sit in a BaseFragmentActivity.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {

		}

		@Override
		public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {

		}

		@Override
		public void onBannerRequestSucceeded(IMBanner arg0) {

		}

		@Override
		public void onDismissBannerScreen(IMBanner arg0) {

		}

		@Override
		public void onLeaveApplication(IMBanner arg0) {
			((BaseFragmentActivity) getActivity()).clickAds("");
		}

		@Override
		public void onShowBannerScreen(IMBanner arg0) {

		}

	}

	// maps the ad index to an InMobi ad size id
	private int getAdSize(int indexAds) {
		// Any index outside 1 to 5 gives the same value as index 3.
		int adSize = 15;

		if (indexAds == 1) {
			adSize = 13;
		} else if (indexAds == 2) {
			adSize = 10;
		} else if (indexAds == 3) {
			adSize = 15;
		} else if (indexAds == 4) {
			adSize = 12;
		} else if (indexAds == 5) {
			adSize = 11;
		}

		return adSize;
	}

}
