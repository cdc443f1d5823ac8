package com.evvidor.jarkview;

import android.app.Activity;
import android.graphics.Bitmap;

public class Main {
	public interface IMainNotification {
		void notifyConnection(int state, int err);
		void notifyVideo(Bitmap bitmap);
	}
	public void enter(Activity activity) {}
	public void exit(Activity activity) {}
	public void deviceAlloc(IMainNotification notifyTo, String ip, String user, String password, String port) {}
	public void deviceConnect() {}
	public void deviceLiveStart(int channel) {}
	public void deviceLiveStop(int channel) {}
	public void deviceDisconnect() {}
	public void deviceUnalloc() {}
}
