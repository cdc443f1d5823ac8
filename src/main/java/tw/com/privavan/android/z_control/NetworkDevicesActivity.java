package tw.com.privavan.android.z_control;

import android.content.Context;

public class NetworkDevicesActivity extends BaseActivity {
	public static void start(Context context, com.dataart.android.devicehive.Network network) {}
}
