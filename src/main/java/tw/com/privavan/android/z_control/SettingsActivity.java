package tw.com.privavan.android.z_control;

import android.content.Context;

public class SettingsActivity extends BaseActivity {

}
