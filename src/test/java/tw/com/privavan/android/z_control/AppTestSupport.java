package tw.com.privavan.android.z_control;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.DeviceHiveServer;
import standin.DvrServer;
import tw.com.privavan.android.z_control.sdk.ZControlApplication;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;
import tw.com.privavan.android.z_control.sdk.ZWave;

/** Starts the stand-ins with the sample data and waits on the main looper. */
final class AppTestSupport {
	/**
	 * Used as the gateway's code and also as the user name and password that the login stores.
	 */
	static final String GATEWAY_CODE = "ZGate_001122334455";
	/** Entries in stubs/data/nodes.json. */
	static final int SAMPLE_NODES = 19;

	static DeviceHiveServer startServer() {
		DeviceHiveServer server = new DeviceHiveServer("ADMIN_USERNAME", "ADMIN_PASSWORD", GATEWAY_CODE,
				new File(System.getProperty("stubs.dir"), "data/nodes.json"));
		server.start();
		server.addUser(GATEWAY_CODE, GATEWAY_CODE, GATEWAY_CODE);
		return server;
	}

	/** Stops the server and drops the app's static state (client, node lists, network, gateway) for the next test. */
	static void stop(DeviceHiveServer server) {
		ZControlApplication app = (ZControlApplication) RuntimeEnvironment.getApplication();
		app.resetClient();
		app.resetAllList();
		app.setCurrentNetWork(null);
		app.setCurrentGateWay(null);
		// The static client is cleared too, so the next test cannot reach this server through it.
		BaseActivity.deviceClient = null;
		server.stop();
	}

	/** Stores the server URL setting and the saved credentials, as a signed-in user has them. */
	static void storeCredentials(DeviceHiveServer server) {
		Context context = RuntimeEnvironment.getApplication();
		ZControlPreferences prefs = new ZControlPreferences(context);
		prefs.setServerUrlSync(server.getUrl());
		prefs.setCredentialsSync(GATEWAY_CODE, GATEWAY_CODE, true);
	}

	/** The login screen with saved credentials opens the dashboard, which loads the gateway's nodes. */
	static MainActivity openDashboard(DeviceHiveServer server) throws Exception {
		storeCredentials(server);
		ActivityController<LoginQRCodeActivity> login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup();
		final Intent next = nextStarted(login.get());
		// Saved credentials must open MainActivity and finish the login screen; anything else
		// fails with the intent that was started.
		if (!MainActivity.class.getName().equals(next.getComponent().getClassName()) || !login.get().isFinishing()) {
			throw new AssertionError("login opened " + next);
		}
		// The login activity is torn down before the dashboard is built from the same intent.
		login.pause().stop().destroy();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The dashboard is returned only once all 19 sample nodes have arrived.
		waitUntil("the node list", new Callable<Boolean>() {
			public Boolean call() {
				return ZWave.aList.size() == SAMPLE_NODES;
			}
		});
		return main;
	}

	/** Waits for the next activity the given one starts. */
	static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil("an activity started by " + activity, new Callable<Boolean>() {
			public Boolean call() {
				// Asked again on every round until the activity has started something.
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Starts the DVR stand-in (user admin, password 1234) with the given sample streams, and points
	 * the webcam settings at it with the given password. */
	static DvrServer startDvr(String webcamPassword, String... streams) {
		File[] files = new File[streams.length];
		for (int i = 0; i < streams.length; i++) {
			files[i] = new File(System.getProperty("stubs.dir"), "data/" + streams[i]);
		}
		DvrServer dvr = new DvrServer("admin", "1234", files);
		int port = dvr.start();
		new ZControlPreferences(RuntimeEnvironment.getApplication())
				.setWebcamSync("127.0.0.1", String.valueOf(port), "admin", webcamPassword);
		return dvr;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		// The deadline is 10000 ms from the first call.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled before every check, the first included, so queued main-thread
			// work always runs first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The condition is checked once more after the deadline passes, before failing.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			// A 20 ms pause gives background threads time between rounds.
			Thread.sleep(20);
		}
	}

	/**
	 * The class has only static helpers and is never instantiated.
	 */
	private AppTestSupport() {
	}
}
