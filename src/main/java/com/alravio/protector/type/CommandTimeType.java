/*
 * Turns a command's time settings into concrete MyTime windows in epoch milliseconds. parseUnlock
 * reads StartTime and EndTime as millisecond counts and gives one window or null. parse reads them
 * as clock times, or as full dates when CycleTime is "onetime", and builds the windows that apply
 * around the current day by matching CycleTime against weekday names or the words "workday" and
 * "holiday". setupNewCalendar does the date arithmetic for parse and moves the calendar passed to
 * it, so the order of its calls inside parse matters.
 */
package com.alravio.protector.type;

import android.text.TextUtils;

import com.zalritor.utils.MsStringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommandTimeType {

	/**
	 * StartTime and EndTime are millisecond strings for parseUnlock, and "HH:mm" or "yyyy-MM-dd
	 * HH:mm" text for parse; CycleTime lists days or holds the one-time marker.
	 */
	public String StartTime = null;
	public String EndTime = null;
	public String CycleTime = null;

	@Override
	public String toString() {
		return "CommandTimeType [StartTime="
				+ StartTime + ", EndTime=" + EndTime + ", CycleTime="
				+ CycleTime + "]";
	}
	
	/**
	 * Builds one window from millisecond values, so "1000" and "2000" give a window from 1000 to
	 * 2000; a 0 from either side, or two equal values, yields null.
	 */
	public MyTime parseUnlock(){
		long startL = MsStringUtils.str2long(StartTime);
		long endL = MsStringUtils.str2long(EndTime);
		MyTime item = null;
		if(startL != 0 && endL != 0 && startL != endL){
			item = new MyTime();
			item.start = startL;
			item.end = endL;
			System.out.println("item.start="+item.start+"  item.end="+item.end);
		}
		return item;
	}
	
	/**
	 * Returns null when CycleTime is empty, when either time fails to parse, or when start and end
	 * are equal; otherwise it returns a list, which may be empty.
	 */
	public ArrayList<MyTime> parse() {
		if (TextUtils.isEmpty(CycleTime)) {
			return null;
		}
		ArrayList<MyTime> timeList = null;
		// Lowercases the stored field itself, so the contains checks below can use lowercase day
		// names, and any later reader of CycleTime sees the lowercased text.
		CycleTime = CycleTime.toLowerCase();
		boolean once = false;
		// The comparison ignores case because CycleTime has just been lowercased.
		if ("oneTime".equalsIgnoreCase(CycleTime)) {
			once = true;
		}
		timeList = new ArrayList<MyTime>();

		// This single calendar, set to now, is shared by every setupNewCalendar call below, and
		// those calls change it in place.
		Calendar nowC = Calendar.getInstance();
		int dayOfWeek = nowC.get(Calendar.DAY_OF_WEEK);
		Date startD = null;
		Date endD = null;
		try {
			// Recurring times parse to a clock time on the epoch day, so comparing the two dates
			// compares only the time of day.
			String datePattern = "HH:mm";
			if (once) {
				datePattern = "yyyy-MM-dd HH:mm";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
			startD = sdf.parse(StartTime);
			System.out.println(startD);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String datePattern = "HH:mm";
			if (once) {
				datePattern = "yyyy-MM-dd HH:mm";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
			endD = sdf.parse(EndTime);
			System.out.println(endD);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (startD == null || endD == null
				|| startD.getTime() == endD.getTime()) {
			return null;
		}
		if (once) {// 单次
			// A one-time window is kept only if it starts before it ends and has not ended yet;
			// otherwise the list comes back empty.
			if (startD.getTime() <= endD.getTime()
					&& System.currentTimeMillis() < endD.getTime()) {
				MyTime item = new MyTime();
				item.start = (startD.getTime());
				item.end = (endD.getTime());
				timeList.add(item);
			}
		} else {// 周期
			boolean isPast = startD.getTime() > endD.getTime();// 开始时间和结束时间在同一天，如果结束时间小于开始时间说明到第二天了
			// With StartTime "22:00", EndTime "07:00" and CycleTime "workday" on a Tuesday, the
			// first switch adds Tuesday 00:00 to 07:00 as the tail of Monday's span, and the
			// second adds Tuesday 22:00 to Wednesday 07:00. On a Monday only the second window is
			// added, because Sunday needs "sunday" or "holiday".
			if (isPast) {
				// 处理之前的时间段(即时间跨天)：检查前一天的设置
				int yesterday = dayOfWeek == Calendar.SUNDAY ? Calendar.SATURDAY
						: dayOfWeek - 1;
				// Calendar numbers Sunday as 1 and Saturday as 7, so yesterday wraps from Sunday
				// back to Saturday; each window added here runs from today at 00:00 to today's end
				// time.
				switch (yesterday) {
				case Calendar.SUNDAY:// 星期天
					// Saturday and Sunday also match "holiday", and Monday to Friday also match
					// "workday"; the match is a substring test on the lowercased CycleTime.
					if (CycleTime.contains("sunday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						// next is false, so today's date is kept and only the hour, minute and
						// second change.
						item.start = (setupNewCalendar(nowC, false, 0, 0));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.MONDAY:// 星期一
					if (CycleTime.contains("monday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = setupNewCalendar(nowC, false, 0,
								0);
						item.end = setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes());
						timeList.add(item);
					}
					break;
				case Calendar.TUESDAY:// 星期二
					if (CycleTime.contains("tuesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, 0,
								0));
						item.end = (setupNewCalendar(nowC, false,
								endD.getHours(), endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.WEDNESDAY:// 星期三
					if (CycleTime.contains("wednesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, 0,
								0));
						item.end = (setupNewCalendar(nowC, false,
								endD.getHours(), endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.THURSDAY:// 星期四
					if (CycleTime.contains("thursday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, 0,
								0));
						item.end = (setupNewCalendar(nowC, false,
								endD.getHours(), endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.FRIDAY:// 星期五
					if (CycleTime.contains("friday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, 0,
								0));
						item.end = (setupNewCalendar(nowC, false,
								endD.getHours(), endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.SATURDAY:// 星期六
					if (CycleTime.contains("saturday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, 0,
								0));
						item.end = (setupNewCalendar(nowC, false,
								endD.getHours(), endD.getMinutes()));
						timeList.add(item);
					}
					break;
				default:
					break;
				}

				// 处理当天开始、第二天结束的时间段
				switch (dayOfWeek) {
				case Calendar.SUNDAY:// 星期天
					if (CycleTime.contains("sunday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						// The start must be computed before the end: the end call moves the shared
						// calendar to tomorrow, so swapping the two lines would put the start on
						// tomorrow as well.
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						// true moves the shared calendar forward one day, so the end falls on
						// tomorrow at EndTime.
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
									endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.MONDAY:// 星期一
					if (CycleTime.contains("monday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.TUESDAY:// 星期二
					if (CycleTime.contains("tuesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.WEDNESDAY:// 星期三
					if (CycleTime.contains("wednesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.THURSDAY:// 星期四
					if (CycleTime.contains("thursday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.FRIDAY:// 星期五
					if (CycleTime.contains("friday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.SATURDAY:// 星期六
					if (CycleTime.contains("saturday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, true, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				default:
					break;
				}
			} else {
				// 处理正常时间段
				switch (dayOfWeek) {
				// A same-day window applies only when today itself is listed, and both ends stay
				// on today's date; for example, 08:00 to 12:00 on a listed Monday.
				case Calendar.SUNDAY:// 星期天
					if (CycleTime.contains("sunday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.MONDAY:// 星期一
					if (CycleTime.contains("monday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.TUESDAY:// 星期二
					if (CycleTime.contains("tuesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.WEDNESDAY:// 星期三
					if (CycleTime.contains("wednesday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.THURSDAY:// 星期四
					if (CycleTime.contains("thursday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.FRIDAY:// 星期五
					if (CycleTime.contains("friday")
							|| CycleTime.contains("workday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				case Calendar.SATURDAY:// 星期六
					if (CycleTime.contains("saturday")
							|| CycleTime.contains("holiday")) {
						MyTime item = new MyTime();
						item.start = (setupNewCalendar(nowC, false, startD.getHours(),
								startD.getMinutes()));
						item.end = (setupNewCalendar(nowC, false, endD.getHours(),
								endD.getMinutes()));
						timeList.add(item);
					}
					break;
				default:
					break;
				}
			}
		}
		// For recurring times the list holds at most two windows, and it holds none when neither
		// today nor yesterday is listed.
		return timeList;
	}

	/**
	 * Sets the given calendar in place to hour:min with seconds zeroed, first moving it one day
	 * forward when next is true, and returns its epoch milliseconds; any caller that reuses the
	 * calendar sees the change.
	 */
	public long setupNewCalendar(Calendar calendar, boolean next, int hour,
			int min) {
		if (next) {
			// Adding to DAY_OF_YEAR rolls into the next month or year as needed, so 31 December
			// becomes 1 January.
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTimeInMillis();
	}
}
