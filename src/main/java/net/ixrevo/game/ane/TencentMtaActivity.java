/*
 * Lazily created singleton that forwards pause, resume and custom events to StatService. Each call
 * looks up the activity from Util.cTContext, so AndroidAneQQSDK must have stored a context first.
 * initData records an onCreate event and is triggered from TencentOpenActivity.initData.
 */
package net.ixrevo.game.ane;

import android.app.Activity;

import com.tencent.stat.StatService;

public class TencentMtaActivity {
	
	private static TencentMtaActivity instance;
	
	public static  TencentMtaActivity getInstance(){
		
		if(instance==null){
			instance=new TencentMtaActivity();
		}
		
		return  instance;	
	}
	
	public void initData(){
		
		Activity  ctx = Util.cTContext.getActivity();
		StatService.trackCustomEvent(ctx,"onCreate", "");	
		}
    
	public void onResume() {	
		Activity  ctx = Util.cTContext.getActivity();
		StatService.onResume(ctx);
		
	}
	public void onPause() {	
		Activity  ctx = Util.cTContext.getActivity();
		StatService.onPause(ctx);
	}
	
	
	public void trackCustomEvent(String type,String value){
		Activity  ctx = Util.cTContext.getActivity();
		StatService.trackCustomEvent(ctx,type, value);	
		
	}
}
