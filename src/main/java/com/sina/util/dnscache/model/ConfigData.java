/*
 * Holds one configuration response: a return code and message, a timestamp and the ConfigDetail
 * payload, all as public fields.
 */
package com.sina.util.dnscache.model;

public class ConfigData {

	public String rtn_code;
	public ConfigDetail rtn_data;
	public String rtn_message;
	public String timestamp;

	@Override
	public String toString() {
		return "ConfigData{" +
				"rtn_code='" + rtn_code + '\'' +
				", rtn_data=" + rtn_data +
				", rtn_message='" + rtn_message + '\'' +
				", timestamp='" + timestamp + '\'' +
				'}';
	}
}
