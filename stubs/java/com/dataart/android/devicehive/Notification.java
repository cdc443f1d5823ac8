/*
 * Stand-in for the DeviceHive Android client library: a notification a device posted. Parameter values keep
 * their JSON text, so toString() reads "Notification [id=7, notification=getALIST, parameters={result=[...]}]".
 */
package com.dataart.android.devicehive;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class Notification implements Serializable {
	private final int id;
	private final String name;
	private final LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
	private final String timestamp;

	public Notification(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("notification");
		timestamp = json.optString("timestamp");
		JSONObject params = json.optJSONObject("parameters");
		if (params != null) {
			Iterator<String> keys = params.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				parameters.put(key, String.valueOf(params.opt(key)));
			}
		}
	}

	public String getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "Notification [id=" + id + ", notification=" + name + ", parameters=" + parameters + "]";
	}
}
