/*
 * Describes an app category; getType gives "0" at level 1 and otherwise the id, so id 7 gives "7".
 */
package com.alravio.protector.type;

public class AppType {

	public int id = 0;
	public String title = null;
	public int level = 0;

	public String getType() {
		if (level == 1) {
			return "0";
		}
		return String.valueOf(id);
	}

}
