package com.dataart.android.devicehive;
public class DeviceData {
	public String getId() { return null; }
	public String getName() { return null; }
	public DeviceClass getDeviceClass() { return null; }
	public static class DeviceClass { public int getId() { return 0; } }
}
