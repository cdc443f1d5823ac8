package com.dataart.android.devicehive.network;
import android.os.Bundle;
public class DeviceHiveResultReceiver {
	public interface ResultListener { void onReceiveResult(int resultCode, int tagId, Bundle resultData); }
	public static int getIdForTag(String tag) { return tag.hashCode(); }
	public void setResultListener(ResultListener listener, boolean dispatch) {}
	public void detachResultListener() {}
}
