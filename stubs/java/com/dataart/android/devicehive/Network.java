package com.dataart.android.devicehive;
public class Network {
	public int getId() { return 0; }
	public String getName() { return null; }
}
