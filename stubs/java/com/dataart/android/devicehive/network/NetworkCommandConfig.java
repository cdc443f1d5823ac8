package com.dataart.android.devicehive.network;
public class NetworkCommandConfig {
	public NetworkCommandConfig(String baseUrl, DeviceHiveResultReceiver receiver, boolean isDebugLoggingEnabled) {}
	public void setBasicAuthorisation(String username, String password) {}
}
