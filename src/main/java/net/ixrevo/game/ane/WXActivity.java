/*
 * Shares text, images and web-page links to WeChat through the Tencent SDK. initData must run
 * first: it creates and registers the IWXAPI that every share method and isSupportTimeline use,
 * and it also hands that API to WeixinShared.api. Each share method first checks that the app is
 * installed and supports the API. If not, it shows a toast and returns; otherwise it builds a
 * WXMediaMessage, tags it with a buildTransaction id and sends it to the timeline or to a chat
 * session. Image and web-page shares load their picture on a new thread, so they return before the
 * request is sent.
 */
package net.ixrevo.game.ane;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.talvedex.function.WeixinShared;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public class WXActivity {
	private static WXActivity instance = null;
	/**
	 * Edge length in pixels of the square thumbnail. Both sides are forced to it, so a 600 by 300
	 * image becomes 150 by 150 without keeping its shape.
	 */
	private static final int THUMB_SIZE = 150;

	private IWXAPI api;

	public static WXActivity getInstance() {
		if (null == instance) {
			instance = new WXActivity();
		}
		return instance;
	}

	/**
	 * Stores appid in AppConstants.WX_APP_ID before creating the API, so the create and register
	 * calls both read it. Calling this again replaces api.
	 */
	public void initData(String appid) {
		AppConstants.WX_APP_ID = appid;

		api = WXAPIFactory.createWXAPI(Util.activity, AppConstants.WX_APP_ID);
		api.registerApp(AppConstants.WX_APP_ID);
		WeixinShared.api = api;
	}

	public void shareText(String text, boolean isTimelineCb) {
		// Null or empty text returns silently, before the install check, so no toast appears.
		if (null == text || text.length() == 0) {
			return;
		}

		// Timeline sharing needs the extra version check in isSupportTimeline, while session
		// sharing only needs isWXAppSupportAPI.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(Util.activity, "微信没安装，无法分享。", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (!api.isWXAppSupportAPI()
				|| (isTimelineCb && !isSupportTimeline())) {
			Toast.makeText(Util.activity, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}

		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// The same text also fills the description.
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	public void shareImage(final String imgUrl, final String title,
			final boolean isTimelineCb) {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(Util.activity, "微信没安装，无法分享。", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (!api.isWXAppSupportAPI()
				|| (isTimelineCb && !isSupportTimeline())) {
			Toast.makeText(Util.activity, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The picture may be fetched over the network, so loading runs off the calling thread.
		// Failures are only logged, and the caller gets no result.
		new Thread(new Runnable() {
			public void run() {
				WXImageObject imgObj = new WXImageObject();
				Bitmap bmp = null;
				try {
					{
						boolean isWebPic = false;
						if (imgUrl.indexOf("http://") != -1 || imgUrl.indexOf("https://") != -1) {
							isWebPic = true;
						}
						if (!isWebPic) {
							imgObj.setImagePath(imgUrl);
							bmp = BitmapFactory.decodeFile(imgUrl);
						} else {
							imgObj.imageUrl = imgUrl;
							InputStream in = new URL(imgUrl).openStream();
							bmp = BitmapFactory.decodeStream(in);
							in.close();
						}
					}
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					if (title != null && title.length() > 0) {
						msg.title = title;
					}

					// A failed decode leaves bmp null, so scaling throws and the catch below logs
					// it; no request is sent.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
							THUMB_SIZE, THUMB_SIZE, true);
					// The full-size bitmap is freed once the thumbnail exists; only the scaled
					// copy is sent as thumbData. A 150 by 150 source is returned as the thumbnail
					// itself, so it stays.
					if (thumbBmp != bmp) {
						bmp.recycle();
					}
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("img");
					req.message = msg;
					req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
				} catch (Exception e) {
					Log.d("log", "-------------------Exception:"
							+ e.toString());
				}
			}
		}).start();
	}

	public void shareWebPage(final String title, final String text,
			final String imgUrl, final String targetUrl,
			final boolean isTimelineCb) {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(Util.activity, "微信没安装，无法分享。", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (!api.isWXAppSupportAPI()
				|| (isTimelineCb && !isSupportTimeline())) {
			Toast.makeText(Util.activity, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				WXWebpageObject webpageObj = new WXWebpageObject();
				Bitmap bmp = null;
				try {
					{
						boolean isWebPic = false;
						if (imgUrl.indexOf("http://") != -1 || imgUrl.indexOf("https://") != -1) {
							isWebPic = true;
						}
						if (!isWebPic) {
							bmp = BitmapFactory.decodeFile(imgUrl);
						} else {
							InputStream in = new URL(imgUrl).openStream();
							bmp = BitmapFactory.decodeStream(in);
							in.close();
						}
					}
					// Unlike shareImage, the loaded picture serves only as the thumbnail, and the
					// message carries targetUrl as its content.
					webpageObj.webpageUrl = targetUrl;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = webpageObj;
					msg.title = title;
					msg.description = text;

					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
							THUMB_SIZE, THUMB_SIZE, true);
					if (thumbBmp != bmp) {
						bmp.recycle();
					}
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("appdata");
					req.message = msg;
					req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
				} catch (Exception e) {
					Log.d("log", "-------------------Exception:"
							+ e.toString());
				}
			}
		}).start();
	}

	/**
	 * Appends the current time in milliseconds to type, so "img" gives "img" followed by that
	 * count. A null type yields the number alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Timeline sharing is allowed only when the installed app reports an API level at or above
	 * this fixed threshold.
	 */
	private boolean isSupportTimeline() {
		return api.getWXAppSupportAPI() >= 0x21020001;
	}
}
