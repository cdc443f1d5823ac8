package com.dataart.android.devicehive.network;
import android.content.Context;
public abstract class NetworkCommand {
	public void start(Context context, NetworkCommandConfig config) {}
}
