/*
 * Builds EvvidorActivity against a DvrServer serving two H.264 files with password 1234 and checks
 * the live picture's centre pixel: yellow for the first channel, blue after the spinner selects
 * the second. The capture button must then save one picture at once. The activity is paused before
 * the server stops.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.DvrServer;

/** The chosen camera's live pictures, and the capture button. */
@RunWith(RobolectricTestRunner.class)
public class EvvidorActivityTest {
	@Test
	public void showsTheChosenCameraAndCaptures() throws Exception {
		DvrServer dvr = AppTestSupport.startDvr("1234", "cam0.h264", "cam1.h264");
		ActivityController<EvvidorActivity> controller = Robolectric.buildActivity(EvvidorActivity.class).setup();
		EvvidorActivity activity = controller.get();
		final ImageView video = (ImageView) activity.findViewById(R.id.evvidor_video);
		// Frames arrive asynchronously, so the colour is polled until the decoded picture shows.
		AppTestSupport.waitUntil("CH1's yellow", new Callable<Boolean>() {
			public Boolean call() {
				return Color.blue(centre(video)) < 60 && Color.red(centre(video)) > 200;
			}
		});
		((Spinner) activity.findViewById(R.id.spVideoCam)).setSelection(1);
		AppTestSupport.waitUntil("CH2's blue", new Callable<Boolean>() {
			public Boolean call() {
				return Color.blue(centre(video)) > 200 && Color.red(centre(video)) < 60;
			}
		});
		// The picture count is asserted right after the click, so capture saves synchronously.
		activity.findViewById(R.id.btCapture).performClick();
		assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
		controller.pause();
		dvr.stop();
	}

	private static int centre(ImageView video) {
		BitmapDrawable picture = (BitmapDrawable) video.getDrawable();
		// Returns 0 while no picture is set, which fails both colour checks, so the waits keep
		// polling; the fixed pixel needs a picture at least 161 by 121.
		return picture == null ? 0 : picture.getBitmap().getPixel(160, 120);
	}
}
