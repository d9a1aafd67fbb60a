/*
 * Checks DateUtil's pure conversions between timestamps in whole seconds and calendar fields, its
 * differences between two times, and its week numbering; no emulated phone is needed.
 */
package net.ixrevo.game.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void parsesFormatsAndFindsMidnight() {
		// The argument order is hour, minute, second, month, day, year, so this is 9 March 2025,
		// 23:30:15.
		int t = DateUtil.mktime(23, 30, 15, 3, 9, 2025);
		assertEquals("2025-03-09 23:30:15", DateUtil.format(t));
		assertEquals(t, DateUtil.str2Date("2025-03-09 23:30:15"));
		// A string not in "yyyy-MM-dd HH:mm:ss" form gives 0.
		assertEquals(0, DateUtil.str2Date("09.03.2025"));
		assertEquals(DateUtil.str2Date("2025-03-09 00:00:00"), DateUtil.getAM12(t));
		assertEquals(2025, DateUtil.getYear(t));
		assertEquals(23, DateUtil.getHour(t));
		assertEquals(t - 86400, DateUtil.yesterday(t));
		// isSameDay takes milliseconds; the 1000L makes the product a long, because t * 1000 as an
		// int overflows for a 2025 timestamp.
		assertTrue(DateUtil.isSameDay(t * 1000L, DateUtil.getAM12(t) * 1000L));
		// One hour later is 00:30:15 on 10 March, which is a different day.
		assertFalse(DateUtil.isSameDay(t * 1000L, (t + 3600) * 1000L));
		assertEquals(System.currentTimeMillis() / 1000, DateUtil.now(), 1);
	}

	@Test
	public void diffRoundsPartialUnitsDown() {
		// 93600 s is 26 hours: unit 1 gives 1 whole day, unit 2 gives 26 hours; for unit 3, -90 s
		// is -1.5 minutes, which rounds down to -2.
		assertEquals(1, DateUtil.diff(0, 86400 + 7200, 1));
		assertEquals(26, DateUtil.diff(0, 86400 + 7200, 2));
		assertEquals(-2, DateUtil.diff(90, 0, 3));
		assertEquals(90, DateUtil.diff(0, 90, 4));
		int evening = DateUtil.mktime(23, 0, 0, 12, 31, 2024);
		// 23:00 to 01:00 is only two hours, but it crosses midnight into 2025, so it counts as one
		// natural day.
		assertEquals(1, DateUtil.diffNaturalDay(evening, evening + 7200));
	}

	@Test
	public void weekOneIsTheFirstFullSundayWeek() {
		// 2025 begins on a Wednesday: its first full week starts on Sunday the 5th
		assertEquals(52, DateUtil.getWeekOfYear(DateUtil.mktime(12, 0, 0, 1, 4, 2025)));
		assertEquals(1, DateUtil.getWeekOfYear(DateUtil.mktime(12, 0, 0, 1, 5, 2025)));
	}
}
