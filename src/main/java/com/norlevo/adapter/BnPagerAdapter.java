/*
 * Feeds a ViewPager three pages: two TBaoFragment pages, one built with an empty argument and one
 * with category id 5, and a BaoThichFragment page. The fragments are created once with the
 * adapter, and every getItem call hands back those same instances. Page titles come from string
 * resources in the same order as the pages. The listener and button methods reach only the first
 * page, and only when index is 0.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlevo.fragment.BaoThichFragment;
import com.norlevo.fragment.BaseFragmentLoadMore;
import com.norlevo.fragment.TBaoFragment;
import com.norlevo.tin18.R;
import com.viewpagerindicator.IconPagerAdapter;

public class BnPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    
    /**
     * Only index 1 is read, turned into the string "5" as the argument of the second page.
     */
    private int[] idListCate = new int[] { -1, 5 };

    /**
     * Its length sets the page count, and its order must match the cases in getItem.
     */
    private int[] idString = new int[] { R.string.tin18, R.string.tinsoc, R.string.tinlike };

    private TBaoFragment hmovies  = TBaoFragment.newInstance("");
    /**
     * Field initializers run top to bottom, so idListCate is already filled when this line reads
     * it.
     */
    private TBaoFragment tinSoc = TBaoFragment.newInstance(String.valueOf(idListCate[1]));
    private BaoThichFragment tinthich  = BaoThichFragment.newInstance();

    private Context mContext;

    public BnPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
        BaseFragmentLoadMore fragment = null;
        switch (position) {
            case 0:
                fragment = hmovies;
                break;
            case 1:
                fragment = tinSoc;
                break;
            case 2:
                fragment = tinthich;
                break;
        }
        return fragment;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes idString directly, so a position of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(idString[position]);
    }

    @Override
    public int getCount() {
        return idString.length;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }
    
    public void setCallBackListView(BaseFragmentLoadMore.IScrollListview listener){
        hmovies.setCallbacks(listener);
    }
    
    /**
     * Any index other than 0 does nothing, and the same holds for the three methods below.
     */
    public void clickBntQuocGia(int index){
        switch(index){
            case 0:
                hmovies.clickBntHienthi();
                break;
        }
    }
    
    public void clickBntTheLoai(int index){
        switch(index){
            case 0:
                hmovies.clickBntTheLoai();
                break;
        }
    }
    
    public void clickBntSearch(int index, String keywork){
        switch(index){
            case 0:
                hmovies.searchBao(keywork);
                break;
        }
    }

    public void clickBntRefressAll(int index) {
        switch(index){
            case 0:
                hmovies.refressAllData();
                break;
        }
    }
}
