package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.sdk.ZWave;

/** The timer broadcasts and the alarm dialogs on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
	private DeviceHiveServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		main = AppTestSupport.openDashboard(server);
	}

	@After
	public void tearDown() {
		AppTestSupport.stop(server);
	}

	/** Sends the broadcast and returns the message of the latest dialog. */
	private String broadcast(Intent intent) throws Exception {
		main.sendBroadcast(intent);
		// Runs the main looper so the receiver and any dialog it opens have finished before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the latest dialog ever shown, not one opened by this broadcast, or null when
		// none has been shown.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void waitForNode(final int nodeID, final String tag, final int value) throws Exception {
		AppTestSupport.waitUntil(tag + "=" + value, new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.getDeviceData(nodeID, 1, tag) == value;
			}
		});
	}

	@Test
	public void sirensRingOnceAndNotificationsWarn() throws Exception {
		broadcast(new Intent("TimerService.RingSiren.Door").putExtra("RingSiren", true));
		// The door siren broadcast switches node 4 to 255.
		waitForNode(4, "sw_status", 255);
		server.changeNode(4, 1, "sw_status", 0, true);
		waitForNode(4, "sw_status", 0);
		broadcast(new Intent("TimerService.RingSiren.PIR").putExtra("RingSiren", true));
		waitForNode(4, "sw_status", 255);
		// Sent while the siren is already at 255; the command count below shows it sends no new
		// command.
		broadcast(new Intent("TimerService.RingSiren.PIR").putExtra("RingSiren", true));
		main.onOptionsItemSelected(new RoboMenuItem(12));
		// Four commands in total: the two rings at positions 1 and 2, then the getALIST that menu
		// item 12 triggers. Entry 0 is not checked here.
		AppTestSupport.waitUntil("the refresh", new Callable<Boolean>() {
			public Boolean call() {
				return server.receivedCommands().size() == 4;
			}
		});
		String ring = "{\"Func\":\"setNodeValue\",\"nodeID\":4,\"Index\":1,\"CommandValue\":\"255\"}";
		assertEquals(ring, server.receivedCommands().get(1));
		assertEquals(ring, server.receivedCommands().get(2));
		assertEquals("{\"Func\":\"getALIST\"}", server.receivedCommands().get(3));

		assertEquals("PIR is triggered", broadcast(new Intent("TimerService.Notify.PIR").putExtra("Notify", true)));
		// 44 opens no dialog, so the latest is still the PIR one.
		assertEquals("PIR is triggered", broadcast(new Intent("TimerService").putExtra("Temperature", 44)));
		// 45 is the first value in these cases that shows the temperature warning.
		assertEquals("The temperature is too high.", broadcast(new Intent("TimerService").putExtra("Temperature", 45)));
	}

	@Test
	public void alarmReportsShowTheirDialogs() throws Exception {
		// Each case gives a node, a value tag, the value to set and the expected dialog message.
		// For example, node 11's level at 17 reports tamper, and at 255 a low battery.
		String[][] cases = { { "11", "level", "17", "Node11, Tamper is opened." }, { "11", "level", "255", "Node11, Low battery." },
				{ "12", "sensor_state", "255", "Node12, Smork Alarm." } };
		for (String[] c : cases) {
			int nodeID = Integer.parseInt(c[0]);
			server.changeNode(nodeID, 1, c[1], Integer.parseInt(c[2]), true);
			// Waits until the app holds the new value, since AlarmAction builds its message from
			// the stored data.
			waitForNode(nodeID, c[1], Integer.parseInt(c[2]));
			main.AlarmAction("{\"nodeID\":" + nodeID + ",\"Index\":1}");
			assertEquals(c[3], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}
}
