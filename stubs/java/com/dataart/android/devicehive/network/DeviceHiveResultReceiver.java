/*
 * Stand-in for the DeviceHive Android client library: hands the results of network commands to its listener
 * on the main thread. Results that come while no listener is attached wait for the next one.
 */
package com.dataart.android.devicehive.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DeviceHiveResultReceiver {
	public static final int MSG_COMPLETE_REQUEST = 18;
	public static final int MSG_STATUS_FAILURE = 19;
	public static final int MSG_EXCEPTION = 268435455;

	public interface ResultListener {
		void onReceiveResult(int resultCode, int tagId, Bundle resultData);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Object[]> pending = new ArrayList<Object[]>();
	private ResultListener listener;

	public static int getIdForTag(String tag) {
		return tag.hashCode();
	}

	/** Attaches the listener; with dispatch the results kept while detached reach it now. */
	public void setResultListener(ResultListener listener, boolean dispatch) {
		this.listener = listener;
		if (dispatch) {
			for (Object[] result : pending) {
				listener.onReceiveResult((Integer) result[0], (Integer) result[1], (Bundle) result[2]);
			}
		}
		pending.clear();
	}

	public void detachResultListener() {
		listener = null;
	}

	/** Called on any thread; the listener gets the result on the main thread. */
	void send(final int resultCode, final int tagId, final Bundle resultData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onReceiveResult(resultCode, tagId, resultData);
				} else {
					pending.add(new Object[] { resultCode, tagId, resultData });
				}
			}
		});
	}
}
