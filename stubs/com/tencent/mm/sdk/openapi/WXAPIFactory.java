// Stand-in for the WeChat app and SDK (WXAPIFactory). WeChat counts as installed while the package
// com.tencent.mm is installed on the device; the API level it supports is that package's version
// code (0 when absent). Instead of handing requests to WeChat, sendReq keeps each one it is sent in
// sentRequests, for a run to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
	public static final List<SendMessageToWX.Req> sentRequests = new CopyOnWriteArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private String registeredId;

			public boolean registerApp(String id) {
				registeredId = id;
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				return getWXAppSupportAPI() >= 0;
			}

			public boolean isWXAppSupportAPI() {
				return getWXAppSupportAPI() > 0;
			}

			public int getWXAppSupportAPI() {
				try {
					return (int) context.getPackageManager().getPackageInfo("com.tencent.mm", 0).getLongVersionCode();
				} catch (PackageManager.NameNotFoundException e) {
					return -1;
				}
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				if (registeredId == null || !registeredId.equals(appId) || !isWXAppSupportAPI()) {
					return false;
				}
				return sentRequests.add(req);
			}
		};
	}
}
