/*
 * Drives the extension's common functions through AneHost on a Robolectric phone and checks what
 * the user would get: dialogs, toasts, a started camera intent, vibration, the device id and
 * status events. setUp builds a new host before each test, so each test's events list starts
 * empty, and the error checks read events by their position near the end of that list.
 */
package net.ixrevo.game.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	private AneHost host;

	@Before
	public void setUp() {
		host = new AneHost();
	}

	@Test
	public void showPopDialogAndShowCamera() throws Exception {
		// ShowPopDialog takes no arguments; the dialog is found through Robolectric's record of
		// the latest AlertDialog rather than through the return value.
		host.call("ShowPopDialog");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("AnePopDialog", shadowOf(dialog).getTitle());
		// ShowCamera starts the capture intent from the activity that AneHost attached to the
		// context, so that activity's shadow records it as the next started activity.
		host.call("ShowCamera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(host.activity).getNextStartedActivity().getAction());
	}

	@Test
	public void showTipsVibrateAndGetSnNumber() throws Exception {
		// callCommon takes the sub-command's name first and that sub-command's own arguments after
		// it.
		host.call("callCommon", "showTips", "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// The duration goes in as an int, which AneHost wraps with FREObject.newObject(int), and
		// the Vibrator shadow records it in milliseconds.
		host.call("callCommon", "vibrate", 300);
		assertEquals(300, shadowOf((Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The device id is set before the call because getSnNumber is expected to read it at call
		// time and return it as a string FREObject.
		shadowOf((TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals("860000000000001", host.call("callCommon", "getSnNumber").getAsString());
		// Each callCommon is expected to end with a "call--finally" debug event.
		assertEquals("call--finally", host.last("debug"));
	}

	@Test
	public void clickBackBtnSendsTheChosenButton() throws Exception {
		host.call("callCommon", "clickBackBtn", "Quit", "Leave the game?");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the game?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs anything the button click queued there before the event is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("false", host.last("clickBackBtn"));
		// last returns the newest event with this code, so the second answer, "true", replaces the
		// first.
		host.call("callCommon", "clickBackBtn", "Quit", "Leave the game?");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("true", host.last("clickBackBtn"));
	}

	@Test
	public void badArgumentsGiveErrorEvents() throws Exception {
		assertNull(host.call("callCommon", "showTips"));
		assertTrue(host.events.get(host.events.size() - 2)[1].startsWith("error5=="));
		// A string where an int is wanted makes the stub's getAsInt throw
		// FRETypeMismatchException, which is expected to give error2 rather than error5.
		host.call("callCommon", "vibrate", "long");
		assertTrue(host.events.get(host.events.size() - 2)[1].startsWith("error2=="));
		// init with two of its three arguments is expected to give error5, the same code as a
		// missing argument for callCommon.
		host.call("callQQSdk", "init", "1104000000");
		assertTrue(host.events.get(host.events.size() - 2)[1].startsWith("error5=="));
		assertEquals("call--finally", host.last("debug"));
	}

	@Test
	public void weixinIsInstalledFollowsThePackage() throws Exception {
		// Without com.tencent.mm installed, the stub reports API level -1, so WeChat counts as not
		// installed.
		host.call("callQQSdk", "init", "1104000000", "", "wx5000");
		assertEquals(false, host.call("WeixinIsInstalled").getAsBool());
		// No new init is needed: the check is expected to read the package afresh, and the stub
		// reads the package manager on each call.
		host.installWeixin(true);
		assertEquals(true, host.call("WeixinIsInstalled").getAsBool());
	}
}
