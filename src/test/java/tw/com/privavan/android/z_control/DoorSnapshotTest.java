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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.DvrServer;
import tw.com.privavan.android.z_control.sdk.ZWave;

/** J15: a rise of the security counter ends in the door dialog with the DVR's decoded picture. */
@RunWith(RobolectricTestRunner.class)
public class DoorSnapshotTest {
	/** Any screen: BaseActivity as each one has it, noting the DVR connection states. */
	public static class DoorActivity extends BaseActivity {
		final List<Integer> states = new CopyOnWriteArrayList<Integer>();

		@Override
		public void notifyConnection(int state, int err) {
			states.add(state);
			super.notifyConnection(state, err);
		}
	}

	private DvrServer dvr;

	@After
	public void tearDown() {
		dvr.stop();
		ZWave.securityList.clear();
	}

	/** A resumed screen and the running TimerService see the security counter rise. */
	private DoorActivity doorOpens(String webcamPassword) {
		dvr = AppTestSupport.startDvr(webcamPassword, "cam0.h264");
		DoorActivity activity = Robolectric.buildActivity(DoorActivity.class).setup().get();
		Robolectric.buildService(TimerService.class).create();
		ZWave.securityList.add(new HashMap<String, Object>());
		BaseActivity.app.securityOnCounter++;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	@Test
	public void doorDialogHoldsTheDecodedPicture() throws Exception {
		final DoorActivity activity = doorOpens("1234");
		AppTestSupport.waitUntil("the door dialog", new Callable<Boolean>() {
			public Boolean call() {
				return activity.dialog != null && activity.dialog.isShowing();
			}
		});
		assertEquals("The door is opened", shadowOf(activity.dialog).getMessage());
		Bitmap shown = ((BitmapDrawable) activity.image.getDrawable()).getBitmap();
		assertEquals(320, shown.getWidth());
		int centre = shown.getPixel(160, 120);	// the sample's yellow bar
		assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) < 60);
		assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
	}

	@Test
	public void wrongDvrPasswordEndsInBadLogin() throws Exception {
		final DoorActivity activity = doorOpens("4321");
		AppTestSupport.waitUntil("state -5", new Callable<Boolean>() {
			public Boolean call() {
				return activity.states.contains(-5);
			}
		});
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.dialog);
		assertEquals(Integer.valueOf(-5), activity.states.get(activity.states.size() - 1));
	}
}
