package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.sdk.ZWave;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private DeviceHiveServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		AppTestSupport.storeCredentials(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String text(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void savedCredentialsLeadToTheDashboardWithTheGatewaysNodes() throws Exception {
		final Activity login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		AppTestSupport.waitUntil("MainActivity", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(login).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		AppTestSupport.waitUntil("node list", new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.aList.size() == 19;
			}
		});
		assertEquals("750 Watts in USE", text(main, R.id.btPowerMonitor));
		assertEquals("3 Powered ON", text(main, R.id.btDevice));
		assertEquals("1/2", text(main, R.id.btSwitch));
		assertEquals("24.5°C", text(main, R.id.btTemperature));
		assertEquals("55%", text(main, R.id.btHumidity));
		assertEquals("320lux", text(main, R.id.btLuminance));
	}
}
