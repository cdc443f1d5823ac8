package com.dataart.android.devicehive.client.commands;
public class GetDeviceClassEquipmentCommand extends DeviceClientCommand {
	public GetDeviceClassEquipmentCommand(int deviceClassId) {}

}
