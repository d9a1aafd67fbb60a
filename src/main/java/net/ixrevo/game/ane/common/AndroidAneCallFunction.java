/*
 * Handles commands from the AIR runtime for an Android native extension. call reads a command name
 * from args[0], runs the matching device action and reports progress as "debug" status events.
 * Each call stores its context in Util.cTContext. The back-button command answers later through
 * Util.dispatchEvent, once the user picks a dialog button. Only getSnNumber returns a value; every
 * other command, and any unknown name, returns null.
 */
package net.ixrevo.game.ane.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import net.ixrevo.game.ane.Util;

/**
 * Dispatcher for simple commands: args[0] names the command and the following entries are its
 * arguments.
 */
public class AndroidAneCallFunction implements FREFunction
{
	private static final String TAG = "AndroidAneExtension";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d(TAG, "FREObject call -> " + AndroidAneCallFunction.class.getSimpleName());
    	
    	Util.cTContext = context;
    	FREObject result = null;
    	try {
    		// A missing argument or a wrong type is caught below and reported as a numbered error
    		// event, so the call then returns null.
    		String type = args[0].getAsString();
    		context.dispatchStatusEventAsync("debug", "flash调用==：" + type);
    		if(type.equals("showTips")){
    		    String value = args[1].getAsString();
    			Toast.makeText( context.getActivity() , "" + value, Toast.LENGTH_SHORT).show();
    		}else if(type.equals("clickBackBtn")){
    			String title = args[1].getAsString();
    			String message = args[2].getAsString();
    			// Returns right after the dialog is shown; the user's choice arrives later as a
    			// clickBackBtn event.
    			onBackPressed(context.getActivity(),title,message);
    		}else if(type.equals("vibrate")){
    			// Duration in milliseconds, passed straight to the vibrator.
    			int milliseconds = args[1].getAsInt();
    			
    			Vibrator vibrator = (Vibrator)context.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    	        vibrator.vibrate(milliseconds); 
    			
    		}else if(type.equals("screenshot")){
    			// screenshot: no action
    		}else if(type.equals("getSnNumber")){
    			TelephonyManager mTelephonyMgr = (TelephonyManager)context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    			// The device identifier from TelephonyManager is the only value this dispatcher
    			// hands back.
    			result = FREObject.newObject(mTelephonyMgr.getDeviceId());
    		}
    		context.dispatchStatusEventAsync("debug", "flash调用2==：" + type);
    	} catch (IllegalStateException e) {
    		context.dispatchStatusEventAsync("debug", "error1==：" + e.toString());
    		e.printStackTrace();
    	} catch (FRETypeMismatchException e) {
    		context.dispatchStatusEventAsync("debug", "error2==：" + e.toString());
    		e.printStackTrace();
    	} catch (FREInvalidObjectException e) {
    		context.dispatchStatusEventAsync("debug", "error3==：" + e.toString());
    		e.printStackTrace();
    	} catch (FREWrongThreadException e) {
    		context.dispatchStatusEventAsync("debug", "error4==：" + e.toString());
    		e.printStackTrace();
    	} catch (Exception e){
    		context.dispatchStatusEventAsync("debug", "error5==：" + e.toString());
    		e.printStackTrace();
    	}finally{
    		// Sent whether or not an exception occurred, after either the second debug event or
    		// the error event.
    		context.dispatchStatusEventAsync("debug", "call--finally"); 
    	}
    	
		return result;
	}
	
	/**
	 * The positive button sends "true" and the negative one sends "false". No cancel listener is
	 * set, so dismissing the dialog another way sends nothing.
	 */
	private void onBackPressed(Context context,String title,String message) {
        new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("确定", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            	Util.dispatchEvent("clickBackBtn", "true");
            }

        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	Util.dispatchEvent("clickBackBtn", "false");
            }
        })
        .show();
    }

}
