/*
 * Stand-in for the DeviceHive Android client library: GET /network/{id}, the devices of a network.
 */
package com.dataart.android.devicehive.client.commands;

import android.os.Bundle;

import com.dataart.android.devicehive.DeviceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNetworkDevicesCommand extends DeviceClientCommand {
	private static final String DEVICES_KEY = GetNetworkDevicesCommand.class.getName() + ".DEVICES";
	private final int networkId;

	public GetNetworkDevicesCommand(int networkId) {
		this.networkId = networkId;
	}

	@Override
	protected String getRequestPath() {
		return "/network/" + networkId;
	}

	@Override
	protected void handleResponse(String response, Bundle resultData) throws Exception {
		JSONArray array = new JSONObject(response).optJSONArray("devices");
		ArrayList<DeviceData> devices = new ArrayList<DeviceData>();
		for (int i = 0; array != null && i < array.length(); i++) {
			devices.add(DeviceData.fromJson(array.getJSONObject(i)));
		}
		resultData.putSerializable(DEVICES_KEY, devices);
	}

	@SuppressWarnings("unchecked")
	public static List<DeviceData> getNetworkDevices(Bundle resultData) {
		return (List<DeviceData>) resultData.getSerializable(DEVICES_KEY);
	}
}
