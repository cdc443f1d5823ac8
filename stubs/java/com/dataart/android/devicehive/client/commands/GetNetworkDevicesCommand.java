package com.dataart.android.devicehive.client.commands;
public class GetNetworkDevicesCommand extends DeviceClientCommand {
	public GetNetworkDevicesCommand(int networkId) {}
	public static java.util.List<com.dataart.android.devicehive.DeviceData> getNetworkDevices(android.os.Bundle resultData) { return null; }
}
