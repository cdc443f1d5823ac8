/*
 * Shows the TV remote layout and adds no behaviour beyond setting its content view.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.os.Bundle;

public class TVRemoteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_remote);
	}
	



}
