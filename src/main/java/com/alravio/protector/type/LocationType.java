/*
 * Records one location fix with its coordinates, timestamp and address, all as strings.
 */
package com.alravio.protector.type;

public class LocationType {
	public String Latitude = null;
	public String Longitude = null;
	public String TimeStamp = null;
	public String FullAddress = null;
}
