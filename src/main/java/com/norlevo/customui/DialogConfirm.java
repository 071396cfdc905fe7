/*
 * Builds its view in onCreate from the message given to the constructor. After it closes, it
 * reports the tapped button as an int to an optional listener.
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
 * Yes/no question: yes gives 1, no gives 0.
 */
public class DialogConfirm extends Dialog implements View.OnClickListener {
	private String message;
	private int type;
	private FinishDialogConfirmListener listener;

	public interface FinishDialogConfirmListener {
		void onFinishConfirmDialog(int i);
	}

	public DialogConfirm(Context context, String message, int type) {
		super(context);
		this.message = message;
		this.type = type;
	}

	public void setListenerFinishedDialog(FinishDialogConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		((TextView) findViewById(R.id.dialog_confirm_tv)).setText(message);
		findViewById(R.id.dialog_confirm_bnt_yes).setOnClickListener(this);
		findViewById(R.id.dialog_confirm_bnt_no).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs, so the listener can open another
		// dialog.
		dismiss();
		if (listener != null) {
			// Any view other than the yes button maps to 0. If no listener is set, the answer is
			// dropped.
			listener.onFinishConfirmDialog(v.getId() == R.id.dialog_confirm_bnt_yes ? 1 : 0);
		}
	}
}
