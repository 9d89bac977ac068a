/*
 * Records one message with identifying strings, a body and a long date.
 */
package com.alravio.protector.type;

public class MsgInfo {

	public String nameId = null;
	public String address = null;
	public String body = null;
	public long date ;
}
