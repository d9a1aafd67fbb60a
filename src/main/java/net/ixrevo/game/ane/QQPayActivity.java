package net.ixrevo.game.ane;

import android.net.Uri;
import android.util.Log;

import com.tencent.qqpay.QQPayService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lazy singleton without synchronization, like TencentMtaActivity. initData must run before
 * payProp; the result arrives as a "payProp" event: 0 paid, 1 not paid, 2 error.
 */
public class QQPayActivity {

	private static QQPayActivity instance;

	public static QQPayActivity getInstance(){
		if(instance==null){
			instance=new QQPayActivity();
		}
		return instance;
	}

	public void initData(){
		QQPayService.init(Util.activity);
	}

	/**
	 * Asks the game server at tokenUrl for the purchase token, then pays with it. The network
	 * call runs off the caller's thread, since Android refuses network access on the main thread.
	 */
	public void payProp(final String openId, final String payToken, final String appId,
			final String pf, final String pfkey, final boolean isTest, final String tokenUrl) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String token = getToken(Uri.parse(tokenUrl).buildUpon()
							.appendQueryParameter("openid", openId)
							.appendQueryParameter("openkey", payToken)
							.appendQueryParameter("pf", pf)
							.appendQueryParameter("pfkey", pfkey).build().toString());
					boolean paid = QQPayService.pay(appId, openId, payToken, pf, pfkey, token, isTest);
					Util.dispatchEvent("payProp", paid ? "0" : "1");
				} catch (Exception e) {
					Log.d("log", "-------------------payProp:" + e.toString());
					Util.dispatchEvent("payProp", "2");
				}
			}
		}).start();
	}

	private String getToken(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("token server answered " + conn.getResponseCode());
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			return reader.readLine().trim();
		} finally {
			conn.disconnect();
		}
	}
}
