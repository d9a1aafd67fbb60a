package net.ixrevo.game.ane;

import android.app.Activity;
import android.graphics.Bitmap;

import com.adobe.fre.FREContext;

import java.io.ByteArrayOutputStream;

/**
 * State shared by the functions: each call stores the calling context (and its activity) here, so
 * that later callbacks can send their answers to the Flash side.
 */
public class Util {
	public static FREContext cTContext;
	public static Activity activity;

	/** Sends a status event with code type and level value to the Flash side. */
	public static void dispatchEvent(String type, String value) {
		cTContext.dispatchStatusEventAsync(type, value);
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
