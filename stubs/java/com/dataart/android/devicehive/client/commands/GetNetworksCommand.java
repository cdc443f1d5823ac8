/*
 * Stand-in for the DeviceHive Android client library: GET /network, the networks the user may see.
 */
package com.dataart.android.devicehive.client.commands;

import android.os.Bundle;

import com.dataart.android.devicehive.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GetNetworksCommand extends DeviceClientCommand {
	private static final String NETWORKS_KEY = GetNetworksCommand.class.getName() + ".NETWORKS";

	@Override
	protected String getRequestPath() {
		return "/network";
	}

	@Override
	protected void handleResponse(String response, Bundle resultData) throws Exception {
		JSONArray array = new JSONArray(response);
		ArrayList<Network> networks = new ArrayList<Network>();
		for (int i = 0; i < array.length(); i++) {
			networks.add(Network.fromJson(array.getJSONObject(i)));
		}
		resultData.putSerializable(NETWORKS_KEY, networks);
	}

	@SuppressWarnings("unchecked")
	public static List<Network> getNetworks(Bundle resultData) {
		return (List<Network>) resultData.getSerializable(NETWORKS_KEY);
	}
}
