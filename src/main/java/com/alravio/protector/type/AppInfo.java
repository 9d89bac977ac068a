/*
 * Describes one installed app as plain strings; each field starts as a single space or "0" rather
 * than null.
 */
package com.alravio.protector.type;

public class AppInfo {

	public String AppName = " ";
	public String Identifier = " ";
	public String Version = " ";
	public String InstallTime = " ";
	public String BundleSize = " ";
	public String Volume = "0";
	public String Icon = " ";
	public String UsingTime = "0";
	public String changedType = " ";

}
