/*
 * Checks ZWaveDeviceListActivity, PowerSwitchListActivity and SceneListActivity against a
 * DeviceHiveServer; setUp also opens the dashboard, so the app holds the sample node table before
 * any list screen is built. Rows are read through each list's adapter, commands through
 * server.receivedCommands, and stored values through server.nodesJson. The gateway answers off the
 * main thread, so the helpers poll with AppTestSupport.waitUntil until a row, a command, a dialog
 * or the app's on counter reaches the expected state.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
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

/** The device list, the power switch list and the All Power Off scene against the gateway. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListsTest {
	private DeviceHiveServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.openDashboard(server);
	}

	@After
	public void tearDown() {
		AppTestSupport.stop(server);
	}

	/** The text of a row's view as the list's adapter draws it now. */
	private static String row(ListView list, int position, int viewId) {
		// A null convertView makes the adapter inflate a fresh row each call, so the text reflects
		// the adapter's current data rather than a reused view.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	/**
	 * Polls the row's status text, which is shown in textView3.
	 */
	private static void waitForRow(final ListView list, final int position, final String status) throws Exception {
		AppTestSupport.waitUntil(status, new Callable<Boolean>() {
			public Boolean call() {
				return row(list, position, R.id.textView3).equals(status);
			}
		});
	}

	/** Waits until the gateway receives cmd after the first sent commands. */
	private void waitForCommand(final int sent, final String cmd) throws Exception {
		// Only commands after the first sent are searched, so an identical command from before the
		// action cannot satisfy the wait; with sent at 5, the search starts at index 5.
		AppTestSupport.waitUntil(cmd, new Callable<Boolean>() {
			public Boolean call() {
				List<String> commands = server.receivedCommands();
				return commands.subList(sent, commands.size()).contains(cmd);
			}
		});
	}

	/**
	 * Polls until the progress dialog is no longer showing.
	 */
	private static void waitForClosed(final ProgressDialog dialog) throws Exception {
		AppTestSupport.waitUntil("the wait dialog to close", new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
	}

	@Test
	public void deviceListShowsEveryNodeTogglesSwitchesAndRunsItsMenu() throws Exception {
		ZWaveDeviceListActivity devices = Robolectric.buildActivity(ZWaveDeviceListActivity.class).setup().get();
		ListView list = (ListView) devices.findViewById(R.id.list);
		// One row per sample node.
		assertEquals(AppTestSupport.SAMPLE_NODES, list.getAdapter().getCount());
		assertEquals("Coffee maker", row(list, 2, R.id.textView1));
		assertEquals("[03] - Binary Switch, Power Switch Binary", row(list, 2, R.id.textView2));
		assertEquals("[Status = OFF]", row(list, 2, R.id.textView3));
		((HashMap<String, Object>) list.getAdapter().getItem(2)).put("subClass", 14);
		// Changing row 2's subClass to 14 in the adapter's map leaves its status text unchanged.
		assertEquals("[Status = OFF]", row(list, 2, R.id.textView3));
		// Row 10 shows a sensor reading with its unit instead of an ON/OFF status.
		assertEquals("[Temperature = 24.5°C]", row(list, 10, R.id.textView3));

		// Clicking row 2 toggles the switch: the row must show ON and the server must store
		// sw_status 255 for that node before the progress dialog closes.
		list.performItemClick(null, 2, 0);
		waitForRow(list, 2, "[Status = ON]");
		assertTrue(server.nodesJson().contains("\"Name\":\"Coffee maker\",\"Value\":[{\"sw_status\":255}]"));
		waitForClosed(devices.progressdialog);

		// Snapshot of the command count, so the waits below match only commands the menu items
		// send.
		int sent = server.receivedCommands().size();
		// Menu item 1 sends getALIST; item 7 shows the progress dialog until its work ends; item 8
		// opens it again, and its positive button sends exclusion STOP.
		devices.onOptionsItemSelected(new RoboMenuItem(1));
		waitForCommand(sent, "{\"Func\":\"getALIST\"}");
		devices.onOptionsItemSelected(new RoboMenuItem(7));
		assertTrue(devices.progressdialog.isShowing());
		waitForClosed(devices.progressdialog);
		devices.onOptionsItemSelected(new RoboMenuItem(8));
		devices.progressdialog.getButton(ProgressDialog.BUTTON_POSITIVE).performClick();
		waitForCommand(sent, "{\"Func\":\"exclusion\",\"CommandType\":\"STOP\"}");
	}

	@Test
	public void powerSwitchListTogglesAndRedrawsOnTheGatewaysReports() throws Exception {
		Activity switches = Robolectric.buildActivity(PowerSwitchListActivity.class).setup().get();
		ListView list = (ListView) switches.findViewById(R.id.list);
		// Two power switch rows; clicking row 0 must leave it showing OFF.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		waitForRow(list, 0, "[Status = OFF]");
		// With the last argument true the list redraws row 1 without a click.
		server.changeNode(3, 1, "sw_status", 255, true);
		waitForRow(list, 1, "[Status = ON]");
		// A report passed straight to ZWave.updateNodeValue updates both status and name of row 1
		// at once, since the assertions follow without waiting.
		ZWave.updateNodeValue("{\"nodeID\":3,\"Index\":1,\"Value\":[{\"sw_status\":0}],\"Name\":\"Kettle\"}");
		assertEquals("[Status = OFF]", row(list, 1, R.id.textView3));
		assertEquals("Kettle", row(list, 1, R.id.textView1));
	}

	@Test
	public void allPowerOffSwitchesOffEveryLightAndSwitch() throws Exception {
		Activity scenes = Robolectric.buildActivity(SceneListActivity.class).setup().get();
		((ListView) scenes.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// The first run of the scene brings the counter to 0 and stores sw_status 0 for the lamp
		// and dimmer and all three colour channels at 0 for the LED.
		waitForOnCount(0);
		String nodes = server.nodesJson();
		assertTrue(nodes.contains("\"Name\":\"Desk lamp\",\"Value\":[{\"sw_status\":0}]"));
		assertTrue(nodes.contains("\"Name\":\"Hall dimmer\",\"Value\":[{\"sw_status\":0}]"));
		assertTrue(nodes.contains("\"Name\":\"Colour LED\",\"Value\":[{\"Red\":0,\"Green\":0,\"Blue\":0}]"));

		// Switching node 3 on raises the counter to 1, and a second run of the scene brings it
		// back to 0, so the scene works more than once.
		server.changeNode(3, 1, "sw_status", 255, true);
		waitForOnCount(1);
		((ListView) scenes.findViewById(R.id.list)).performItemClick(null, 0, 0);
		waitForOnCount(0);
	}

	/**
	 * Polls the counter held by the app object that BaseActivity shares.
	 */
	private static void waitForOnCount(final int count) throws Exception {
		AppTestSupport.waitUntil(count + " powered on", new Callable<Boolean>() {
			public Boolean call() {
				return BaseActivity.app.allListOnCounter == count;
			}
		});
	}
}
