/*
 * Drives MainActivity under Robolectric against a DeviceHiveServer that setUp starts fresh for
 * each test and tearDown stops. Most tests begin with AppTestSupport.openDashboard, change node
 * values on the server or click buttons and menu items, then poll labels or dialogs with
 * AppTestSupport.waitUntil, because the gateway's replies arrive off the main thread. The last two
 * tests store credentials, make the server fail one path once, and check the error dialog that
 * LoginQRCodeActivity or MainActivity shows. One test points the app at a socket that closes every
 * connection, to show a failed request is repeated only after the main looper's clock advances.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;

/** Sign-in with saved credentials, the dashboard's labels, its query buttons and quit; server errors and a failed equipment request. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * A new server per test, so node values changed by one test never reach the next.
	 */
	private DeviceHiveServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		AppTestSupport.stop(server);
	}

	/**
	 * Every label read here is a Button's text; an id whose view is not a Button makes the cast
	 * throw ClassCastException.
	 */
	private static String text(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Polls until the label equals expected exactly; expected also serves as the description
	 * waitUntil reports.
	 */
	private void waitForLabel(final Activity activity, final int id, final String expected) throws Exception {
		AppTestSupport.waitUntil(expected, new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, id).equals(expected);
			}
		});
	}

	@Test
	public void savedCredentialsOpenTheDashboardWithTheGatewaysCountsAndRefreshReloads() throws Exception {
		// These labels are asserted at once, with no wait, so openDashboard must already have
		// loaded the sample node values when it returns.
		MainActivity main = AppTestSupport.openDashboard(server);
		assertEquals("750 Watts in USE", text(main, R.id.btPowerMonitor));
		assertEquals("3 Powered ON", text(main, R.id.btDevice));
		assertEquals("0 UnLocked", text(main, R.id.btLock));
		// The list labels read as powered-on count over node count, as the switch label shows
		// below: 1/2 becomes 2/2 once node 3 is switched on.
		assertEquals("1/1", text(main, R.id.btDimmer));
		assertEquals("1/2", text(main, R.id.btSwitch));
		assertEquals("1/1", text(main, R.id.btColorLED));
		assertEquals("24.5°C", text(main, R.id.btTemperature));
		assertEquals("55%", text(main, R.id.btHumidity));
		assertEquals("320lux", text(main, R.id.btLuminance));

		// Node 3 is switched on only in the server's table; menu item 12 makes the dashboard fetch
		// the values again, which moves the switch label from 1/2 to 2/2.
		server.changeNode(3, 1, "sw_status", 255, false);
		main.onOptionsItemSelected(new RoboMenuItem(12));
		waitForLabel(main, R.id.btSwitch, "2/2");
	}

	@Test
	public void queryButtonsAskTheGatewayAndBackAsksBeforeQuitting() throws Exception {
		MainActivity main = AppTestSupport.openDashboard(server);
		// The server's values change before any click, so each label below can only change through
		// the query its button sends.
		server.changeNode(2, 2, "kWh", 1.5, false);
		server.changeNode(9, 1, "Celsius", 21, false);
		server.changeNode(9, 2, "Lux", 20, false);
		server.changeNode(9, 3, "Percentage", 60, false);
		for (int id : new int[] { R.id.btPowerMonitor, R.id.btTemperature, R.id.btLuminance, R.id.btHumidity }) {
			main.findViewById(id).performClick();
		}
		waitForLabel(main, R.id.btPowerMonitor, "1750 Watts in USE");
		waitForLabel(main, R.id.btTemperature, "21.0°C");
		waitForLabel(main, R.id.btLuminance, "20lux");
		waitForLabel(main, R.id.btHumidity, "60%");
		// subList(1, 6) skips the first recorded command and takes the next five: the power button
		// asks two nodes (2 and 3, index 2), then the three buttons ask node 9 at indexes 1, 2 and
		// 3 in click order.
		assertEquals("[{\"Func\":\"getNodeValue\",\"nodeID\":2,\"Index\":2}, {\"Func\":\"getNodeValue\",\"nodeID\":3,\"Index\":2}, "
				+ "{\"Func\":\"getNodeValue\",\"nodeID\":9,\"Index\":1}, {\"Func\":\"getNodeValue\",\"nodeID\":9,\"Index\":2}, "
				+ "{\"Func\":\"getNodeValue\",\"nodeID\":9,\"Index\":3}]",
				server.receivedCommands().subList(1, 6).toString());

		// Back opens a confirmation dialog instead of finishing; only its title and positive
		// button text are checked.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.confirm_exit), shadowOf(quit).getTitle().toString());
		assertEquals(main.getString(R.string.exit), quit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void otherButtonsOpenTheirScreens() throws Exception {
		// The two arrays pair each button with the screen it must start, so they must stay
		// aligned; building each screen with setup runs its lifecycle, so a crash while opening it
		// fails the test.
		MainActivity main = AppTestSupport.openDashboard(server);
		int[] buttons = { R.id.btScenes, R.id.btLock, R.id.btTV, R.id.btSwitch, R.id.btMotion };
		Class<?>[] screens = { SceneListActivity.class, SecurityListActivity.class, EvvidorActivity.class,
				PowerSwitchListActivity.class, MotionSensorListActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
		}
	}

	/** Waits for the dialog the activity shows. */
	private static AlertDialog dialog() throws Exception {
		// The dialog appears after an asynchronous reply, so this polls; it returns the latest
		// dialog, which may be one shown earlier in the same test.
		AppTestSupport.waitUntil("a dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}


	@Test
	public void aFailedEquipmentRequestIsSentAgainAfterAPause() throws Exception {
		MainActivity main = AppTestSupport.openDashboard(server);
		// Port 0 lets the system pick a free loopback port; the acceptor closes each connection as
		// soon as it is accepted and counts it, so every request to this address fails.
		final ServerSocket closing = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		final AtomicInteger requests = new AtomicInteger();
		Thread acceptor = new Thread() {
			public void run() {
				try {
					while (true) {
						closing.accept().close();
						requests.incrementAndGet();
					}
				} catch (IOException e) {
				}
			}
		};
		// A daemon thread cannot keep the JVM alive; its loop ends when closing.close() makes
		// accept throw.
		acceptor.setDaemon(true);
		acceptor.start();
		// Redirects the app to the closing socket before the reload, so the next equipment request
		// fails.
		new ZControlPreferences(main).setServerUrlSync("http://127.0.0.1:" + closing.getLocalPort() + "/api");
		main.onOptionsItemSelected(new RoboMenuItem(12));
		// After one second the failed request count is taken; another second of running only the
		// tasks already due must add no request, so the retry waits on the looper's clock.
		idle(1000);
		int failed = requests.get();
		idle(1000);
		assertEquals(failed, requests.get());
		// Advancing the main looper by five seconds of its own clock releases the delayed retry,
		// which the poll then sees as a count above failed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		AppTestSupport.waitUntil("the second request", new Callable<Boolean>() {
			public Boolean call() {
				return requests.get() > failed;
			}
		});
		closing.close();
	}

	/** Runs the main looper for the given real time. */
	private static void idle(long millis) throws Exception {
		// Runs the tasks that are due now every 20 ms without moving the looper's clock, so work
		// posted with a delay stays pending.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void networksNotFoundOffersTheSettings() throws Exception {
		// Stored credentials make the login screen request the networks at once; a 404 there
		// yields the connection error with an Edit settings button.
		AppTestSupport.storeCredentials(server);
		server.failNext("/network", 404);
		Robolectric.buildActivity(LoginQRCodeActivity.class).setup();
		AlertDialog dialog = dialog();
		assertEquals("Failed to connect to the server.", shadowOf(dialog).getMessage().toString());
		assertEquals("Edit settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void otherServerStatusIsShown() throws Exception {
		AppTestSupport.storeCredentials(server);
		// The failure is set on "/network/", so sign-in passes and the dashboard built from the
		// intent the login screen started gets the 500, shown with its status code.
		server.failNext("/network/", 500);
		Activity login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		Robolectric.buildActivity(MainActivity.class, AppTestSupport.nextStarted(login)).setup();
		assertEquals("Server returned status code: 500", shadowOf(dialog()).getMessage().toString());
	}
}
