package com.evvidor.rxmedia.api;
import com.evvidor.rxmedia.data.DataObserver;
public class JniRxMedia {
	public void init() {}
	public void setDataUpdater(DataObserver observer) {}
	public int loginDevice(String address, String port, String user, String password, String reserved, int type) { return 0; }
	public int getDvrId(String address) { return -1; }
	public int getChannelNum(int dvrId) { return 0; }
	public void liveStart(int dvrId, int channel) {}
	public void liveStop(int dvrId, int channel) {}
	public void liveMute(int dvrId, int channel, int mute) {}
	public void logoutDevice(int dvrId) {}
}
