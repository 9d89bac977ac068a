/*
 * Checks how CommandTimeType turns a cycle word plus start and end strings into MyTime windows,
 * and how TimeMerger joins overlapping windows. The helpers compute every expected instant from
 * the current clock with Calendar, so the tests hold on any day. Windows are compared in whole
 * seconds.
 */
package com.alravio.protector.type;

import static org.junit.Assert.*;

import com.alravio.protector.utils.TimeMerger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 and Saturday
	 * as 7.
	 */
	static final String[] DAYS = { "sunday", "monday", "tuesday", "wednesday", "thursday",
			"friday", "saturday" };

	/**
	 * Sets the three public fields and returns whatever parse gives, which the tests expect to be
	 * null for bad input and an empty list for a valid schedule with no window.
	 */
	static List<MyTime> parse(String cycle, String start, String end) {
		CommandTimeType t = new CommandTimeType();
		t.CycleTime = cycle;
		t.StartTime = start;
		t.EndTime = end;
		return t.parse();
	}

	/**
	 * Gives the lower-case weekday name offset days from today, so if today is Wednesday, day(-1)
	 * is "tuesday" and day(1) is "thursday".
	 */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, offset);
		return DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	// Expected time in whole seconds (parse keeps the current milliseconds).
	static long at(int dayOffset, int h, int m) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, dayOffset);
		c.set(Calendar.HOUR_OF_DAY, h);
		c.set(Calendar.MINUTE, m);
		c.set(Calendar.SECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	static void window(MyTime t, long start, long end) {
		assertEquals(start, t.start / 1000);
		assertEquals(end, t.end / 1000);
	}

	@Test
	public void oneOffWindowKeptUntilItEnds() throws Exception {
		// The date is far in the future, so the window has not ended: 08:00 to 09:30 is 90
		// minutes, or 5400000 ms.
		List<MyTime> l = parse("oneTime", "2099-01-01 08:00", "2099-01-01 09:30");
		assertEquals(1, l.size());
		assertEquals(90 * 60000L, l.get(0).end - l.get(0).start);
		// The cycle word in other letter case with a past date expects an empty list, so an ended
		// one-off is dropped.
		assertTrue(parse("ONETIME", "2000-01-01 08:00", "2000-01-01 09:00").isEmpty());
	}

	@Test
	public void dailyWindowOnlyOnTodaysDayWordOrGroup() {
		// Today's name in upper case still matches.
		window(parse(day(0).toUpperCase(), "08:00", "09:15").get(0), at(0, 8, 0), at(0, 9, 15));
		// Only Saturday and Sunday start with "s", so the test expects "holiday" to cover them and
		// "workday" the other five days.
		String group = day(0).startsWith("s") ? "holiday" : "workday";
		assertEquals(1, parse(group, "08:00", "09:00").size());
		assertTrue(parse(day(1), "08:00", "09:00").isEmpty());
	}

	@Test
	public void windowCrossingMidnightSplitsAtToday() {
		// With yesterday and today listed, two windows are expected: the tail of yesterday's, from
		// 00:00 to 06:00 today, then today's, from 22:00 to 06:00 tomorrow.
		List<MyTime> l = parse(day(-1) + "," + day(0), "22:00", "06:00");
		assertEquals(2, l.size());
		window(l.get(0), at(0, 0, 0), at(0, 6, 0));
		window(l.get(1), at(0, 22, 0), at(1, 6, 0));
		// only yesterday listed: just the morning part
		assertEquals(1, parse(day(-1), "22:00", "06:00").size());
	}

	@Test
	public void emptyOrUnparsableGivesNull() {
		// An empty cycle, an unreadable time and a zero-length window are each expected to give
		// null rather than an empty list.
		assertNull(parse("", "08:00", "09:00"));
		assertNull(parse("monday", "8 o'clock", "09:00"));
		assertNull(parse("monday", "08:00", "08:00"));
		// parseUnlock takes StartTime and EndTime as plain numbers and is expected to copy them as
		// they are into start and end.
		CommandTimeType u = new CommandTimeType();
		u.StartTime = "1000";
		u.EndTime = "2500";
		MyTime t = u.parseUnlock();
		assertEquals(1000, t.start);
		assertEquals(2500, t.end);
		u.EndTime = "x";
		assertNull(u.parseUnlock());
		u.EndTime = "1000";
		assertNull(u.parseUnlock());
	}

	@Test
	public void overlappingAndTouchingWindowsMerge() {
		// Unsorted input: (2,3) and (6,6) lie inside other windows and (5,7) touches (1,5) at 5,
		// so these join into (1,7). (8,9) stays apart because 7 is less than 8.
		ArrayList<MyTime> r = TimeMerger.merge(new ArrayList<MyTime>(Arrays.asList(
				new MyTime(8, 9), new MyTime(1, 5), new MyTime(2, 3), new MyTime(5, 7),
				new MyTime(6, 6))));
		assertEquals(2, r.size());
		assertEquals(1, r.get(0).start);
		assertEquals(7, r.get(0).end);
		assertEquals(8, r.get(1).start);
		assertEquals(9, r.get(1).end);
		// An empty input list is expected to give null, not an empty list.
		assertNull(TimeMerger.merge(new ArrayList<MyTime>()));
	}
}
