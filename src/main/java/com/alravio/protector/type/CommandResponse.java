/*
 * Holds one command entry with its nested CommandType settings and text fields such as title,
 * content and publisher, each null until set.
 */
package com.alravio.protector.type;

public class CommandResponse {

	public CommandType Command = null;
	public String CommandUUID = null;
	public String content = null;
	public String title = null;
	public String publisher = null;
	public String uuid = null;
	public String type = null;
	public String publishDate = null;
	public String source = null;
	public String IsValid = null;

}
