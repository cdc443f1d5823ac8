package com.dataart.android.devicehive.client.commands;
public class GetDeviceEquipmentStateCommand extends DeviceClientCommand {
	public GetDeviceEquipmentStateCommand(String deviceId) {}

}
