package net.ixrevo.game.ane.common;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AndroidAneShowCamera implements FREFunction
{
	private static final String TAG = "AndroidAneExtension";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "FREObject call -> " + AndroidAneShowCamera.class.getSimpleName());
		
		// Opens the camera app from the extension's activity; nothing goes back to the caller.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		context.getActivity().startActivity(intent);
		
		return null;
	}

}
