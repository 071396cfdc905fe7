/*
 * Backs the comment list with TCommentObject rows that show content, date and user name.
 * setListComment and clearData refresh the list themselves, while the two add methods only append
 * and leave the refresh to the caller. The list starts as null and is created on the first append.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norlevo.model.TCommentObject;
import com.norlevo.tin18.R;

import java.util.ArrayList;

public class TBaoDetailListCommentFragmentAdapter extends BaseAdapter implements ListAdapter {

	private LayoutInflater mInflater;

	/**
	 * Null until set or appended to; getCount reports 0 while it is null.
	 */
	private ArrayList<TCommentObject> listComment;

	public TBaoDetailListCommentFragmentAdapter(Context context) {
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	public void setIndexComment(int index) {
		// Only asks the list to redraw its rows.
		this.notifyDataSetChanged();
	}

	public void setListComment(ArrayList<TCommentObject> mlistComment) {
		// Keeps the caller's list itself, so later appends here change that same list.
		this.listComment 	=mlistComment;
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike setListComment, this does not notify, so the caller must refresh the list.
	 */
	public void addComment(TCommentObject object) {
		if (listComment == null) {
			listComment = new ArrayList<TCommentObject>();
		}
		listComment.add(object);
	}

	public void addListComment(ArrayList<TCommentObject> mlistComment) {
		// Like addComment, this does not notify; a null argument makes addAll throw
		// NullPointerException.
		if (listComment == null) {
			listComment = new ArrayList<TCommentObject>();
		}
		listComment.addAll(mlistComment);
	}

	public void clearData() {
		// With no list yet, nothing is cleared and no refresh happens.
		if (listComment != null) {
			listComment.clear();
			this.notifyDataSetChanged();
		}
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tbao_list_comment_item, null);
			holder = new ViewHolder();
			holder.user = (TextView) convertView.findViewById(R.id.tbao_list_comment_username);
			holder.content = (TextView) convertView.findViewById(R.id.tbao_list_comment_title);
			holder.day = (TextView) convertView.findViewById(R.id.tbao_list_comment_day);
			holder.img = (ImageView) convertView.findViewById(R.id.tbao_list_comment_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position comes from getCount, so the list is non-null whenever this runs.
		TCommentObject object = listComment.get(position);
		holder.content.setText(object.Content);
		holder.day.setText(object.Date);

		// A null or empty user name falls back to a fixed label.
		if (!TextUtils.isEmpty(object.UserComment)){
			holder.user.setText(object.UserComment);
		} else{
			holder.user.setText("User unknow");
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return (listComment != null) ? listComment.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers cannot get a comment through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		public TextView content;
		public TextView user;
		public TextView day;
		public ImageView img;
		
	}
}
