package com.evvidor.rxmedia.data;
public interface DataObserver {
	void viewUpdate(int nMediaDevType, int nViewMode);
	void ViewInfoUpdate(int type, int data, int reserve, int dvrId, int channel);
	void dataNativeToJava(byte[] byData, int nMediaDevType, int nChannelId, int nFrameType, int nFrameNumber);
}
