package net.ixrevo.game.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: plays the AIR runtime's part on an emulated phone and runs the calls in
 * the file -Dcalls names, one JSON array a line (the function's name, then its arguments),
 * printing each call's return value, its status events and what the screen shows new.
 * -DdeviceId sets the phone's device id, -Dwechat=true installs WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class AneExample {

	@Test
	public void run() throws Exception {
		AneHost host = new AneHost();
		if (System.getProperty("deviceId") != null) {
			shadowOf((TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE))
					.setDeviceId(System.getProperty("deviceId"));
		}
		host.installWeixin(Boolean.getBoolean("wechat"));
		String file = System.getProperty("calls", "src/test/java/net/ixrevo/game/ane/calls.jsonl");
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			JSONArray call = new JSONArray(line);
			Object[] args = new Object[call.length() - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = call.get(i + 1);
			}
			int events = host.events.size();
			int toasts = ShadowToast.shownToastCount();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("> " + line.trim());
			FREObject result = host.call(call.getString(0), args);
			System.out.println("  returns " + result);
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			for (String[] e : host.events.subList(events, host.events.size())) {
				System.out.println("  event " + e[0] + ": " + e[1]);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			if (shown != null && shown != dialog) {
				System.out.println("  dialog: " + shadowOf(shown).getTitle() + " / " + shadowOf(shown).getMessage());
			}
		}
	}
}
