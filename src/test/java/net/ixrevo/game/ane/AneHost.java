package net.ixrevo.game.ane;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;

/**
 * Plays the AIR runtime's part under Robolectric: it loads the extension, hands its context an
 * activity, calls the functions by name with FREObject arguments and keeps the status events.
 */
public class AneHost {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final List<String[]> events = new CopyOnWriteArrayList<String[]>();
	public final Map<String, FREFunction> functions;
	private final FREContext context;

	public AneHost() {
		AndroidAneExtension extension = new AndroidAneExtension();
		extension.initialize();
		context = extension.createContext("net.ixrevo.game.ane");
		context.attach(activity, (code, level) -> events.add(new String[] { code, level }));
		functions = context.getFunctions();
	}

	/** Calls a function as ActionScript does; strings, ints, doubles and booleans become FREObjects. */
	public FREObject call(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			objects[i] = a instanceof Integer ? FREObject.newObject((Integer) a)
					: a instanceof Number ? FREObject.newObject(((Number) a).doubleValue())
					: a instanceof Boolean ? FREObject.newObject((Boolean) a)
					: FREObject.newObject((String) a);
		}
		return functions.get(name).call(context, objects);
	}

	/** Installs or removes the WeChat app (package com.tencent.mm) on the emulated phone. */
	public void installWeixin(boolean installed) {
		if (installed) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.tencent.mm";
			info.setLongVersionCode(0x21020001);
			shadowOf(activity.getPackageManager()).installPackage(info);
		} else {
			shadowOf(activity.getPackageManager()).removePackage("com.tencent.mm");
		}
	}

	/** The level of the latest event with this code, or null. */
	public String last(String code) {
		String level = null;
		for (String[] e : events) {
			if (e[0].equals(code)) {
				level = e[1];
			}
		}
		return level;
	}

	/** How many events have this level. */
	public int count(String level) {
		int n = 0;
		for (String[] e : events) {
			n += e[1].equals(level) ? 1 : 0;
		}
		return n;
	}

	/** Waits up to five seconds for an event with this code, as background threads send them. */
	public String await(String code) throws InterruptedException {
		for (int i = 0; i < 100 && last(code) == null; i++) {
			Thread.sleep(50);
		}
		if (last(code) == null) {
			fail("no \"" + code + "\" event");
		}
		return last(code);
	}
}
