/*
 * Stand-in for the DeviceHive Android client library: where and as whom network commands call the server,
 * and which receiver gets their results.
 */
package com.dataart.android.devicehive.network;

public class NetworkCommandConfig {
	final String baseUrl;
	final DeviceHiveResultReceiver resultReceiver;
	String username;
	String password;

	/** isDebugLoggingEnabled is not kept: the app always passes false, and this stand-in logs nothing. */
	public NetworkCommandConfig(String baseUrl, DeviceHiveResultReceiver receiver, boolean isDebugLoggingEnabled) {
		this.baseUrl = baseUrl;
		this.resultReceiver = receiver;
	}

	public void setBasicAuthorisation(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
