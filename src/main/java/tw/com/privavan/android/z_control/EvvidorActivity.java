/*
 * Connects to the DVR while the screen is showing, and drops the connection in onPause. Pictures
 * arrive through notifyVideo and go by way of a Handler to the image view, where the latest one is
 * also kept for the capture button. The spinner's position is used as the live channel: the
 * channel switches at once when a connection is up, and is otherwise only remembered.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

/**
 * Live pictures from the DVR of the webcam settings: the camera chosen in the spinner shows in
 * the view, and the capture button saves the current picture.
 */
public class EvvidorActivity extends BaseActivity {
	private ImageView videoView;

	public static <T extends Activity> void start(Context context) {
		Intent intent = new Intent(context, EvvidorActivity.class);
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evvidor);
		videoView = (ImageView) findViewById(R.id.evvidor_video);
		Spinner spVideoCam = (Spinner) findViewById(R.id.spVideoCam);
		spVideoCam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selecting the camera that is already current does nothing.
				if (position != currentVideoCam) {
					// Before the connection is up, state 3 starts the chosen camera.
					if (isVideoConnectBoolean) {
						// The old channel stops before the new one starts, so only one channel is
						// live at a time.
						mJarKViewMain.deviceLiveStop(currentVideoCam);
						mJarKViewMain.deviceLiveStart(position);
					}
					// Recorded even while not connected, so the camera chosen early is the one
					// started once the connection comes up.
					currentVideoCam = position;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		findViewById(R.id.btCapture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first picture arrives there is nothing to save, and the button does
				// nothing.
				if (captureBitmap != null) {
					ImageTools.saveImageToGallery(EvvidorActivity.this, captureBitmap);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		connectDVR(true);
	}

	@Override
	protected void onPause() {
		connectDVR(false);
		super.onPause();
	}

	/** Live pictures stay in the view; nothing disconnects or shows the door dialog. */
	@Override
	public void notifyVideo(Bitmap bitmap) {
		// Hands the bitmap to liveHandler rather than touching the view here.
		liveHandler.sendMessage(liveHandler.obtainMessage(0, bitmap));
	}

	/**
	 * Created during field initialisation on the activity's thread, so handleMessage runs on the
	 * main thread, where the view may be changed.
	 */
	private Handler liveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Kept so the capture button saves exactly the picture currently shown.
			captureBitmap = (Bitmap) msg.obj;
			videoView.setImageBitmap(captureBitmap);
		}
	};
}
