// Stand-in for the QQ app's share screen (QQ Connect SDK QQShare). Instead of opening the QQ app
// it checks that the bundle holds what its req_type needs and answers at once: req_type 5 (an
// image) needs imageLocalUrl naming an existing file, req_type 1 (a link) a title and a targetUrl.
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShare {
	private final QQToken token;

	public QQShare(Activity activity, QQToken token) {
		this.token = token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		String missing = missing(params);
		if (missing == null) {
			listener.onComplete(token.getAppId() + ":" + params.getInt("req_type"));
		} else {
			listener.onError(new UiError(-6, missing));
		}
	}

	private static String missing(Bundle params) {
		switch (params.getInt("req_type")) {
		case 5:
			String image = params.getString("imageLocalUrl");
			return image != null && new File(image).isFile() ? null : "no image file: " + image;
		case 1:
			return empty(params.getString("title")) || empty(params.getString("targetUrl"))
					? "title and targetUrl are needed" : null;
		default:
			return "unknown req_type " + params.getInt("req_type");
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
