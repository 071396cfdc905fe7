/*
 * Shows the details of the article left in GlobalSingleton.baoObject, which must be set before
 * this screen starts because loadDetailBao reads its IdBao without a null check. onCreate saves
 * the article thumbnail for the splash, wires the views, and only then starts the HTTP request.
 * That order matters because the request's callback fills the pager and hides the progress view
 * through fields that initVariable assigns. The comment button and the page listener share
 * NumComment and the pager position: page 0 shows a count-based label, other pages show the send
 * label, and the adapter's comment dialog opens only from page 1.
 */
package com.norlevo.bn;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norlevo.adapter.TBaoDetailActivityPagerAdapter;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TBaoDetailObject;
import com.norlevo.model.TBaoObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Pref;
import com.norlevo.utils.URLProvider;
import com.norlevo.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

public class TBaoDetailActivity extends BaseFragmentActivity {
	private ViewPager mPager;
	private CirclePageIndicator mIndicatorPager;
	private TBaoDetailActivityPagerAdapter adapter;
	private ImageView progress, bntBack;
	private TBaoObject baoObject;
	/**
	 * Null until the detail request succeeds; initData builds the adapter from it.
	 */
	private TBaoDetailObject baoDetailObject;

	private Button bntBinhluan;
	private ImageView imgInfo;

	private String TAG = "TBaoDetailActivity";
	/**
	 * Starts at 1, so the label reads as the xembinhluan text until setNumbComment supplies the
	 * real count.
	 */
	private int NumComment = 1;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tbao_detail_activity);
		baoObject = GlobalSingleton.getSingleton().baoObject;
		initAdmod();
		initVariable();
		// The thumbnail stored here is what SplashActivity shows on its next launch.
		saveLinkImage();
		loadDetailBao();

	}

	/**
	 * A null or empty thumbnail is skipped, so the previously saved link is kept.
	 */
	private void saveLinkImage() {
		if (baoObject != null && baoObject.Thumbnail != null) {
			if (baoObject.Thumbnail.length() > 0) {
				Pref.SaveStringObject("SAVE_LINK_IMAGE", baoObject.Thumbnail,
						TBaoDetailActivity.this);
			}
		}
	}

	/**
	 * Runs from the success callback. CirclePageIndicator needs the pager to have an adapter when
	 * setViewPager is called, hence setAdapter first.
	 */
	private void initData() {
		adapter = new TBaoDetailActivityPagerAdapter(
				getSupportFragmentManager(), this, baoDetailObject);
		mPager.setAdapter(adapter);
		mIndicatorPager.setViewPager(mPager);
		progress.setVisibility(View.GONE);
		animationInfoText();

	}

	private void animationInfoText() {
		Animation anim = AnimationUtils
				.loadAnimation(TBaoDetailActivity.this,
						R.anim.fadein500);
		// The pager is set visible only in onAnimationEnd, after the fade finishes.
		mPager.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mPager.setVisibility(View.VISIBLE);
			}

		});
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called after finish() so the closing screen uses the slide animations instead of the
		// default transition.
		overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
	}

	private void initVariable() {
		bntBinhluan = (Button) findViewById(R.id.tbao_detail_activity_bnt_binhluan);
		bntBinhluan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter stays null until the detail loads, so earlier taps do nothing. Off
				// page 1 a tap switches to page 1; on page 1 it opens the comment dialog.
				if (adapter != null) {
					if (mPager.getCurrentItem() != 1) {
						mPager.setCurrentItem(1, true);
					} else {

						adapter.showDialogBinhluan();
					}
				}
			}
		});
		imgInfo = (ImageView) findViewById(R.id.bn_detail_activity_bnt_info);
		mIndicatorPager = (CirclePageIndicator) findViewById(R.id.bn_detail_activity_indicator);
		mPager = (ViewPager) findViewById(R.id.bn_detail_activity_pager);
		progress = (ImageView) findViewById(R.id.bn_detail_activity_progress);
		bntBack = (ImageView) findViewById(R.id.bn_detail_activity_bnt_back);
		bntBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		// The listener goes on the indicator rather than the pager, since the indicator takes over
		// the pager's page-change listener once attached.
		mIndicatorPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Page 0 restores the count-based label; any other page shows the
						// guibinhluan label.
						if (position == 0) {
							bntBinhluan.setVisibility(View.VISIBLE);
							setTextBinhluan();
						} else {
							bntBinhluan.setText(R.string.guibinhluan);
						}
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

		imgInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.gotoInfoActivity(TBaoDetailActivity.this);

			}
		});
	}

	private void loadDetailBao() {
		String link = URLProvider.getLinkBaoDetail(baoObject.IdBao);
		Debug.logError(link);
		if (!TextUtils.isEmpty(link)) {
			AsyncHttpClient client = new AsyncHttpClient();

			client.get(link, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(String response) {
					// The body is parsed straight into TBaoDetailObject before the UI is built,
					// then the inherited truluotxem runs.
					Gson gson = new Gson();
					baoDetailObject = gson.fromJson(response,
							TBaoDetailObject.class);
					initData();
					truluotxem();

				}

				@Override
				public void onFailure(Throwable error, String content) {
					// On failure the progress view is hidden and a network-error toast shown; the
					// adapter stays null, so the comment button keeps doing nothing.
					super.onFailure(error, content);
					Debug.logError(TAG, "error loadDetailBao");
					progress.setVisibility(View.GONE);
					Debug.toast(TBaoDetailActivity.this, getString(R.string.matketnoimang));
				}

			});
		}
	}

	/**
	 * Stores the comment count and relabels the button at once, whatever page is showing.
	 */
	public void setNumbComment(int i) {
		this.NumComment = i;
		setTextBinhluan();
	}

	private void setTextBinhluan() {
		// A count of 0 uses the binhluan string; any other value, negatives included, uses
		// xembinhluan.
		if (NumComment == 0) {
			bntBinhluan.setText(getString(R.string.binhluan));
		} else {
			bntBinhluan.setText(getString(R.string.xembinhluan));
		}
	}

}
