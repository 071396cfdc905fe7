/*
 * Lists an article's comments page by page from the server and lets the user post a new one
 * through a dialog. The article id is read from the global singleton when the view is built.
 * loadListComment fetches one page of up to 10 rows and appends it to the adapter, and paging
 * stops once a page comes back short or empty. Reaching the list's end calls onLoadMore, which
 * moves to the next page. A posted comment or a tap on retry clears the list and starts again from
 * page 0.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norlevo.adapter.TBaoDetailListCommentFragmentAdapter;
import com.norlevo.bn.TBaoDetailActivity;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.customui.DialogBinhluan;
import com.norlevo.model.TCommentListObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.URLProvider;

public class TBaoDetailListCommentFragment extends BaseFragmentLoadMore {

    private TBaoDetailListCommentFragmentAdapter adapter;

    private DialogBinhluan dialog;

    private TextView etextComment;
    private Button bntSend;

    private LayoutInflater inflater;

    private int indexMovie = 0;

    private String idBao;
    private Boolean statusClick = false;

    /**
     * page is the zero-based index sent to the server and size is the number of rows asked for.
     * isMore turns false once a page returns fewer than size rows or none.
     */
    private int page = 0;
    private int size = 10;
    private Boolean isMore = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inflater = getLayoutInflater(savedInstanceState);

        idBao = GlobalSingleton.getSingleton().baoObject.IdBao;


        // On a view rebuild, the kept adapter is reused and no new request is sent.
        if (adapter == null) {
            adapter = new TBaoDetailListCommentFragmentAdapter(getActivity());
            showProgressLayout();
            loadListComment();
        }
        initLoadMoreListView(savedInstanceState);
        getListView().setAdapter(adapter);
        getListView().setDividerHeight(0);


        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


            }
        });

    }

    public void showDialogBinhluan() {
        // The dialog is made once and reused; its confirm callback posts the typed text.
        if (dialog == null) {
            dialog = new DialogBinhluan(getActivity());
            dialog.setListenerFinishedDialog(new DialogBinhluan.FinishDialogConfirmListener() {

                @Override
                public void onFinishConfirmDialog(String key) {
                    sendTextComment(key);
                }
            });
        }
        if (dialog != null) {
            dialog.showDialog();
        }


    }

    private void loadListComment() {
        String link = URLProvider.getListComment(idBao, page, size);

        Debug.logError(link);

        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(link, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {

                try {
                    Gson gson = new Gson();

                    TCommentListObject object = gson.fromJson(content,
                            TCommentListObject.class);

                    // A full page keeps paging on: 10 rows with size 10 leave isMore true, while 7
                    // rows set it false.
                    if (object != null && object.list != null && object.list.size() > 0) {

                        if (object.list.size() < size) {
                            isMore = false;
                        }

                        adapter.addListComment(object.list);
                        adapter.notifyDataSetChanged();
                    } else {

                        // An empty first page sets the count to zero; any empty page ends paging.
                        if (page == 0) {
                            ((TBaoDetailActivity) getActivity())
                                    .setNumbComment(0);
                        }
                        isMore = false;

                    }
                    // checkLoadMore switches off the scroll trigger once paging is over, and
                    // onLoadMoreComplete lets the next page request fire.
                    checkLoadMore();
                    onLoadMoreComplete();
                    showListLayout();
                } catch (Exception e) {
                    // Any exception while parsing or adding the page shows the list as it stands.
                    showListLayout();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // A failed page load shows the retry view, and retry reloads from page 0 through
                // loadDataAgain.
                showDisconnectLayout();
            }
        });
    }

    private void sendTextComment(String key) {
        // Without an article id, nothing is sent.
        if (!TextUtils.isEmpty(idBao)) {


            // The author name is "User" followed by the signed-in user's id from the singleton,
            // and the comment text travels in the link.
            String link = URLProvider.getLinkSaveComment(idBao,
                    "User" + GlobalSingleton.getSingleton().infoUserT18.UserId, key);

            Debug.logError(link);

            AsyncHttpClient client = new AsyncHttpClient();
            client.get(link, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String content) {
                    // A successful post reloads from the first page so the new comment appears.
                    resetLoadData();
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    Debug.toast(getActivity(), getString(R.string.matketnoimang));
                }
            });
        }

    }

    /**
     * startLoadMore turns the scroll trigger back on after an earlier list ran out. page and
     * isMore are reset before loadListComment builds its link from them.
     */
    private void resetLoadData() {
        adapter.clearData();
        showProgressLayout();
        startLoadMore();

        page = 0;
        isMore = true;

        loadListComment();
    }

    private void checkLoadMore() {
        if (!isMore) {
            stopLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // page advances only while more rows are expected. For example, after page 0 returns 10
        // rows, this asks for page 1.
        if (isMore) {
            page++;

            loadListComment();
        }

    }

    @Override
    public void loadDataAgain() {
        resetLoadData();
    }
}
