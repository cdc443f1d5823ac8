/*
 * Checks the door alert: doorOpens starts a DvrServer with the given password serving cam0.h264,
 * opens the dashboard, builds TimerService from the intent the app started, switches door node 7
 * on with a report, and waits until securityOnCounter is 1. With the matching password the
 * dashboard's dialog shows the door message and a 320-wide decoded picture, and one picture is
 * saved; with another password no dialog appears within two seconds and nothing is saved.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceHiveServer;
import standin.DvrServer;

/** The gateway reports the front door open; the dashboard shows the door dialog with the DVR's decoded picture. */
@RunWith(RobolectricTestRunner.class)
public class DoorSnapshotTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own server.
	 */
	private final DeviceHiveServer server = AppTestSupport.startServer();
	private DvrServer dvr;

	@After
	public void tearDown() {
		dvr.stop();
		AppTestSupport.stop(server);
	}

	/** The dashboard and the TimerService it started run; the door node (7) reports open, and a second passes. */
	private MainActivity doorOpens(String webcamPassword) throws Exception {
		dvr = AppTestSupport.startDvr(webcamPassword, "cam0.h264");
		MainActivity main = AppTestSupport.openDashboard(server);
		// Only create runs on the service; it is built from the intent the app started.
		Robolectric.buildService(TimerService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
				.create();
		server.changeNode(7, 1, "sw_status", 255, true);
		AppTestSupport.waitUntil("the door report", new Callable<Boolean>() {
			public Boolean call() {
				return BaseActivity.app.securityOnCounter == 1;
			}
		});
		// Advances the looper's clock one second so the work the report posted with a delay can
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return main;
	}

	private static String[] savedPictures() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
	}

	@Test
	public void doorDialogHoldsTheDecodedPicture() throws Exception {
		final MainActivity main = doorOpens("1234");
		AppTestSupport.waitUntil("the door dialog", new Callable<Boolean>() {
			public Boolean call() {
				return main.dialog != null && main.dialog.isShowing();
			}
		});
		assertEquals("The door is opened", shadowOf(main.dialog).getMessage());
		Bitmap shown = ((BitmapDrawable) main.image.getDrawable()).getBitmap();
		assertEquals(320, shown.getWidth());
		int centre = shown.getPixel(160, 120);	// the sample's yellow bar
		assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) < 60);
		// The picture is also saved to the public Pictures directory.
		assertEquals(1, savedPictures().length);
	}

	@Test
	public void wrongDvrPasswordShowsNoDoorDialog() throws Exception {
		MainActivity main = doorOpens("4321");
		// For two seconds of real time the due tasks run every 20 ms and the dialog must stay null
		// after each pass.
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(main.dialog);
			Thread.sleep(20);
		}
		// list returns null when the directory does not exist; that and an empty list both mean
		// nothing was saved.
		assertTrue(savedPictures() == null || savedPictures().length == 0);
	}
}
