// Stand-in for the QQ app and QQ Connect sign-in (com.tencent.tauth.Tencent). login() issues a
// fresh session at once (new random openid and tokens, valid for SESSION_SECONDS) instead of
// opening the QQ app; setOpenId/setAccessToken restore a session; logout ends it. Qzone shares go
// through the same checks as QQShare.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static final int SESSION_SECONDS = 7776000;

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		token.setOpenId(random());
		token.setAccessToken(random(), String.valueOf(SESSION_SECONDS));
		try {
			JSONObject values = new JSONObject();
			values.put("ret", 0);
			values.put("openid", token.getOpenId());
			values.put("access_token", token.getAccessToken());
			values.put("expires_in", SESSION_SECONDS);
			values.put("pay_token", random());
			values.put("pf", "qq_m_qq-" + token.getAppId());
			values.put("pfkey", random());
			listener.onComplete(values);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.toString()));
		}
		return 0;
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, "0");
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		new QQShare(activity, token).shareToQQ(activity, params, listener);
	}

	private static String random() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
