/*
 * Merges time ranges into non-overlapping ranges. The input list is sorted in place by MyTime's
 * natural order. Two parallel stacks, one of starts and one of ends, are then scanned: each range
 * either opens a new range or extends the end of the top one. Finally the stacks are drained into
 * MyTime objects, each bound is printed through display, and the result is re-sorted.
 */
package com.alravio.protector.utils;

import com.alravio.protector.type.MyTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class TimeMerger {
	public static ArrayList<MyTime> merge(List<MyTime> times) {
		// Null or empty input returns null, not an empty list.
		if ((times == null) || (times.isEmpty())) {
			return null;
		}
		
		Collections.sort(times);
		Stack<Long> s = new Stack<Long>();
		Stack<Long> e = new Stack<Long>();
		
		// A 0/0 sentinel lets peek() work on the first range, and the start < end test later drops
		// it.
		s.push(0L);
		e.push(0L);
		for (MyTime t : times) {
			if (t.getStart() >= t.getEnd()) {
				continue;
			}
			
			// Strict > merges touching ranges: [1,5],[5,7] become [1,7], while [1,5],[6,7] stay
			// apart.
			if (t.getStart() > e.peek()) {
				s.push(t.getStart());
				e.push(t.getEnd());
			} else if (t.getEnd() > e.peek()) {
				e.pop();
				e.push(t.getEnd());
			}
		}
		
		ArrayList<MyTime> result = new ArrayList<MyTime>();
		long start, end;
		while (!s.empty()) {
			start = s.pop();
			end = e.pop();
			if (start < end) {
				result.add(new MyTime(start, end));
				display(start);
				display(end);
			}
		}
		// Popping the stacks yields the ranges in reverse, so they are sorted again.
		Collections.sort(result);
		return result;
	}
	
	public static void display(long timestamp) {
		// The timestamp is read as epoch milliseconds in the default time zone and locale.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		display(c);
	}

	public static void display(Calendar c) {
		String[] months = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
				"9月", "10月", "11月", "12月" };
		String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };

		System.out.print("日期：");
		System.out.print(c.get(Calendar.YEAR) + "年");
		// Calendar.MONTH is zero-based, so it indexes months directly; DAY_OF_WEEK runs from 1
		// (Sunday) to 7, hence the - 1.
		System.out.print(months[c.get(Calendar.MONTH)]);
		System.out.print(c.get(Calendar.DATE) + "日 ");
		System.out.println(weekdays[c.get(Calendar.DAY_OF_WEEK) - 1]);

		System.out.print("时间：");
		System.out.print(c.get(Calendar.HOUR_OF_DAY) + ":");
		System.out.print(c.get(Calendar.MINUTE) + ":");
		System.out.println(c.get(Calendar.SECOND));
	}
}
