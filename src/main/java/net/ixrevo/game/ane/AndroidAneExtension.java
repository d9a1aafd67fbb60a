/*
 * Extension entry point that hands out one shared AndroidAneContext; initialize and dispose only
 * log.
 */
package net.ixrevo.game.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidAneExtension implements FREExtension {

	private static final String TAG = "AndroidAneExtension";
	
	private FREContext context;

	public FREContext createContext(String extensionId) {
		Log.d(TAG, "[AndroidAneExtension] createContext");
		// The first call creates the context, and later calls return that same object whatever
		// extensionId is passed.
		if (context==null)
		{
			context = new AndroidAneContext();
		}
		return context;
	}

	public void dispose() {
		Log.d(TAG, "[AndroidAneExtension] dispose");
	}

	public void initialize() {
		Log.d(TAG, "[AndroidAneExtension] initialize");
	}
}
