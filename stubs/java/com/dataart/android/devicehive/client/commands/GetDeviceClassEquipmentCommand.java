/*
 * Stand-in for the DeviceHive Android client library: GET /device/class/{id}, a device class with its
 * equipment. The caller only waits for it to complete.
 */
package com.dataart.android.devicehive.client.commands;

public class GetDeviceClassEquipmentCommand extends DeviceClientCommand {
	private final int deviceClassId;

	public GetDeviceClassEquipmentCommand(int deviceClassId) {
		this.deviceClassId = deviceClassId;
	}

	@Override
	protected String getRequestPath() {
		return "/device/class/" + deviceClassId;
	}
}
