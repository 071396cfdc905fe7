/*
 * Collects one comment; the view is built in the constructor, so the dialog can be shown at once,
 * and showDialog clears the last text before each show.
 */
package com.norlevo.customui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.norlevo.tin18.R;

/**
 * Comment input; send with some text hands it to the listener and closes.
 */
public class DialogBinhluan extends Dialog {
	private EditText editText;
	private FinishDialogConfirmListener listener;

	public interface FinishDialogConfirmListener {
		void onFinishConfirmDialog(String text);
	}

	public DialogBinhluan(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_binhluan);
		editText = (EditText) findViewById(R.id.dialog_binhluan_et);
		findViewById(R.id.dialog_binhluan_bnt_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed, so "  hi " is sent as "hi", and input made only of spaces
				// counts as empty.
				String text = editText.getText().toString().trim();
				// With empty text the click does nothing, and the dialog stays open.
				if (text.length() > 0) {
					if (listener != null) {
						listener.onFinishConfirmDialog(text);
					}
					dismiss();
				}
			}
		});
	}

	public void setListenerFinishedDialog(FinishDialogConfirmListener listener) {
		this.listener = listener;
	}

	public void showDialog() {
		editText.setText("");
		show();
	}
}
