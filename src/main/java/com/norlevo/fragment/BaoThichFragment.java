/*
 * Shows the articles kept in the offline cache as a list. Each time the fragment resumes, the list
 * is reloaded from the cache, so saves or removals made on other screens appear. The view setup
 * builds the adapter once and shows progress, and each resume fills the adapter and switches to
 * the list.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.view.View;

import com.norlevo.adapter.TBaoFragmentAdapter;
import com.norlevo.model.TBaoObject;
import com.norlevo.utils.OfflineCache;
import com.norlevo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaoThichFragment extends BaseFragmentLoadMore {

	private TBaoFragmentAdapter adapter;

	public static BaoThichFragment newInstance() {
		BaoThichFragment f = new BaoThichFragment();
		return f;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initLoadMoreListView(savedInstanceState);
		// The adapter outlives view rebuilds, so the progress layout appears only when the adapter
		// is first made.
		if (adapter == null) {
			adapter = new TBaoFragmentAdapter(getActivity());
			showProgressLayout();
		}
		getListView().setAdapter(adapter);
		getListView().setDividerHeight(0);
		setVisibleCustomLoading(View.INVISIBLE);
		Utils.notifyGAScreen(getActivity(), "Tin18");

	}

	private void loadDataBao() {
		List<TBaoObject> listData = OfflineCache.getInstance(getActivity())
				.getListBaoObject();
		// An empty or missing cache leaves the tab empty.
		if (isAdded()) {
			// Clearing before adding keeps repeated resumes from stacking duplicate rows.
			adapter.clearAll();
			if (listData != null) {
				adapter.addListItem((ArrayList<TBaoObject>) listData);
			}
		}
		showListLayout();

	}

	@Override
	public void onResume() {
		super.onResume();
		loadDataBao();
	}
}
