package com.dataart.android.devicehive.client.commands;
public class GetDeviceCommand extends DeviceClientCommand {
	public GetDeviceCommand(String deviceId) {}

}
