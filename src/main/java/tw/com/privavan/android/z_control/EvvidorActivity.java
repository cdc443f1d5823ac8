package tw.com.privavan.android.z_control;

import android.content.Context;

public class EvvidorActivity extends BaseActivity {
	public static void start(Context context) {}
}
