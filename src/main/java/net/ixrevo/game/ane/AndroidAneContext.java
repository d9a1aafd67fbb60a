/*
 * Extension context that gives the runtime a table of callable functions by name; construction and
 * dispose only log. The table routes "callQQSdk" to the Tencent dispatcher and the other names to
 * dialog, camera, common-call and Weixin handlers.
 */
package net.ixrevo.game.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import com.talvedex.function.WeixinIsInstalled;
import com.talvedex.function.WeixinOpenUrl;

import net.ixrevo.game.ane.common.AndroidAneCallFunction;
import net.ixrevo.game.ane.common.AndroidAneShowCamera;
import net.ixrevo.game.ane.common.AndroidAneShowPopDialog;

public class AndroidAneContext extends FREContext {

	private static final String TAG = "AndroidAneExtension";
	private String extName = "";
	
	private static final String Function_Show_PopDialog = "ShowPopDialog";
	private static final String Function_Show_ShowCamera = "ShowCamera";
	private static final String Function_Show_callCommon = "callCommon";
	
	public AndroidAneContext()
	{
		super();
		Log.d(TAG, "[AndroidAneContext] construct");
	}
	
	/**
	 * Only this constructor sets extName, so a context built with no arguments reports an empty
	 * identifier.
	 */
	public AndroidAneContext(String extensionName)
	{
		super();
		Log.d(TAG, "[AndroidAneContext] construct");
		extName = extensionName;
	}
	
	public String getIdentifier() {		
		return extName;
	}
	
	@Override
	public void dispose() {
		Log.d(TAG, "[AndroidAneContext] dispose");
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d(TAG, "[AndroidAneContext] getFunctions");
		// A fresh map and fresh handler objects are built on every call, and the string keys are
		// the names the calling side must use.
		Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();
		funcs.put("callQQSdk", new AndroidAneQQSDK());
		funcs.put(Function_Show_PopDialog, new AndroidAneShowPopDialog());
		funcs.put(Function_Show_ShowCamera, new AndroidAneShowCamera());
		funcs.put(Function_Show_callCommon, new AndroidAneCallFunction());
		funcs.put("WeixinIsInstalled", new WeixinIsInstalled());
		funcs.put("WeixinOpenUrl", new WeixinOpenUrl());
		return funcs;
	}
}
