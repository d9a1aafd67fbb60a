/*
 * Singleton that drives Tencent login, logout, auto-login and QQ and QQ-zone sharing, and hands
 * Weixin shares on to WXActivity. Callers first set the static type and fill the static hm map,
 * then call run(), which branches on type and reads its arguments from hm. initData must run
 * before any command, because every branch uses mTencent, which initData creates. A missing entry
 * or an uncreated mTencent throws inside run() and is only logged. Results go back through
 * Util.dispatchEvent: login and autoLogin send JSON, and shares send a status code under the event
 * name held in type.
 */
package net.ixrevo.game.ane;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentOpenActivity {
	//实例
	private static TencentOpenActivity instance = null;
	public static  String type="";
	public static  Map<String, Object> hm = new HashMap<String, Object>();
	//腾讯开放平台类
	private Tencent mTencent;
	//分享类
	private QQShare mQQShare;
	/**初始化*/
	public void initData(String appid){
		// Overwriting AppConstants.APP_ID here means the id passed by the caller replaces the
		// built-in default for every later use.
		AppConstants.APP_ID = appid;
		Context ctxContext=Util.cTContext.getActivity();
		mTencent=Tencent.createInstance(AppConstants.APP_ID, ctxContext);
		TencentMtaActivity.getInstance().initData();
	}
	/**获取该类的实例*/
	public static TencentOpenActivity getInstance(){
		if(instance == null){
			instance = new TencentOpenActivity();
		}
		return instance;
	}
	/**统一调用*/
	public void run(){
		try {
			if(type.equals("login")){onClickLogin();}//登录 
			else if(type.equals("autoLogin")){//自动登录
				String openid=hm.get("openid").toString();
				String openkey=hm.get("openkey").toString();
				double expires_in=Double.parseDouble(hm.get("expires_in").toString());
				// Turns the stored absolute expiry into seconds remaining: with expires_in
				// 1700003600 and a clock of 1700000000 seconds, setAccessToken receives "3600".
				int expires_in2=(int) Math.floor(expires_in-System.currentTimeMillis()/1000);
				mTencent.setOpenId(openid);
				mTencent.setAccessToken(openkey, expires_in2+"");
				Log.d("log", "------------------------------------------------------2--"+(mTencent != null && mTencent.isSessionValid()));
				JSONObject values=new JSONObject();
				values.put("openid", openid);
				values.put("access_token", openkey);
				// The event echoes the absolute expiry as given, not the remaining seconds passed
				// to setAccessToken.
				values.put("expires_in", expires_in);
				Util.dispatchEvent("autoLogin", values.toString());
			}else if(type.equals("getuserinfo")){//获取用户信息
			}else if(type.equals("shareImage")){//分享纯图片
				// The cast needs an Integer in hm, which AndroidAneQQSDK supplies from getAsInt.
				// Sharetype 2 does nothing for pure images, and any value outside 1 to 4 is
				// ignored.
				int sharetype=(Integer) hm.get("sharetype");
				String imgurl=hm.get("imgurl").toString();
				String title=hm.get("title").toString();
				switch (sharetype) {
				case 1:qqShareImage(imgurl);break;//QQ好友
				case 2:break;
				case 3:WXActivity.getInstance().shareImage(imgurl,title, false);break;//微信好友
				case 4:WXActivity.getInstance().shareImage(imgurl,title, true);break;//微信朋友圈
				default:break;
				}
			}else if(type.equals("shareImageText")){//分享图文链接
				int sharetype=(Integer) hm.get("sharetype");
				String title=hm.get("title").toString();
				String summary=hm.get("text").toString();
				String imgurl=hm.get("imgurl").toString();
				String linkurl=hm.get("linkurl").toString();
				Log.d("log", "-------"+title+"--"+summary+"--"+imgurl+"--"+linkurl);
				switch (sharetype) {
				case 1:qqShareImageText(title,summary,imgurl,linkurl);break;//QQ好友
				case 2:qzoneShareImageText(title,summary,imgurl,linkurl);break;//QQ空间
				case 3:WXActivity.getInstance().shareWebPage(title,summary,imgurl,linkurl, false);break;//微信好友
				case 4:WXActivity.getInstance().shareWebPage(title,summary,imgurl,linkurl, true);break;//微信朋友圈
				default:break;
				}
			}else if (type.equals("logout")) {//登出
				 mTencent.logout(Util.cTContext.getActivity());
			}
		} catch (Exception e) {
			Log.d("log", "------------------------------------------------------"+type+"--"+e.toString());
		}
	}
	/**登录点击监听事件*/
	public void onClickLogin() {
		Util.dispatchEvent("debug", "onClickLogin");
		// A still-valid session is logged out first and the method calls itself again to recheck,
		// so a repeated login request starts a fresh login.
		if (!mTencent.isSessionValid()) {
			login();
		}else{
				mTencent.logout(Util.cTContext.getActivity());
				Log.d("log", "------------------------------------------------------重复登录");
				onClickLogin();
		}

	}
	/**登录和返回*/
	private void login() {
		IUiListener listener = new BaseUiListener() {
			@Override
			protected void doComplete(JSONObject values) {
				try {
					// Replaces the relative lifetime with an absolute expiry: now 1700000000 plus
					// 7776000 gives 1707776000, the form autoLogin later expects back in hm. A
					// missing key stops the rest of the try block, but the login event is still
					// sent.
					values.put("expires_in", (int) (System.currentTimeMillis()/1000)+values.getInt("expires_in"));
					AppConstants.openId=values.getString("openid");
					AppConstants.pay_token=values.getString("pay_token");
					AppConstants.pf=values.getString("pf");
					AppConstants.pfkey=values.getString("pfkey");
					Log.d("log", AppConstants.openId+"--"+AppConstants.pf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Util.dispatchEvent("login", values.toString());
			}
		};
		mTencent.login(Util.cTContext.getActivity(), "all", listener);
	}
	
	/**
	 * Casts each completion response to JSONObject and forwards it to doComplete. Errors and
	 * cancels are dropped, so a failed or cancelled login sends no event.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			doComplete((JSONObject) response);
		}
		protected void doComplete(JSONObject values) {

		}
		@Override
		public void onError(UiError e) {
			
		}
		@Override
		public void onCancel() {

		}
	}
	/**QQ分享图片*/
	private void qqShareImage(String imgurl){ 
		Bundle params = new Bundle(); 
		params.putString("imageLocalUrl", imgurl);
		params.putInt("req_type", 5); 
		doShareToQQ(params); 
	}
	/** QQ分享图文链接*/
    private void qqShareImageText(String title,String summary,String imgurl,String linkurl) { 
        Bundle params = new Bundle(); 
        params.putString("imageUrl", imgurl); 
        params.putInt("req_type", 1); 
        params.putString("targetUrl", linkurl);
        params.putString("title", title);
        params.putString("summary", summary); 
        doShareToQQ(params); 
    } 
    /** QZONE分享图文链接*/
	private void qzoneShareImageText(String title,String summary,String imgurl,String linkurl){
		final Bundle params = new Bundle(); 
		ArrayList<String> imageUrls = new ArrayList<String>(); 
		imageUrls.add(imgurl);
		params.putStringArrayList("imageUrl", imageUrls); 
		params.putString("title", title);
		params.putInt("req_type", 1); 
		params.putString("targetUrl", linkurl);
		params.putString("summary", summary);
		doShareToQzone(params); 
	}
	/**传递给QQ平台参数*/
	private void doShareToQQ(final Bundle params) {
		// A new QQShare is built for each share from the current token, and the share call runs on
		// a separate thread.
		mQQShare = new QQShare(Util.activity, mTencent.getQQToken());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The event name is read from the static type when the callback fires. The codes
				// are 0 for success, 1 for cancel and 2 for error.
				mQQShare.shareToQQ(Util.activity, params, new IUiListener() {
					@Override
					public void onCancel() {Util.dispatchEvent(type, "1");//取消
					}
					@Override
					public void onComplete(Object response) {Util.dispatchEvent(type, "0");//成功
					}
					@Override
					public void onError(UiError e) {Util.dispatchEvent(type, "2");//错误
					}
				});
			}
		}).start();
	} 
	/**传递给QZONE平台参数*/
	private void doShareToQzone(final Bundle params) {
		// Zone sharing goes through mTencent directly, with the same 0, 1 and 2 result codes as
		// doShareToQQ.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mTencent.shareToQzone(Util.activity, params, new IUiListener() {
					@Override
					public void onCancel() {Util.dispatchEvent(type, "1");//取消
					}
					@Override
					public void onComplete(Object response) {Util.dispatchEvent(type, "0");//成功
					}
					@Override
					public void onError(UiError e) {Util.dispatchEvent(type, "2");//错误
					}
				});
			}
		}).start();
	} 
}
