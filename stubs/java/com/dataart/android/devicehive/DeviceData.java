/*
 * Stand-in for the DeviceHive Android client library: a device registered on the server, with its class.
 */
package com.dataart.android.devicehive;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceData implements Serializable {
	private final String id;
	private final String name;
	private final String status;
	private final DeviceClass deviceClass;

	public DeviceData(String id, String name, String status, DeviceClass deviceClass) {
		this.id = id;
		this.name = name;
		this.status = status;
		this.deviceClass = deviceClass;
	}

	public static DeviceData fromJson(JSONObject json) {
		JSONObject dc = json.optJSONObject("deviceClass");
		return new DeviceData(json.optString("id"), json.optString("name"), json.optString("status"),
				dc == null ? null : new DeviceClass(dc.optInt("id"), dc.optString("name"), dc.optString("version")));
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public DeviceClass getDeviceClass() {
		return deviceClass;
	}

	@Override
	public String toString() {
		return "DeviceData [id=" + id + ", name=" + name + ", status=" + status + "]";
	}

	public static class DeviceClass implements Serializable {
		private final int id;
		private final String name;
		private final String version;

		public DeviceClass(int id, String name, String version) {
			this.id = id;
			this.name = name;
			this.version = version;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getVersion() {
			return version;
		}
	}
}
