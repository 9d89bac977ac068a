/*
 * Records one visited page with its title, access time and counters, all kept as strings.
 */
package com.alravio.protector.type;

public class HistoryInfo {
	public String URL = null;
	public String Title = null;
	public String AccessTime = null;
	public String UsingTime = "0";
	public String AccessTimes = "0";
}
