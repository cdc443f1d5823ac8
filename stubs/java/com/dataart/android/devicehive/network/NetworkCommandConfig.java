/*
 * Stand-in for the DeviceHive Android client library: where and as whom network commands call the server,
 * and which receiver gets their results.
 */
package com.dataart.android.devicehive.network;

public class NetworkCommandConfig {
	final String baseUrl;
	final DeviceHiveResultReceiver resultReceiver;
	final boolean isDebugLoggingEnabled;
	String username;
	String password;

	public NetworkCommandConfig(String baseUrl, DeviceHiveResultReceiver receiver, boolean isDebugLoggingEnabled) {
		this.baseUrl = baseUrl;
		this.resultReceiver = receiver;
		this.isDebugLoggingEnabled = isDebugLoggingEnabled;
	}

	public void setBasicAuthorisation(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
