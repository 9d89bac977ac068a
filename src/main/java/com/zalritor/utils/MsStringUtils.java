/*
 * Helpers that parse numbers leniently and format byte counts and times for display; each catches
 * its own failure and returns a fallback instead of throwing.
 */
package com.zalritor.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MsStringUtils {

	/**
	 * 0 for null or anything that is not a whole number.
	 */
	public static int str2int(String s) {
		try {
			// trim lets padded input such as " 42 " parse, and a null s throws inside the try, so
			// it also gives 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long str2long(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A byte count for people: 512 gives "512B", 1536 gives "1.5K", 1572864 gives "1.5M".
	 */
	public static String byteFormat(long bytes) {
		DecimalFormat df = new DecimalFormat("0.#");
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024L * 1024) {
			// DecimalFormat "0.#" keeps at most one decimal, so 1100 bytes, about 1.074K, shows as
			// "1.1K".
			return df.format(bytes / 1024.0) + "K";
		} else if (bytes < 1024L * 1024 * 1024) {
			return df.format(bytes / (1024.0 * 1024)) + "M";
		}
		return df.format(bytes / (1024.0 * 1024 * 1024)) + "G";
	}

	/**
	 * A sendTime "yyyy-MM-dd HH:mm:ss" shown without its seconds. Other text is shown as it came;
	 * null gives "".
	 */
	public static String timeToString2(String time) {
		if (time == null) {
			return "";
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(in.parse(time));
		} catch (ParseException e) {
			return time;
		}
	}
}
