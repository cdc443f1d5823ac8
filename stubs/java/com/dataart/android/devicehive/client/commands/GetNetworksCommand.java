package com.dataart.android.devicehive.client.commands;
public class GetNetworksCommand extends DeviceClientCommand {
	public GetNetworksCommand() {}
	public static java.util.List<com.dataart.android.devicehive.Network> getNetworks(android.os.Bundle resultData) { return null; }
}
