/*
 * Keeps at most one DVR device, for the activity that last called enter. deviceAlloc first
 * releases any earlier device, then builds, configures and takes a reference on a new one.
 * Connect, live start and stop, disconnect and unalloc then act on that device, and do nothing
 * while none is allocated. mLive records the channels started, so release can stop each of them
 * before disconnecting. Every public method is synchronized on this object, and release runs only
 * inside them.
 */
package com.evvidor.jarkview;

import android.app.Activity;
import android.graphics.Bitmap;

import com.evvidor.device.ProtocolRxMedia;
import com.evvidor.device.ProtocolUnknown;
import com.evvidor.util.SimpleFunctions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Front of the DVR viewer for one activity: one allocated device at a time, whose connection
 * states (3 connected, -1 failed, -5 bad user or password) and decoded pictures go to the
 * IMainNotification given to deviceAlloc.
 */
public class Main {
	final String TAG_DEBUG = "[jarKView][Main]";
	
	public interface IMainNotification {
		void notifyConnection(int state, int err);
		void notifyVideo(Bitmap bitmap);
	}
	
	Activity mActivity = null;
	ProtocolUnknown mDevice = null;
	/**
	 * Channels started through deviceLiveStart and not yet stopped; emptied whenever the device is
	 * freed.
	 */
	final Set<Integer> mLive = new HashSet<Integer>();
	
	public synchronized void enter(Activity activity) {
		mActivity = activity;
	}
	
	public synchronized void exit(Activity activity) {
		// An older activity's exit that comes after a newer activity's enter finds a different
		// activity here, so it leaves the newer activity's device running.
		if (mActivity == activity) {
			release();
			mActivity = null;
		}
	}
	
	/** Stops the live channels still running, disconnects and frees the device. */
	private void release() {
		// Iterates over a copy because deviceLiveStop removes the channel from mLive while the
		// loop is still running.
		for (int n : new ArrayList<Integer>(mLive))
			deviceLiveStop(n);
		deviceDisconnect();
		deviceUnalloc();
	}
	
	public synchronized void deviceAlloc(IMainNotification notifyTo, String ip, String user, String password, String port) {
		release();
		mDevice = new ProtocolRxMedia();
		mDevice.setAddress(ip);
		mDevice.setUser(user);
		mDevice.setPassword(password);
		try {
			// A port that does not parse is only logged, so the new device keeps whatever port it
			// was created with. A null port throws from trim.
			mDevice.setPort(Integer.parseInt(port.trim()));
		} catch (NumberFormatException e) {
			SimpleFunctions.debugOut(TAG_DEBUG, "bad port " + port);
		}
		mDevice.mNotifyTo = notifyTo;
		// The reference taken here is the one that deviceUnalloc gives back.
		mDevice.referenceCountIncrease();
	}
	
	public synchronized void deviceConnect() {
		if (mDevice != null)
			mDevice.connect();
	}
	
	public synchronized void deviceLiveStart(int channel) {
		if (mDevice != null) {
			mDevice.liveStart(channel);
			// A channel is recorded only when a device exists to start it on.
			mLive.add(channel);
		}
	}
	
	public synchronized void deviceLiveStop(int channel) {
		if (mDevice != null)
			mDevice.liveStop(channel);
		// Removed even when no device exists, so mLive never keeps a channel that has no device
		// behind it.
		mLive.remove(channel);
	}
	
	public synchronized void deviceDisconnect() {
		if (mDevice != null)
			mDevice.disconnect();
	}
	
	/** Frees the device; it notifies nobody afterwards. */
	public synchronized void deviceUnalloc() {
		if (mDevice != null && mDevice.referenceCountDecrease() == 0)
			mDevice.mNotifyTo = null;
		mDevice = null;
		mLive.clear();
	}
}
