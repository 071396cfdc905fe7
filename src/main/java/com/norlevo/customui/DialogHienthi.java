/*
 * Shows the given display modes in a list. On a tap it marks that row in the adapter and passes
 * the row's Id to an optional listener, leaving the closing of the dialog to the listener.
 */
package com.norlevo.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlevo.adapter.DialogTHienthiAdapter;
import com.norlevo.model.THienthiObject;
import com.norlevo.tin18.R;

import java.util.ArrayList;

/**
 * Display-mode list; a tapped row becomes current and its Id goes to the listener, which dismisses.
 */
public class DialogHienthi extends Dialog {
	private DialogTHienthiAdapter adapter;
	private FinishDialogHienthiListener listener;

	public interface FinishDialogHienthiListener {
		void onFinishDialogGenreHD(String id);
	}

	public DialogHienthi(Context context, ArrayList<THienthiObject> list) {
		super(context);
		// The adapter is made in the constructor and kept for the dialog's whole life; onCreate
		// only attaches it to the list view.
		adapter = new DialogTHienthiAdapter(context, list);
	}

	public void setListenerFinishedDialog(FinishDialogHienthiListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hienthi);
		ListView list = (ListView) findViewById(R.id.dialog_hienthi_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is marked before the callback, so it becomes current even when no
				// listener is registered.
				adapter.setIndexCurrent(position);
				if (listener != null) {
					listener.onFinishDialogGenreHD(adapter.getItem(position).Id);
				}
			}
		});
	}
}
