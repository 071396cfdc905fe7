package com.norlevo;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The library's main-thread handler holds its response handler only weakly. A device runs the
 * answer at once; Robolectric's paused looper runs it later, and a collection in between would drop
 * it. This keeps every response handler reachable until the test ends.
 */
@Implements(AsyncHttpResponseHandler.class)
public class ShadowAsyncHttpResponseHandler {
	public static final List<Object> KEPT = Collections.synchronizedList(new ArrayList<Object>());

	@RealObject
	private AsyncHttpResponseHandler real;

	@Implementation
	protected void __constructor__() {
		// A shadowed __constructor__ replaces the real one. Without this call, the library's
		// constructor body would not run.
		Shadow.invokeConstructor(AsyncHttpResponseHandler.class, real);
		// The handler is added once it is fully built, and nothing here ever removes an entry.
		KEPT.add(real);
	}
}
