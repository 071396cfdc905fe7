/*
 * Supplies the two pages of the detail screen: page 0 shows the content of the given
 * TBaoDetailObject and page 1 shows the comment list. The adapter keeps a reference to the comment
 * fragment actually attached to the pager, so that showDialogBinhluan reaches it.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norlevo.fragment.TBaoDetailContentFragment;
import com.norlevo.fragment.TBaoDetailListCommentFragment;
import com.norlevo.model.TBaoDetailObject;
import com.viewpagerindicator.IconPagerAdapter;

public class TBaoDetailActivityPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	private TBaoDetailContentFragment  detailFragment;
	private TBaoDetailListCommentFragment listCommentFragment;

	public TBaoDetailActivityPagerAdapter(FragmentManager fm, Context context, TBaoDetailObject item) {
		super(fm);
		// Both fragments are created with the adapter, and getItem hands back these instances.
		detailFragment  		= new TBaoDetailContentFragment(item);
		listCommentFragment 	= new TBaoDetailListCommentFragment();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment     = null;
		switch (position) {
			case 0:
				fragment  = detailFragment;
				break;
			case 1:
				fragment  = listCommentFragment ;
				break;
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass reuses a fragment the FragmentManager already holds for this position,
		// and calls getItem only when none exists.
		Object item = super.instantiateItem(container, position);
		// After a rotation the pager shows the comment page the system restored, not the one
		// built here, so the dialog is opened from the one shown.
		if (position == 1) {
			listCommentFragment = (TBaoDetailListCommentFragment) item;
		}
		return item;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Both pages get the same title.
		return "hello";
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	public void showDialogBinhluan() {
		// Does nothing while no comment fragment is set.
		if (listCommentFragment != null) {
			listCommentFragment.showDialogBinhluan();
		}
	}
}
