/*
 * Shows the loaded account as one formatted string in a text view, with a back button that closes
 * the screen.
 */
package com.norlevo.bn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TInfoUser;
import com.norlevo.tin18.R;

/**
 * Shows the account read from the server; nothing when it is not loaded.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);
		findViewById(R.id.info_activity_bnt_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The user is read only here, so later changes to the shared user appear only when the
		// screen is created again.
		TInfoUser user = GlobalSingleton.getSingleton().infoUserT18;
		if (user != null) {
			((TextView) findViewById(R.id.info_activity_tv)).setText(getString(R.string.info_user,
					text(user.UserId), text(user.Email), user.ExpireView, text(user.ExpireDate),
					text(user.TypeName)));
		}
	}

	/**
	 * Maps null to an empty string, so the formatted text does not print the word "null" for a
	 * missing field.
	 */
	private static String text(String s) {
		return s == null ? "" : s;
	}
}
