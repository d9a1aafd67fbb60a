/*
 * Drives callQQSdk through AneHost against stub QQ, WeChat and statistics SDKs, covering init,
 * login sessions, sharing to QQ and WeChat, the MTA calls and payment against a local HTTP token
 * server. The WXAPIFactory and StatService stubs keep static lists that persist across tests, so
 * setUp empties them. Answers that come from background threads are polled for, either with
 * AneHost.await or with awaitWeixinRequest.
 */
package net.ixrevo.game.ane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QQSdkTest {
	/**
	 * Static because URL.setURLStreamHandlerFactory may be set only once per JVM; a second call
	 * throws an Error.
	 */
	private static boolean httpsReadsFiles;
	private AneHost host;

	@Before
	public void setUp() throws Exception {
		host = new AneHost();
		WXAPIFactory.sentRequests.clear();
		StatService.events.clear();
	}

	private void init(String wxAppId) throws Exception {
		// The arguments are the QQ app id, an empty second argument and the WeChat app id; an
		// empty WeChat id is expected to keep the WeChat id that is already set.
		host.call("callQQSdk", "init", "1104000000", "", wxAppId);
	}

	private String image() throws Exception {
		File file = File.createTempFile("share", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The image is 300 by 200, not square, so awaitWeixinRequest's 150 by 150 check shows
			// the thumbnail is resized to a fixed size.
			Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(Color.RED);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** An https address for a local file: the JVM's https handler is swapped once for one that reads files. */
	private static String https(String path) {
		if (!httpsReadsFiles) {
			httpsReadsFiles = true;
			// Returning null for other protocols leaves the JVM's own handlers in use for them.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					return new File(url.getPath()).toURI().toURL().openConnection();
				}
			});
		}
		return "https://images.example" + path;
	}

	private SendMessageToWX.Req awaitWeixinRequest() throws InterruptedException {
		// This polls for up to 100 × 50 ms, or five seconds, because the share sends its request
		// from a background thread.
		for (int i = 0; i < 100 && WXAPIFactory.sentRequests.isEmpty(); i++) {
			Thread.sleep(50);
		}
		// Exactly one request is expected, so a double send fails here.
		assertEquals(1, WXAPIFactory.sentRequests.size());
		SendMessageToWX.Req req = WXAPIFactory.sentRequests.get(0);
		Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		assertEquals(150, thumb.getWidth());
		assertEquals(150, thumb.getHeight());
		// The centre pixel must still be the red of the source image.
		assertEquals(Color.RED, thumb.getPixel(75, 75));
		return req;
	}

	@Test
	public void initRegistersFunctionsAndWeixinOnlyWithItsId() throws Exception {
		assertTrue(host.functions.keySet().containsAll(Arrays.asList(
				"callQQSdk", "ShowPopDialog", "ShowCamera", "callCommon", "WeixinIsInstalled", "WeixinOpenUrl")));
		host.installWeixin(true);
		init("wx5000");
		// count matches on the level, so this expects exactly one init event carrying both ids.
		assertEquals(1, host.count("init--appid=1104000000-wx5000"));
		assertEquals("1104000000", AppConstants.APP_ID);
		assertEquals("wx5000", AppConstants.WX_APP_ID);
		// init is expected to log a custom "onCreate" event with an empty value first.
		assertArrayEquals(new String[] { "custom", "onCreate", "" }, StatService.events.get(0));
		init("");
		// AppConstants is static, so an init with an empty WeChat id leaves "wx5000" from the
		// earlier init.
		assertEquals("wx5000", AppConstants.WX_APP_ID);
		for (String[] e : host.events) {
			assertFalse(e[1], e[1].startsWith("error"));
		}
	}

	@Test
	public void loginReportsAbsoluteExpiryAndStoresThePaySession() throws Exception {
		init("");
		host.call("callQQSdk", "login");
		JSONObject first = new JSONObject(host.last("login"));
		long now = System.currentTimeMillis() / 1000;
		// expires_in is absolute: epoch seconds plus the session length rather than a remaining
		// duration, allowing five seconds for the clock to move.
		assertEquals(now + Tencent.SESSION_SECONDS, first.getLong("expires_in"), 5);
		// These four values are stored in AppConstants; payProp later reads them to build its
		// token request.
		assertEquals(first.getString("openid"), AppConstants.openId);
		assertEquals(first.getString("pay_token"), AppConstants.pay_token);
		assertEquals(first.getString("pf"), AppConstants.pf);
		assertEquals(first.getString("pfkey"), AppConstants.pfkey);
		assertTrue(first.has("access_token"));

		// a second login while the session is valid signs in anew
		host.call("callQQSdk", "login");
		// A different openid shows that the second login made a new sign-in instead of reusing the
		// session.
		assertNotEquals(first.getString("openid"), new JSONObject(host.last("login")).getString("openid"));
	}

	@Test
	public void autoLoginRestoresTheSessionAndLogoutEndsIt() throws Exception {
		init("");
		// This value is epoch seconds an hour ahead; because it is a double, AneHost passes it as
		// a Number rather than an int.
		double expires = System.currentTimeMillis() / 1000 + 3600;
		host.call("callQQSdk", "autoLogin", "OPENID1", "KEY1", expires);
		JSONObject values = new JSONObject(host.last("autoLogin"));
		assertEquals("OPENID1", values.getString("openid"));
		assertEquals("KEY1", values.getString("access_token"));
		assertEquals(expires, values.getDouble("expires_in"), 0);
		// a valid session makes login sign out first: two passes through onClickLogin
		host.call("callQQSdk", "login");
		assertEquals(2, host.count("onClickLogin"));

		host.call("callQQSdk", "logout");
		// Clearing the events makes the count below start from zero; after logout, login is
		// expected to pass through onClickLogin only once.
		host.events.clear();
		host.call("callQQSdk", "login");
		assertEquals(1, host.count("onClickLogin"));
	}

	@Test
	public void shareImageToQQAnswersByTheFile() throws Exception {
		init("");
		// The first argument chooses the target: 1 is QQ, while 3 and 4 are the WeChat chat and
		// moments scenes, as the later tests show.
		host.call("callQQSdk", "shareImage", 1, "title", image());
		assertEquals("0", host.await("shareImage"));
		host.events.clear();
		host.call("callQQSdk", "shareImage", 1, "title", "/no/such/file.png");
		// The QQShare stub reports an error when the path names no file, which is expected to come
		// back as "2".
		assertEquals("2", host.await("shareImage"));
	}

	@Test
	public void shareImageToWeixinSendsAThumbnailPerScene() throws Exception {
		host.installWeixin(true);
		init("wx5000");
		host.call("callQQSdk", "shareImage", 3, "title", image());
		assertEquals(SendMessageToWX.Req.WXSceneSession, awaitWeixinRequest().scene);
		WXAPIFactory.sentRequests.clear();
		host.call("callQQSdk", "shareImage", 4, "title", image());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, awaitWeixinRequest().scene);
		WXAPIFactory.sentRequests.clear();
		// The https address goes through the swapped handler, so the download path is exercised
		// without using the network.
		host.call("callQQSdk", "shareImage", 3, "title", https(image()));
		awaitWeixinRequest();

		host.installWeixin(false);
		WXAPIFactory.sentRequests.clear();
		host.call("callQQSdk", "shareImage", 3, "title", image());
		assertEquals("微信没安装，无法分享。", ShadowToast.getTextOfLatestToast());
		// This pause gives a background send time to show up before the test checks that nothing
		// was sent.
		Thread.sleep(200);
		assertTrue(WXAPIFactory.sentRequests.isEmpty());
	}

	@Test
	public void shareImageTextGoesToQQQzoneAndWeixin() throws Exception {
		host.installWeixin(true);
		init("wx5000");
		host.call("callQQSdk", "shareImageText", 1, "title", "text", image(), "http://game.example/1");
		assertEquals("0", host.await("shareImageText"));
		host.events.clear();
		// An empty title is expected to give "2".
		host.call("callQQSdk", "shareImageText", 2, "", "text", image(), "http://game.example/1");
		assertEquals("2", host.await("shareImageText"));
		host.call("callQQSdk", "shareImageText", 3, "title", "text", image(), "http://game.example/1");
		SendMessageToWX.Req req = awaitWeixinRequest();
		// A share of an image with text is expected to reach WeChat as a web page whose
		// description is the text.
		assertEquals("http://game.example/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("text", req.message.description);
		WXAPIFactory.sentRequests.clear();
		host.call("callQQSdk", "shareImageText", 4, "title", "text", https(image()), "http://game.example/1");
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, awaitWeixinRequest().scene);
	}

	@Test
	public void mtaCallsReachTheStatisticsService() throws Exception {
		init("");
		// Cleared again because init's onCreate event would otherwise sit at index 0.
		StatService.events.clear();
		host.call("callQQSdk", "mtaPause");
		host.call("callQQSdk", "mtaResume");
		host.call("callQQSdk", "mtaNotifyData", "level", "3");
		assertEquals("pause", StatService.events.get(0)[0]);
		assertEquals("resume", StatService.events.get(1)[0]);
		assertArrayEquals(new String[] { "custom", "level", "3" }, StatService.events.get(2));
	}

	@Test
	public void payPropAsksTheTokenServerAndReportsUnpaid() throws Exception {
		init("");
		// Login comes first so that AppConstants hold the pay session that the token query
		// carries.
		host.call("callQQSdk", "login");
		AtomicReference<String> query = new AtomicReference<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/token", exchange -> {
			query.set(exchange.getRequestURI().getQuery());
			byte[] body = "TOKEN42".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			host.call("callQQSdk", "payProp", true, "http://127.0.0.1:" + server.getAddress().getPort() + "/token?item=7");
			assertEquals("1", host.await("payProp"));
		} finally {
			server.stop(0);
		}
		// QQPayActivity appends its parameters after the URL's own, so the query should read
		// "item=7&openid=…&openkey=…&pf=…&pfkey=…".
		assertTrue(query.get(), query.get().startsWith("item=7&openid=" + AppConstants.openId
				+ "&openkey=" + AppConstants.pay_token + "&pf=" + AppConstants.pf + "&pfkey=" + AppConstants.pfkey));

		host.events.clear();
		// The server is stopped by now, so the token request fails and payProp reports "2".
		host.call("callQQSdk", "payProp", false, "http://127.0.0.1:" + server.getAddress().getPort() + "/token");
		assertEquals("2", host.await("payProp"));
	}
}
