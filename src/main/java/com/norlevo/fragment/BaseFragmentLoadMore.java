/*
 * Adds paging on scroll to the base list fragment. A footer holding a loading image and an InMobi
 * banner is appended to the list. A scroll listener asks subclasses for more rows through
 * onLoadMore when the last row comes into view during a user scroll, and it reports changes of
 * scroll direction to an optional callback. Subclasses call onLoadMoreComplete when a page
 * arrives, which allows the next request, and stopLoadMore or startLoadMore to switch the trigger
 * off or on.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.norlevo.tin18.R;

public class BaseFragmentLoadMore extends BaseFragment {

    private LayoutInflater mInflater;

    private IScrollListview mCallbacks;

    private View mFooterView;
    /**
     * Together with directionScroll, holds the first visible row from the previous onScroll call
     * and the last reported direction: -1 for none yet, 1 for down, 2 for up.
     */
    int lastVisibleItem = 0;
    int directionScroll = -1;

    public void setCallbacks(IScrollListview callbacks) {
        this.mCallbacks = callbacks;
    }

    public interface IScrollListview {
        void onScrollChanged(int directionScroll);
    }

    private int mCurrentScrollState;
    private int statusScroll = -1;
    private Boolean stopScrollTab = false;

    private Boolean isLoadMore = false;

    /**
     * Inflates the footer, keeps its loading image for setVisibleCustomLoading and loads a banner
     * into it. Each call adds one more footer to the list.
     */
    public void initLoadMoreListView(Bundle savedInstanceState) {
        isLoadMore = true;
        mInflater = getLayoutInflater(savedInstanceState);
        mFooterView = mInflater.inflate(R.layout.load_more_footer, null);
        customeLoading = (ImageView) mFooterView
                .findViewById(R.id.customLoading);
        inItAdsInMobi(0, mFooterView);
        getListView().addFooterView(mFooterView);
    }

    private void calculateLoadMore(int firstVisibleItem, int visibleItemCount,
                                   int totalItemCount) {
        // When every row already fits on screen, there is nothing further to reach, so no load
        // starts.
        if ((visibleItemCount == totalItemCount)) {
            return;
        }

        // True once the last row is on screen. For example, with first row 5, 6 rows visible and
        // 11 in total, 5 + 6 = 11 triggers a load.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

        // mIsLoadingMore allows one request at a time until onLoadMoreComplete. The idle check
        // ignores onScroll calls that arrive while no scroll is in progress.
        if (!mIsLoadingMore && loadMore
                && mCurrentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mFooterView.setVisibility(View.VISIBLE);
            mIsLoadingMore = true;
            onLoadMore();
        }
    }

    private boolean mIsLoadingMore = false;

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    /**
     * Empty hook; subclasses start the next page load here.
     */
    public void onLoadMore() {
    }

    /**
     * Only stops new triggers; the footer keeps its current visibility.
     */
    public void stopLoadMore() {
        isLoadMore = false;
    }

    public void startLoadMore() {
        isLoadMore = true;
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Both fields get the same value; calculateLoadMore reads mCurrentScrollState.
                statusScroll = scrollState;
                mCurrentScrollState = scrollState;
                if (statusScroll == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    stopScrollTab = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (!stopScrollTab) {
                    if (isLoadMore) {
                        calculateLoadMore(firstVisibleItem, visibleItemCount,
                                totalItemCount);
                    }

                    // The callback fires only when the direction changes, so one long scroll down
                    // reports once.
                    if (firstVisibleItem > lastVisibleItem) {
                        //scroll down
                        if (directionScroll != 1) {
                            directionScroll = 1;
                            if (mCallbacks != null) {
                                mCallbacks.onScrollChanged(directionScroll);
                            }
                        }

                    } else if (firstVisibleItem < lastVisibleItem) {
                        //scroll up
                        if (directionScroll != 2) {
                            directionScroll = 2;
                            if (mCallbacks != null) {
                                mCallbacks.onScrollChanged(directionScroll);
                            }
                        }

                    }

                    lastVisibleItem = firstVisibleItem;

                }
            }
        });

    }

    private ImageView customeLoading;

    /**
     * Does nothing until initLoadMoreListView has found the loading image.
     */
    public void setVisibleCustomLoading(int flag) {
        if (customeLoading != null) {
            customeLoading.setVisibility(flag);
        }
    }

}
