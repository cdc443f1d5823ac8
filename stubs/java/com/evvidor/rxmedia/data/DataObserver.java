/*
 * Stand-in for the RxMedia SDK's callback interface: login outcomes and H.264 frames from the DVR.
 */
package com.evvidor.rxmedia.data;

public interface DataObserver {
	void viewUpdate(int nMediaDevType, int nViewMode);
	/** type 0: login outcome, data = an RxPlayInfo value. */
	void ViewInfoUpdate(int type, int data, int reserve, int dvrId, int channel);
	/** One H.264 access unit of a channel; nMediaDevType is the DVR id, nFrameType 1 = I frame. */
	void dataNativeToJava(byte[] byData, int nMediaDevType, int nChannelId, int nFrameType, int nFrameNumber);
}
