/*
 * Stand-in for the DeviceHive Android client library: GET /device/{id}/notification/poll?timestamp=..., the
 * device's notifications after the timestamp (UTC, yyyy-MM-dd'T'HH:mm:ss.SSS); the server waits a while for some.
 */
package com.dataart.android.devicehive.client.commands;

import android.os.Bundle;

import com.dataart.android.devicehive.Notification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PollDeviceNotificationsCommand extends DeviceClientCommand {
	private static final String NOTIFICATIONS_KEY = PollDeviceNotificationsCommand.class.getName() + ".NOTIFICATIONS";
	private final String deviceId;
	private final String timestamp;

	public PollDeviceNotificationsCommand(String deviceId, String timestamp) {
		this.deviceId = deviceId;
		this.timestamp = timestamp;
	}

	@Override
	protected String getRequestPath() {
		return "/device/" + deviceId + "/notification/poll" + (timestamp == null ? "" : "?timestamp=" + timestamp);
	}

	@Override
	protected void handleResponse(String response, Bundle resultData) throws Exception {
		JSONArray array = new JSONArray(response);
		ArrayList<Notification> notifications = new ArrayList<Notification>();
		for (int i = 0; i < array.length(); i++) {
			notifications.add(new Notification(array.getJSONObject(i)));
		}
		resultData.putSerializable(NOTIFICATIONS_KEY, notifications);
	}

	@SuppressWarnings("unchecked")
	public static List<Notification> getNotifications(Bundle resultData) {
		return (List<Notification>) resultData.getSerializable(NOTIFICATIONS_KEY);
	}
}
