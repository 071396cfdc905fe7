/*
 * Shows one article's detail: title, category, date, summary, id, thumbnail and HTML body. It has
 * buttons to share the article's link and to toggle it in the saved list kept by the offline
 * cache. Summary fields come from a global singleton, while the body and date come from the detail
 * object given to the constructor. Saving also sends a like request to the server. Each view build
 * fills the fields, sets up the StartApp ad and loads an InMobi banner, then reads the saved state
 * from the cache to pick the heart icon.
 */
package com.norlevo.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.StartAppAd;
import com.norlevo.bn.BaseFragmentActivity;
import com.norlevo.bn.BnApplication;
import com.norlevo.constant.Constants;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TBaoDetailObject;
import com.norlevo.model.TBaoObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.OfflineCache;
import com.norlevo.utils.URLProvider;
import com.norlevo.utils.Utils;

import java.util.Map;

public class TBaoDetailContentFragment extends Fragment {

    private TBaoDetailObject baoDetailObject;
    /**
     * Set only in setInfoDetail, and only when a detail object was given; the share, save and
     * saved-state code all read it.
     */
    private TBaoObject baoObject;

    private TextView tvTitle, tvQuocGia, tvSoTap, tvDescription, tvContent, tvIDBao;
    private ImageButton bntShare, bntSave;
    private ImageView img;

    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    /**
     * Whether the article is in the saved list; checkStatusSave turns it into the heart icon.
     */
    private Boolean statusSave = false;

    private StartAppAd startAppAd;
    private IMBanner bannerAdView;


    /**
     * Leaves every field null, so setInfoDetail fills nothing.
     */
    public TBaoDetailContentFragment() {

    }

    /**
     * Only this constructor sets the image loader and options; the empty one leaves them null for
     * setInfoDetail. The instance is kept when the activity is rebuilt, as on rotation, so the
     * article stays.
     */
    public TBaoDetailContentFragment(TBaoDetailObject baoDetailObject) {
        this.baoDetailObject = baoDetailObject;
        mImageLoader = BnApplication.getInstance().getImageLoader();

        options = Utils.getDefaultOptionImage(R.drawable.bg_mv_default);
        setRetainInstance(true);

    }

    public void onResume() {
        super.onResume();
        adsStartAppResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tbao_detail_content_fragment, container, false);

        bntShare = (ImageButton) v.findViewById(R.id.tbao_detail_content_bnt_share);
        bntShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setActivated does not stop clicks, so this empty check is what keeps a missing
                // link from being shared.
                if (!TextUtils.isEmpty(baoObject.LinkShare)) {
                    Utils.shareLinkOnline(getActivity(), baoObject.LinkShare);
                }

            }
        });
        bntSave = (ImageButton) v.findViewById(R.id.tbao_detail_content_bnt_save);
        bntSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned flag picks the toast and the icon, and a like request goes out only
                // when it is true.
                statusSave = OfflineCache.getInstance(getActivity()).insertBaoObject(baoObject);
                if (statusSave) {
                    Debug.toast(getActivity(), getString(R.string.daluuvaotinthichcuaban));
                    likeContent();
                } else {
                    Debug.toast(getActivity(), getString(R.string.daxoakhoitinthichcuaban));
                }
                checkStatusSave();
            }

        });


        img = (ImageView) v.findViewById(R.id.bn_detail_activity_img);
        tvIDBao = (TextView) v.findViewById(R.id.bn_detail_activity_tv_id);
        tvTitle = (TextView) v.findViewById(R.id.bn_detail_activity_tv_titleMovie);
        tvQuocGia = (TextView) v.findViewById(R.id.bn_detail_activity_tv_quocgia);
        tvSoTap = (TextView) v.findViewById(R.id.bn_detail_activity_tv_sotap);
        tvDescription = (TextView) v.findViewById(R.id.bn_detail_activity_tv_descrip);
        tvContent = (TextView) v.findViewById(R.id.tbao_detail_tv_content);
        tvContent.setTextColor(getActivity().getResources().getColor(R.color.black_pulse));
        tvContent.setTextSize(18);
        tvContent.setLineSpacing(8f, 1f);

        // Runs after every view is found, since it writes into them.
        setInfoDetail();
        initAdsStartApp(getActivity());
        inItAdsInMobi(0, v);

        // Read from the cache on each view build, so the icon matches the cache after the retained
        // instance gets a new view.
        statusSave = OfflineCache.getInstance(getActivity()).isAvalableBaoObject(baoObject);
        checkStatusSave();

        return v;
    }

    private void likeContent() {
        // The request runs in the background, and neither of its results changes the screen.
        String link = URLProvider.getLinkLikeBao(baoObject.IdBao);
        Debug.logError("likeContent", link);
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(link, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }

    private void checkStatusSave() {
        if (statusSave) {
            bntSave.setImageResource(R.drawable.icon_love_on);
        } else {
            bntSave.setImageResource(R.drawable.icon_love_off);
        }

    }

    private void setInfoDetail() {
        if (baoDetailObject != null) {
            // The summary fields come from the singleton's current article, not from the detail
            // object.
            baoObject = GlobalSingleton.getSingleton().baoObject;
            tvTitle.setText(baoObject.Title);
            if (!TextUtils.isEmpty(baoObject.CategoryName)) {
                // The category gets a colon prefix; when it is empty, the text view keeps whatever
                // the layout set.
                tvQuocGia.setText(": " + baoObject.CategoryName);
            }
            tvSoTap.setText(baoDetailObject.Date);
            tvDescription.setText(baoObject.ShortDescription);
            tvIDBao.setText(baoObject.IdBao);

            Debug.logError(baoObject.Thumbnail);

            mImageLoader.displayImage(baoObject.Thumbnail, img, options);

            if (TextUtils.isEmpty(baoObject.LinkShare)) {
                bntShare.setActivated(false);
            }

            // Html.fromHtml asks ImageGetter for each image tag, so every inline image in the body
            // is drawn as the same heart drawable.
            tvContent.setText(Html.fromHtml(baoDetailObject.Content, new ImageGetter(), null));
        }


    }

    /**
     * Runs on every view build, so each rebuild replaces the ad object that adsStartAppResume
     * forwards onResume to.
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

    public void inItAdsInMobi(int indexAds, View view) {
        // Set up once per banner view, as the kept instance gets a new view after rotation; later
        // calls only load a new banner.
        if (bannerAdView != view.findViewById(R.id.bannerView)) {
            InMobi.initialize(getActivity(), "YOUR_INMOBI_APP_ID");
            bannerAdView = (IMBanner) view.findViewById(R.id.bannerView);
            bannerAdView.setAppId("YOUR_INMOBI_APP_ID");

            // Index 0, as passed from onCreateView, falls back to index 3.
            if (indexAds > 0) {
                bannerAdView.setAdSize(getAdSize(indexAds));
            } else {
                bannerAdView.setAdSize(getAdSize(3));
            }
            bannerAdView.setIMBannerListener(new AdBannerListener());
        }
        bannerAdView.loadBanner();
    }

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

    private class ImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // The source URL is ignored. Bounds are set to the drawable's own size so it is drawn
            // at that size within the text.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_love_on);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
