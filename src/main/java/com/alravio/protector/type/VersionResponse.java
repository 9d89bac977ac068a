/*
 * Plain holder of four string fields, all null until something fills them.
 */
package com.alravio.protector.type;

/**
 * The latest client version the server offers, and where to download it.
 */
public class VersionResponse {

	public String version = null;
	public String downloadAddress = null;
	public String bugfix = null;
	public String newFeatures = null;

}
