/*
 * Lists categories. The caller may mark a row through setIndexCurrent before showing the dialog. A
 * tap marks the tapped row and passes its Id and CategoryName to an optional listener, which is
 * left to do the closing.
 */
package com.norlevo.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlevo.adapter.DialogTMenuAdapter;
import com.norlevo.model.TmenuObject;
import com.norlevo.tin18.R;

import java.util.ArrayList;

/**
 * Category list; a tapped row becomes current and is handed to the listener, which dismisses.
 */
public class DialogTMenu extends Dialog {
	private DialogTMenuAdapter adapter;
	private FinishDialogGenreHDListener listener;

	public interface FinishDialogGenreHDListener {
		void onFinishDialogGenreHD(String id, String name);
	}

	public DialogTMenu(Context context, ArrayList<TmenuObject> list) {
		super(context);
		adapter = new DialogTMenuAdapter(context, list);
	}

	/**
	 * Goes straight to the adapter, so it works even before the first show, when onCreate has not
	 * yet built the list view.
	 */
	public void setIndexCurrent(int index) {
		adapter.setIndexCurrent(index);
	}

	public void setListenerFinishedDialog(FinishDialogGenreHDListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_tmenu);
		ListView list = (ListView) findViewById(R.id.dialog_tmenu_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tap position indexes the adapter directly, so position 2 marks and reports
				// the third category.
				adapter.setIndexCurrent(position);
				TmenuObject o = adapter.getItem(position);
				if (listener != null) {
					listener.onFinishDialogGenreHD(o.Id, o.CategoryName);
				}
			}
		});
	}
}
