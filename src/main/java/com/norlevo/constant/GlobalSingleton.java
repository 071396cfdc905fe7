package com.norlevo.constant;

import android.text.TextUtils;

import com.norlevo.model.ActionObject;
import com.norlevo.model.TBaoObject;
import com.norlevo.model.TInfoUser;

/**
 * State shared between the screens: the article to open, the top banner, the launch count and
 * the user read from the server.
 */
public class GlobalSingleton {
	private static GlobalSingleton mInstance;

	public TBaoObject baoObject;
	public ActionObject adsTop;
	public int numberViewApp = 0;
	public TInfoUser infoUserT18;

	/**
	 * Built on the first call and kept in a static field for the life of the process.
	 */
	public static GlobalSingleton getSingleton() {
		if (mInstance == null) {
			mInstance = new GlobalSingleton();
		}
		return mInstance;
	}

	/**
	 * True once the user info has been loaded with a non-empty UserId.
	 */
	public boolean isUserValid() {
		return infoUserT18 != null && !TextUtils.isEmpty(infoUserT18.UserId);
	}

	/**
	 * True while the user has views left.
	 */
	public boolean checkUserView() {
		// A count of 0 or below means no views left; UserId is not checked here.
		return infoUserT18 != null && infoUserT18.ExpireView > 0;
	}
}
