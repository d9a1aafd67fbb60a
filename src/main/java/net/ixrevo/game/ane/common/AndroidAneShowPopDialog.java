/*
 * Shows a fixed test alert dialog over the extension's activity, with one button that only closes
 * it. It ignores all arguments and always returns null to the AIR runtime.
 */
package net.ixrevo.game.ane.common;

import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AndroidAneShowPopDialog implements FREFunction
{
	private static final String TAG = "AndroidAneExtension";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "FREObject call -> " + AndroidAneShowPopDialog.class.getSimpleName());
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context.getActivity());

		alert.setTitle("AnePopDialog");  
		alert.setMessage("111111111111111111111");  
		alert.setNeutralButton("ok", null);  
		alert.show();
		
		return null;
	}

}
