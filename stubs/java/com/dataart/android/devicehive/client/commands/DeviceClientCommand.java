package com.dataart.android.devicehive.client.commands;
import android.os.Bundle;
import com.dataart.android.devicehive.network.NetworkCommand;
public abstract class DeviceClientCommand extends NetworkCommand {
	public static int getStatusCode(Bundle resultData) { return 0; }
	public static Throwable getThrowable(Bundle resultData) { return null; }
}
