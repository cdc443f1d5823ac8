/*
 * Shows one dimmer's name and a seek bar that starts at the node's current "sw_status" value. Only
 * letting go of the bar sends a level to the node, through the application object, so a whole drag
 * becomes a single command.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import tw.com.privavan.android.z_control.sdk.ZWave;

/**
 * Sets the level of one dimmer: the seek bar starts at the node's level and sends the new level
 * when it is let go.
 */
public class DimmerActivity extends BaseActivity {

	private int nodeID;
	private int index;

	public static <T extends Activity> void start(Context context, int nodeID, int index, String name) {
		Intent intent = new Intent(context, DimmerActivity.class);
		intent.putExtra("nodeID", nodeID);
		intent.putExtra("Index", index);
		intent.putExtra("Name", name);
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dimlevel);
		nodeID = getIntent().getIntExtra("nodeID", 0);
		// Node and index default to 0 when the extras are missing.
		index = getIntent().getIntExtra("Index", 0);
		((TextView)findViewById(R.id.textView2)).setText(getIntent().getStringExtra("Name"));

		SeekBar level = (SeekBar)findViewById(R.id.seekBar2);
		// The stored status is read once, so later changes to the node do not move the bar.
		level.setProgress(ZWave.getDeviceData(nodeID, index, "sw_status"));
		level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only the final position is sent, for example 60 after a drag that passed through
				// every value from 20 to 60.
				app.setDimmer(nodeID, index, seekBar.getProgress());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
	}
}
