/*
 * Declares the connection, per-channel live view and reference-count operations for a device
 * protocol.
 */
package com.evvidor.device;

public interface IDeviceProtocol {
	int connect(); 
	int disconnect();
	int getNumberOfChannel();
	int liveStart(int nChannelIndex);
	void liveStop(int nChannelIndex);
	
	int referenceCountIncrease();
	int referenceCountDecrease();
}
