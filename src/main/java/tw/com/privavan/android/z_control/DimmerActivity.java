package tw.com.privavan.android.z_control;

import android.content.Context;

public class DimmerActivity extends BaseActivity {
	public static void start(Context context, int nodeID, int index, String name) {}
}
