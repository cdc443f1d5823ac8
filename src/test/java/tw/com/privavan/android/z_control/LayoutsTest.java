package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
	@Test
	public void everyLayoutOfTheExistingScreensInflates() {
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
				android.R.style.Theme_Holo_Light));
		int[] layouts = { R.layout.activity_main, R.layout.login_qr, R.layout.main, R.layout.listrow,
				R.layout.listrow2, R.layout.menu_progress, R.layout.activity_thermostat, R.layout.nwtui,
				R.layout.tv_remote };
		for (int id : layouts) {
			assertNotNull(inflater.inflate(id, null));
		}
	}
}
