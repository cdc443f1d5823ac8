/*
 * Stand-in for the DeviceHive Android client library: POST /device/{id}/command, a command for the device.
 */
package com.dataart.android.devicehive.client.commands;

import com.dataart.android.devicehive.Command;

public class SendDeviceCommandCommand extends DeviceClientCommand {
	private final String deviceId;
	private final Command command;

	public SendDeviceCommandCommand(String deviceId, Command command) {
		this.deviceId = deviceId;
		this.command = command;
	}

	@Override
	protected String getRequestMethod() {
		return "POST";
	}

	@Override
	protected String getRequestPath() {
		return "/device/" + deviceId + "/command";
	}

	@Override
	protected String toJson() throws Exception {
		return command.toJson();
	}
}
