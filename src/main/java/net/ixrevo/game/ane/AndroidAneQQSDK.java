/*
 * Single entry function that dispatches on the command string in args[0] to the Tencent login and
 * share, statistics and pay helpers. Before dispatching it stores the context and its activity in
 * Util, where TencentOpenActivity and TencentMtaActivity read them later. Login and share commands
 * are not run here directly: their arguments are copied into TencentOpenActivity's static type and
 * hm, and TencentOpenActivity.run() reads them back. Results travel only as "debug" status events,
 * and the return value is always null.
 */
package net.ixrevo.game.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class AndroidAneQQSDK implements FREFunction {

	private static final String TAG = "AndroidAneExtension";

	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "FREObject call -> AndroidAneQQSDK");
		Util.cTContext=context;
		Util.activity=context.getActivity();
		try {
			String type = args[0].getAsString();
			context.dispatchStatusEventAsync("debug", "flash调用==："+type);
			// init reads args[1] and args[3] and skips args[2]. The Weixin setup runs only for a
			// non-empty args[3], while QQ pay setup always follows.
			if(type.equals("init")){
				String appid=args[1].getAsString();
				TencentOpenActivity.getInstance().initData(appid);
				String wx_appid=args[3].getAsString();
				if(wx_appid!=null && !wx_appid.isEmpty())WXActivity.getInstance().initData(wx_appid);
				context.dispatchStatusEventAsync("debug", "init--appid="+appid+"-"+wx_appid);
				QQPayActivity.getInstance().initData();
			}else if(type.equals("mtaPause")){
				TencentMtaActivity.getInstance().onPause();
			}else if(type.equals("mtaResume")){
				TencentMtaActivity.getInstance().onResume();
			}else if(type.equals("mtaNotifyData")){
				String eventTypeString =args[1].getAsString();
				String eventValueString =args[2].getAsString();
				TencentMtaActivity.getInstance().trackCustomEvent(eventTypeString,eventValueString); 
			}else if(type.equals("payProp")){
				boolean isTest=args[1].getAsBool();
				String tokenUrl=args[2].getAsString();
				// Pays with the openId, pay_token, pf and pfkey that the login callback stored in
				// AppConstants, so these stay empty until a login has completed.
				QQPayActivity.getInstance().payProp(AppConstants.openId, AppConstants.pay_token, AppConstants.APP_ID, AppConstants.pf, AppConstants.pfkey,isTest,tokenUrl);
			}else{
				TencentOpenActivity.type=type;
				if(type.equals("autoLogin")){
					TencentOpenActivity.hm.put("openid", args[1].getAsString());
					TencentOpenActivity.hm.put("openkey", args[2].getAsString());
					// The double is stored as text, so 1700003600.0 becomes "1.7000036E9", which
					// run() parses back with Double.parseDouble.
					TencentOpenActivity.hm.put("expires_in", args[3].getAsDouble()+"");
				}else if(type.equals("shareImage")){
					TencentOpenActivity.hm.put("sharetype", args[1].getAsInt());
					TencentOpenActivity.hm.put("title", args[2].getAsString());
					TencentOpenActivity.hm.put("imgurl", args[3].getAsString());
				}else if(type.equals("shareImageText")){
					TencentOpenActivity.hm.put("sharetype", args[1].getAsInt());
					TencentOpenActivity.hm.put("title", args[2].getAsString());
					TencentOpenActivity.hm.put("text", args[3].getAsString());
					TencentOpenActivity.hm.put("imgurl", args[4].getAsString());
					TencentOpenActivity.hm.put("linkurl", args[5].getAsString());
				}
				TencentOpenActivity.getInstance().run();
			}
			context.dispatchStatusEventAsync("debug", "flash调用2==："+type);
		} catch (IllegalStateException e) {
			context.dispatchStatusEventAsync("debug", "error1==："+e.toString());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			context.dispatchStatusEventAsync("debug", "error2==："+e.toString());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			context.dispatchStatusEventAsync("debug", "error3==："+e.toString());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			context.dispatchStatusEventAsync("debug", "error4==："+e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			context.dispatchStatusEventAsync("debug", "error5==："+e.toString());
			e.printStackTrace();
		} finally {
			context.dispatchStatusEventAsync("debug", "call--finally");
		}
		return null;
	}
}
