/*
 * Stand-in for the DeviceHive Android client library: the base of the commands a client runs, and the readers
 * of a failed command's result data.
 */
package com.dataart.android.devicehive.client.commands;

import android.os.Bundle;

import com.dataart.android.devicehive.network.NetworkCommand;

public abstract class DeviceClientCommand extends NetworkCommand {
	/** The HTTP status of a MSG_STATUS_FAILURE result. */
	public static int getStatusCode(Bundle resultData) {
		return resultData.getInt(EXTRA_STATUS_CODE);
	}

	/** The exception of a MSG_EXCEPTION result. */
	public static Throwable getThrowable(Bundle resultData) {
		return (Throwable) resultData.getSerializable(EXTRA_THROWABLE);
	}
}
