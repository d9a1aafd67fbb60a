/*
 * Registered as the WeixinOpenUrl function, it ignores its arguments and always returns null.
 */
package com.talvedex.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class WeixinOpenUrl implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}
}
