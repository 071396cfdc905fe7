/*
 * Sets up the image loader with its default settings when the process starts, and keeps the
 * application object in a static field for code that has no Context at hand.
 */
package com.norlevo.bn;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader once for every screen.
 */
public class BnApplication extends Application {
	private static BnApplication mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		// The loader is one global instance, so this check makes sure it is configured only once.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(this));
		}
	}

	public static BnApplication getInstance() {
		return mInstance;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
