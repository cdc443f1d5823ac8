/*
 * Stand-in for the DeviceHive Android client library: a network as the server lists it.
 */
package com.dataart.android.devicehive;

import java.io.Serializable;

import org.json.JSONObject;

public class Network implements Serializable {
	private final int id;
	private final String name;

	public Network(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public static Network fromJson(JSONObject json) {
		return new Network(json.optInt("id"), json.optString("name"));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Network [id=" + id + ", name=" + name + "]";
	}
}
