/*
 * Stores the calling context in WeixinShared.context, then wraps
 * WeixinShared.api.isWXAppInstalled() in an FREObject; a wrong-thread error makes it return null.
 */
package com.talvedex.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class WeixinIsInstalled implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		WeixinShared.context = context;
		FREObject fre = null;
		try {
			fre = FREObject.newObject(WeixinShared.api.isWXAppInstalled());
		} catch (FREWrongThreadException e) {
		}
		return fre;
	}
}
