/*
 * Stand-in for the DeviceHive Android client library: GET /device/{id}/equipment, the state of a device's
 * equipment. The caller only waits for it to complete.
 */
package com.dataart.android.devicehive.client.commands;

public class GetDeviceEquipmentStateCommand extends DeviceClientCommand {
	private final String deviceId;

	public GetDeviceEquipmentStateCommand(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	protected String getRequestPath() {
		return "/device/" + deviceId + "/equipment";
	}
}
