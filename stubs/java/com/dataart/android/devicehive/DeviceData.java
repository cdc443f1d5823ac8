/*
 * Stand-in for the DeviceHive Android client library: a device registered on the server, with its class.
 */
package com.dataart.android.devicehive;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceData implements Serializable {
	private final String id;
	private final String name;
	private final DeviceClass deviceClass;

	public DeviceData(String id, String name, DeviceClass deviceClass) {
		this.id = id;
		this.name = name;
		this.deviceClass = deviceClass;
	}

	public static DeviceData fromJson(JSONObject json) {
		JSONObject dc = json.optJSONObject("deviceClass");
		return new DeviceData(json.optString("id"), json.optString("name"),
				dc == null ? null : new DeviceClass(dc.optInt("id")));
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public DeviceClass getDeviceClass() {
		return deviceClass;
	}

	public static class DeviceClass implements Serializable {
		private final int id;

		public DeviceClass(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}
