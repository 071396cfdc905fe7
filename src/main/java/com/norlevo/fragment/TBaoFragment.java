/*
 * Shows a paged list of news items fetched over HTTP, either browsed by category and display order
 * or searched by text, with a header ad and two picker dialogs. Every change of query goes through
 * initVariableDefaultLoadBao, which resets page to 0, clears the adapter and calls loadDataBao.
 * Each successful response is appended in processResult, which advances page and decides from the
 * item count whether onLoadMore may fetch again. The category and filter lists are fetched on
 * first use, then reused by dialogs that are created once.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norlevo.adapter.TBaoFragmentAdapter;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogHienthi;
import com.norlevo.customui.DialogTMenu;
import com.norlevo.model.ActionObject;
import com.norlevo.model.TBaoListObject;
import com.norlevo.model.THienthiListObject;
import com.norlevo.model.THienthiObject;
import com.norlevo.model.TmenuListObject;
import com.norlevo.model.TmenuObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.URLProvider;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class TBaoFragment extends BaseFragmentLoadMore {
	private String TAG = "BNMainFragment";

	private LayoutInflater inflater;

	/**
	 * True while another page may exist; processResult sets it from whether the last response
	 * filled a whole page, and onLoadMore fetches only while it is true.
	 */
	private Boolean stateLoadMore = true;
	// 0 = browse by category, 1 = search
	private int typeAction = 0;
	private String textSearch = "";
	private Boolean reloadData = false;

	private String DEFAULT_HIENTHI = "date";
	private String DEFAULT_CATEGORY = "-1";

	/**
	 * Page size sent with every request and also the threshold for more pages: a response with 10
	 * or more items keeps load-more on, while fewer turns it off.
	 */
	private int size = 10;
	/**
	 * Index of the next page to request; it starts at 0, is reset to 0 on every new query and
	 * grows by one only after a non-empty response, so a failed page is requested again with the
	 * same index.
	 */
	private int page = 0;

	/**
	 * Display order passed to the browse link; it is replaced by the Id chosen in the filter
	 * dialog and is not reset by refressAllData.
	 */
	private String type = DEFAULT_HIENTHI;
	private String categoryId = DEFAULT_CATEGORY;

	private ArrayList<TmenuObject> listcategory = new ArrayList<TmenuObject>();
	private ArrayList<THienthiObject> listHienthi = new ArrayList<THienthiObject>();

	private DialogTMenu dialogTheloai;
	private DialogHienthi dialogHienthi;

	private ImageView adsTop;
	private String linkAdsTop;

	// This is the Adapter being used to display the list's data
	private TBaoFragmentAdapter adapter;

	/**
	 * Stores idCate in the arguments under "categoryId", which onViewCreated reads back; a null or
	 * empty id leaves the default category in place.
	 */
	public static TBaoFragment newInstance(String idCate) {
		TBaoFragment f = new TBaoFragment();

		Bundle bundle = new Bundle();
		bundle.putString("categoryId", idCate);

		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		inflater = getLayoutInflater(savedInstanceState);

		String idcate = getArguments().getString("categoryId", "");
		if (!TextUtils.isEmpty(idcate))
			categoryId = idcate;

		// init header view
		View headerView = inflater.inflate(R.layout.header_blank, null);
		// ListView on older Android versions requires header views to be added before setAdapter,
		// so this stays above the setAdapter call.
		getListView().addHeaderView(headerView);

		initLoadMoreListView(savedInstanceState);

		// The adapter is a field that outlives the view, so only the first creation shows progress
		// and fetches page 0; a recreated view reattaches the existing adapter with its items.
		if (adapter == null) {
			adapter = new TBaoFragmentAdapter(getActivity());

			showProgressLayout();

			loadDataBao();
		}

		getListView().setAdapter(adapter);
		getListView().setDividerHeight(0);

		{
			Utils.notifyGAScreen(getActivity(), "Tin18");
		}

		// The ad header is wired only when a global ad action exists; displayImageAdsTop draws
		// through the adapter, which has been created above by this point.
		if (GlobalSingleton.getSingleton().adsTop != null) {
			adsTop = (ImageView) headerView.findViewById(R.id.header_img_ads);

			adsTop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickLinkAdsTop();
				}
			});

			displayImageAdsTop();
		}
	}

	/**
	 * Loads the first space-separated token of the ad Content into the header image and keeps the
	 * second as the click target, only when IsActive equals "true" exactly. A Content with no
	 * space throws on array[1] after the image is shown, and the catch leaves linkAdsTop unset so
	 * clicks do nothing; a null field ends in the catch the same way.
	 */
	private void displayImageAdsTop() {
		try {
			ActionObject actionAds = GlobalSingleton.getSingleton().adsTop;

			// Content holds "<image url> <target link>"
			if (actionAds != null && actionAds.IsActive.equals("true")) {
				String[] array = actionAds.Content.split(" ");

				if (array != null && array.length > 0) {
					adapter.displayImageToView(array[0], adsTop);

					linkAdsTop = array[1];
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * A link containing "market" anywhere is handed to Utils.gotoMarket and any other to
	 * Utils.gotoWebView; a null or empty link ignores the click.
	 */
	private void clickLinkAdsTop() {
		if (!TextUtils.isEmpty(linkAdsTop)) {
			if (linkAdsTop.contains("market")) {
				Utils.gotoMarket(getActivity(), linkAdsTop);
			} else {
				Utils.gotoWebView(getActivity(), linkAdsTop);
			}
		}
	}

	/**
	 * Builds the search link when typeAction is 1 and the browse link otherwise, both with the
	 * current page and size, and POSTs it; success goes to processResult and failure to
	 * showStatusDisconnect.
	 */
	private void loadDataBao() {
		String link = "";

		if (typeAction == 1) {
			link = URLProvider.getLinkSearchTin18(categoryId, textSearch, page,
					size);
		} else {
			link = URLProvider.getLinkTin18(categoryId, type, page, size);
		}

		Debug.logError(TAG, link);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(link, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				processResult(response);
			}

			@Override
			public void onFailure(Throwable e, String response) {
				super.onFailure(e, response);
				Debug.logError(TAG, "loadDataBao error" + e.getMessage());
				// when error
				showStatusDisconnect();
			}
		});
	}

	/**
	 * Responses that arrive after the fragment is detached are dropped by the isAdded check. A
	 * non-empty list is appended and advances page; for example with size 10, a first response of
	 * 7 items sets stateLoadMore to false, page becomes 1 and checkLoadMore calls stopLoadMore. A
	 * null or empty list, or unparsable JSON, goes to showStatusDisconnect and leaves page
	 * unchanged.
	 */
	private void processResult(String response) {
		if (isAdded()) {
			Debug.logError(TAG, response);

			try {
				Gson gson = new Gson();
				TBaoListObject object = gson.fromJson(response,
						TBaoListObject.class);
				if (object != null && object.list != null && object.list.size() > 0) {
					if (reloadData) {
						adapter.clearAll();
						reloadData = false;
					}

					if (object.list.size() >= size) {
						// load next
						stateLoadMore = true;
					} else {
						// don't load more
						stateLoadMore = false;
					}

					adapter.addListItem(object.list);
					// for next page load more
					page++;
					showListLayout();
				} else {
					showStatusDisconnect();
				}

				checkLoadMore();

				onLoadMoreComplete();
			} catch (Exception e) {
				e.printStackTrace();
				showStatusDisconnect();
			}
		}
	}

	/**
	 * On the first page there is nothing to keep, so the disconnect layout is shown; on later
	 * pages the items already loaded stay visible.
	 */
	private void showStatusDisconnect() {
		if (page == 0) {
			showDisconnectLayout();
		} else {
			showListLayout();
		}

		onLoadMoreComplete();
	}

	private void checkLoadMore() {
		if (!stateLoadMore) {
			stopLoadMore();
		}
	}

	@Override
	public void onLoadMore() {
		Debug.logError("Load more ..............");
		// The fetch is delayed 600 ms through a Handler bound to the calling thread's looper;
		// while stateLoadMore is false no request is made.
		if (stateLoadMore) {
			Handler handler = new Handler();
			Runnable r = new Runnable() {
				@Override
				public void run() {
					loadDataBao();
				}
			};
			handler.postDelayed(r, 600);
		}
	}

	/**
	 * Returns to browse mode in the default category, keeps the current display order and reloads
	 * from page 0; the category dialog's selection is set only if that dialog has already been
	 * created.
	 */
	public void refressAllData() {
		typeAction = 0;

		if (dialogTheloai != null) {
			dialogTheloai.setIndexCurrent(5);
		}
		categoryId = DEFAULT_CATEGORY;

		initVariableDefaultLoadBao();
		
		Debug.toast(getActivity(), "Refress All");
	}

	/**
	 * Search keeps the current categoryId, which loadDataBao also passes to the search link.
	 */
	public void searchBao(String text) {
		// This reset is repeated in initVariableDefaultLoadBao, so the order of these steps does
		// not matter.
		page = 0;
		textSearch = text;

		typeAction = 1;

		initVariableDefaultLoadBao();
	}

	public void clickBntTheLoai() {
		showDialogTheLoai();
	}

	public void clickBntHienthi() {
		showDialogFilter();
	}

	/**
	 * On first use the category list is empty, so this fetches it and returns;
	 * processGetCategoryHmovies appends the result and calls back here. Exceptions are swallowed,
	 * so a failure leaves the dialog closed.
	 */
	private void showDialogTheLoai() {
		try {
			// categories not loaded yet: fetch them, the dialog opens afterwards
			if (listcategory == null || listcategory.size() == 0) {
				loadCategory();
				return;
			}

			if (dialogTheloai == null)
				dialogTheloai = new DialogTMenu(getActivity(), listcategory);

			dialogTheloai.show();

			// The listener is set again on every show; a pick sends a GA screen name with spaces
			// turned into underscores, so "Top News" becomes "Tin18_theloai_Top_News", then
			// reloads the chosen category from page 0.
			dialogTheloai
					.setListenerFinishedDialog(new DialogTMenu.FinishDialogGenreHDListener() {
						@Override
						public void onFinishDialogGenreHD(String id, String name) {
							Utils.notifyGAScreen(getActivity(), "Tin18_theloai_"
									+ name.replace(" ", "_"));
							
							typeAction = 0;
							categoryId = id;
							initVariableDefaultLoadBao();

							dialogTheloai.dismiss();
						}
					});
		} catch (Exception eU) {
		}
	}

	/**
	 * Shared reset for every new query: page 0 and an emptied adapter make the next response fill
	 * the list from scratch while the progress layout shows. stateLoadMore is left as it is until
	 * that response sets it.
	 */
	private void initVariableDefaultLoadBao() {
		startLoadMore();
		// refress all data
		page = 0;
		showProgressLayout();
		adapter.clearAll();
		adapter.notifyDataSetChanged();
		loadDataBao();
	}

	/**
	 * Retries with the current query and page without clearing anything, so after a failed page
	 * the same page is requested again.
	 */
	@Override
	public void loadDataAgain() {
		showProgressLayout();
		loadDataBao();
	}
	
	
	private void loadCategory() {
		String linkCategory = URLProvider.getCategoryTin18();

		Debug.logError("category", linkCategory);

		AsyncHttpClient client = new AsyncHttpClient();
		// A failed request does nothing further here, so the category dialog stays closed and the
		// next click fetches again.
		client.get(linkCategory, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				processGetCategoryHmovies(response);
			}

			@Override
			public void onFailure(Throwable e, String error) {
				super.onFailure(e, error);
			}
		});
	}

	/**
	 * If the response has no list, addAll throws and the catch leaves listcategory empty, so the
	 * dialog does not open.
	 */
	private void processGetCategoryHmovies(String response) {
		try {
			Gson gson = new Gson();
			TmenuListObject object = gson.fromJson(response,
					TmenuListObject.class);
			listcategory.addAll(object.list);

			showDialogTheLoai();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same lazy pattern as showDialogTheLoai: it fetches the filters on first use and
	 * opens the dialog once processFilter has filled listHienthi.
	 */
	private void showDialogFilter() {
		try {
			// filters not loaded yet: fetch them, the dialog opens afterwards
			if (listHienthi == null || listHienthi.size() == 0) {
				loadFilter();
				return;
			}

			if (dialogHienthi == null)
				dialogHienthi = new DialogHienthi(getActivity(), listHienthi);

			dialogHienthi.show();

			// The chosen Id becomes the display order used by the browse link, and the list
			// reloads from page 0.
			dialogHienthi
					.setListenerFinishedDialog(new DialogHienthi.FinishDialogHienthiListener() {
						@Override
						public void onFinishDialogGenreHD(String id) {
							typeAction = 0;
							type = id;
							initVariableDefaultLoadBao();
							dialogHienthi.dismiss();
						}
					});
		} catch (Exception eU) {
		}
	}

	private void loadFilter() {
		String linkCategory = URLProvider.getListFilter();

		Debug.logError("loadFilter", linkCategory);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(linkCategory, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				processFilter(response);
			}

			@Override
			public void onFailure(Throwable e, String error) {
				super.onFailure(e, error);
			}
		});
	}

	private void processFilter(String response) {
		try {
			Gson gson = new Gson();
			THienthiListObject object = gson.fromJson(response,
					THienthiListObject.class);
			listHienthi.addAll(object.list);

			showDialogFilter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
