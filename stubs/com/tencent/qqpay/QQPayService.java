// Stand-in for the QQ payment service, with only what QQPayActivity calls. It is a billing
// service that no machine here can reach, so it always answers unpaid, after checking that it
// was prepared and that the order is complete.
package com.tencent.qqpay;

import android.app.Activity;

public class QQPayService {
	private static Activity activity;

	public static void init(Activity payActivity) {
		activity = payActivity;
	}

	/** Returns whether the item was paid for; throws when the order cannot be placed. */
	public static boolean pay(String appId, String openId, String openKey, String pf, String pfkey,
			String token, boolean sandbox) {
		if (activity == null) {
			throw new IllegalStateException("QQPayService.init was not called");
		}
		for (String value : new String[] { appId, openId, openKey, pf, pfkey, token }) {
			if (value == null || value.isEmpty()) {
				throw new IllegalArgumentException("incomplete order");
			}
		}
		return false;
	}
}
