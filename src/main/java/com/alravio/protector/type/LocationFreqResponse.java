/*
 * Carries two interval settings, one for location and one for upload, as strings.
 */
package com.alravio.protector.type;

public class LocationFreqResponse {

	public String location_interval = null;
	public String upload_interval = null;

}
