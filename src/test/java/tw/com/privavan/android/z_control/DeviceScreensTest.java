/*
 * Opens the screens reached from the dashboard and the device list, then checks that each control
 * sends the expected command or stores the expected node value. Before each test openDashboard
 * starts a DeviceHiveServer and builds MainActivity with the sample node table; open clicks a
 * dashboard button and next builds the activity that click started, asserting its class. Results
 * are read from ZWave's static node data or the server's received commands, polled with
 * AppTestSupport.waitUntil because replies arrive off the main thread.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dataart.android.devicehive.Notification;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.sdk.ZControlApplication;
import tw.com.privavan.android.z_control.sdk.ZWave;

/** The screens behind the dashboard and the device list, on the sample node table. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
	/**
	 * The Robolectric application, which holds the gateway list and current gateway that the
	 * gateway test changes.
	 */
	private final ZControlApplication app = (ZControlApplication) RuntimeEnvironment.getApplication();
	private DeviceHiveServer server;
	private MainActivity dashboard;

	@Before
	public void openDashboard() throws Exception {
		server = AppTestSupport.startServer();
		dashboard = AppTestSupport.openDashboard(server);
	}

	@After
	public void stopServer() {
		AppTestSupport.stop(server);
	}

	@Test
	public void dimmerListSetsTheLevel() throws Exception {
		// Row 0 of the dimmer list opens DimmerActivity, whose seek bar starts at 40; setProgress
		// alone sends nothing, so the stop-tracking callback is called by hand and node 5's level
		// becomes 70.
		DimmerListActivity dimmers = open(R.id.btDimmer, DimmerListActivity.class);
		((ListView) dimmers.findViewById(R.id.list)).performItemClick(null, 0, 0);
		SeekBar level = (SeekBar) next(dimmers, DimmerActivity.class).findViewById(R.id.seekBar2);
		assertEquals(40, level.getProgress());
		level.setProgress(70);
		shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
		waitForValue(5, 1, "sw_status", 70);
	}

	@Test
	public void colorLEDListSetsTheColour() throws Exception {
		ColorLEDListActivity leds = open(R.id.btColorLED, ColorLEDListActivity.class);
		((ListView) leds.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// Green and Blue are read without waiting, so they must be stored together with Red, which
		// is the value polled.
		ColorPickerActivity picker = next(leds, ColorPickerActivity.class);
		((ColorPicker) picker.findViewById(R.id.picker)).setColor(Color.rgb(200, 40, 10));
		picker.findViewById(R.id.btChangeColor).performClick();
		waitForValue(6, 1, "Red", 200);
		assertEquals(40, ZWave.getDeviceData(6, 1, "Green"));
		assertEquals(10, ZWave.getDeviceData(6, 1, "Blue"));
	}

	@Test
	public void acButtonOpensTheThermostatNode() throws Exception {
		// The AC button opens ThermostatActivity for node 10; power is pressed first when the
		// temperature view is hidden, so the test works whichever power state the screen starts
		// in.
		dashboard.findViewById(R.id.btAC).performClick();
		ThermostatActivity ac = next(dashboard, ThermostatActivity.class);
		assertEquals(10, ac.getIntent().getIntExtra("nodeID", 0));
		if (!ac.findViewById(R.id.tvTemperature).isShown()) {
			ac.findViewById(R.id.btPower).performClick();
		}
		ac.findViewById(R.id.btMode).performClick();
		// The mode press must leave node 10's mode at a nonzero value.
		AppTestSupport.waitUntil("a mode", new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.getDeviceData(10, 1, "mode") != 0;
			}
		});
	}

	@Test
	public void associationsAreAddedAndRemoved() throws Exception {
		ZWaveDeviceListActivity devices = open(R.id.btDevice, ZWaveDeviceListActivity.class);
		ListView list = (ListView) devices.findViewById(R.id.list);
		// Long-clicking row 0 and choosing the dialog's first item opens AssociationActivity; the
		// commands name node 2, so row 0 is node 2.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AssociationActivity association = next(devices, AssociationActivity.class);
		((EditText) association.findViewById(R.id.etGroup)).setText("1");
		((EditText) association.findViewById(R.id.etNodeID)).setText("3 4");
		association.findViewById(R.id.btAdd).performClick();
		association.findViewById(R.id.btDelete).performClick();
		// One template serves both commands, filled with add or remove; the wait uses contains, so
		// their order is not checked.
		final String command = "{\"Func\":\"association\",\"nodeID\":2,\"Group\":1,\"CommandType\":\"%s\",\"CommandValue\":\"3 4\"}";
		AppTestSupport.waitUntil("both association commands", new Callable<Boolean>() {
			public Boolean call() {
				return server.receivedCommands().contains(String.format(command, "add"))
						&& server.receivedCommands().contains(String.format(command, "remove"));
			}
		});
	}

	@Test
	public void choosingAGatewayReloadsItsNodes() throws Exception {
		// Row 0 shows the sample gateway code; the node list and current gateway are cleared first
		// so that only the click can set the gateway and reload all sample nodes.
		NetworkDevicesActivity gateways = open(R.id.btGateWay, NetworkDevicesActivity.class);
		ListView list = (ListView) gateways.findViewById(R.id.networks_listView);
		assertEquals(AppTestSupport.GATEWAY_CODE, list.getItemAtPosition(0));
		ZWave.aList.clear();
		app.setCurrentGateWay(null);
		list.performItemClick(null, 0, 0);
		assertSame(app.getGateWayList().get(0), app.getCurrentGateWay());
		waitForNodeList();
	}

	@Test
	public void nwtShowsWhatItSendsAndTheModulesAnswer() throws Exception {
		ZWaveDeviceListActivity devices = open(R.id.btDevice, ZWaveDeviceListActivity.class);
		ListView list = (ListView) devices.findViewById(R.id.list);
		// Every row whose Class value has hashCode 85 is clicked; the next started activity must
		// be NWTActivity.
		for (int i = 0; i < ZWave.aList.size(); i++) {
			if (ZWave.aList.get(i).get("Class").hashCode() == 85) {
				list.performItemClick(null, i, 0);
			}
		}
		final NWTActivity nwt = next(devices, NWTActivity.class);
		// Get ID must show the sent and received frames; an empty notification list afterwards
		// must leave that text unchanged.
		nwt.findViewById(R.id.btGetID).performClick();
		AppTestSupport.waitUntil("the module's answer", new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) nwt.findViewById(R.id.tvDisplay)).getText().toString()
						.equals("<TX>:55 C0 11 50 DB AA\n<RX>:55 C0 11 50 DB AA");
			}
		});
		nwt.setupNotifications(Collections.<Notification>emptyList());
		assertEquals("<TX>:55 C0 11 50 DB AA\n<RX>:55 C0 11 50 DB AA", ((TextView) nwt.findViewById(R.id.tvDisplay)).getText().toString());
	}

	private static void waitForNodeList() throws Exception {
		AppTestSupport.waitUntil("the node list", new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.aList.size() == AppTestSupport.SAMPLE_NODES;
			}
		});
	}

	/**
	 * getDeviceData is compared with == as an int, so the value must match exactly.
	 */
	private static void waitForValue(final int nodeID, final int index, final String key, final int value) throws Exception {
		AppTestSupport.waitUntil(key + " of node " + nodeID, new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.getDeviceData(nodeID, index, key) == value;
			}
		});
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		dashboard.findViewById(button).performClick();
		return next(dashboard, screen);
	}

	/** Builds the activity that from started next, checking it is the expected screen. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the intent; if nothing was started it returns null and
		// the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
