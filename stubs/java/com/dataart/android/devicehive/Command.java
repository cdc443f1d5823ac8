/*
 * Stand-in for the DeviceHive Android client library: a command sent to a device.
 */
package com.dataart.android.devicehive;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Command implements Serializable {
	private final String command;
	private final HashMap<String, Object> parameters;

	public Command(String command, HashMap<String, Object> parameters) {
		this.command = command;
		this.parameters = parameters;
	}

	public String getCommand() {
		return command;
	}

	/** The request body of POST /device/{id}/command. */
	public String toJson() throws JSONException {
		return new JSONObject().put("command", command)
				.put("parameters", parameters == null ? null : new JSONObject(parameters)).toString();
	}

	@Override
	public String toString() {
		return "Command [command=" + command + ", parameters=" + parameters + "]";
	}
}
