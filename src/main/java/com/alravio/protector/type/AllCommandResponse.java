/*
 * Holds a list of CommandResponse entries; the list stays null until it is assigned.
 */
package com.alravio.protector.type;

import java.util.ArrayList;

public class AllCommandResponse {

	public ArrayList<CommandResponse> CommandList = null;

}
