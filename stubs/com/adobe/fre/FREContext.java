// Stand-in for the Adobe AIR runtime's FREContext. The host's part, attach(), hands the context
// the app's activity and the listener that receives its status events, as the AIR runtime does.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** Receives each status event; in AIR it reaches ActionScript as a StatusEvent. */
	public interface StatusListener {
		void onStatus(String code, String level);
	}

	private Activity activity;
	private StatusListener listener;

	public void attach(Activity activity, StatusListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		if (listener != null) {
			listener.onStatus(code, level);
		}
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
