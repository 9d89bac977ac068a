/*
 * Groups the settings of one command, including lists of identifiers, family numbers and
 * CommandTimeType schedules, each null until set.
 */
package com.alravio.protector.type;

import java.util.ArrayList;

public class CommandType {

	public String Source = null;
	public String RequestType = null;
	public String UploadInterval = null;
	public String Password = null;
	public ArrayList<String> Identifiers = null;
	public ArrayList<String> FamilyNumberList = null;
	public ArrayList<CommandTimeType> TimeList = null;

}
