/*
 * Stand-in for the DeviceHive Android client library: GET /device/{id}. The app only uses its tag.
 */
package com.dataart.android.devicehive.client.commands;

public class GetDeviceCommand extends DeviceClientCommand {
	private final String deviceId;

	public GetDeviceCommand(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	protected String getRequestPath() {
		return "/device/" + deviceId;
	}
}
