/*
 * Shared mutable settings. TencentOpenActivity.initData overwrites APP_ID, and the login callback
 * fills openId, pay_token, pf and pfkey.
 */
package net.ixrevo.game.ane;

public class AppConstants {
	//腾讯APP_ID
	public static String APP_ID = "222222";
	//微信APP_ID
	public static String WX_APP_ID = "YOUR_WX_APP_ID";
	//腾讯用户信息
	public static String openId="";
	public static String pay_token="";
	public static String pf="";
	public static String pfkey="";
	
    public static class ShowMsgActivity {
    }

}
