// Stand-in for the MTA statistics service (com.tencent.stat.StatService). Instead of reporting to
// Tencent's servers it keeps each event it gets in events, as {kind, id, value}, for a run to read.
package com.tencent.stat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatService {
	public static final List<String[]> events = new CopyOnWriteArrayList<String[]>();

	public static void onResume(Context context) {
		events.add(new String[] { "resume", context.getPackageName(), "" });
	}

	public static void onPause(Context context) {
		events.add(new String[] { "pause", context.getPackageName(), "" });
	}

	public static void trackCustomEvent(Context context, String eventId, String value) {
		events.add(new String[] { "custom", eventId, value });
	}
}
