/*
 * Shows the message with four buttons. After it closes, it reports the chosen button as a number
 * from 0 to 3 to an optional listener. The view itself is built in onCreate.
 */
package com.norlevo.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norlevo.tin18.R;

/**
 * Update offer: store (0), OTA (1), direct download (2) or continue (3).
 */
public class DialogUpdateApp extends Dialog implements View.OnClickListener {
	private String message;
	private int type;
	private FinishDialogUpdateappListener listener;

	public interface FinishDialogUpdateappListener {
		void onFinishmDialog(int i);
	}

	public DialogUpdateApp(Context context, String message, int type) {
		super(context);
		this.message = message;
		this.type = type;
	}

	public void setListenerFinishedDialog(FinishDialogUpdateappListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update_app);
		((TextView) findViewById(R.id.dialog_update_app_tv)).setText(message);
		findViewById(R.id.dialog_update_app_bnt_store).setOnClickListener(this);
		findViewById(R.id.dialog_update_app_bnt_ota).setOnClickListener(this);
		findViewById(R.id.dialog_update_app_bnt_download).setOnClickListener(this);
		findViewById(R.id.dialog_update_app_bnt_continue).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// This default covers the continue button and any other view id; only the store, OTA and
		// download buttons change it.
		int i = 3;
		if (id == R.id.dialog_update_app_bnt_store) {
			i = 0;
		} else if (id == R.id.dialog_update_app_bnt_ota) {
			i = 1;
		} else if (id == R.id.dialog_update_app_bnt_download) {
			i = 2;
		}
		// The dialog closes before the callback, so whatever the listener opens next is not
		// covered by this dialog.
		dismiss();
		if (listener != null) {
			// Without a listener the choice is dropped, and the dialog just closes.
			listener.onFinishmDialog(i);
		}
	}
}
