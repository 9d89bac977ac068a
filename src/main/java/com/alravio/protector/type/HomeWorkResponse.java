/*
 * Wraps a list of HomeWork entries together with a date string.
 */
package com.alravio.protector.type;

import java.util.ArrayList;

public class HomeWorkResponse {

	public ArrayList<HomeWork> homeworks = null;
	public String date = null;

}
