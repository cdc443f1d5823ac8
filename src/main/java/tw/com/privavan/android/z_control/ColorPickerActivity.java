/*
 * Opens on one colour LED, named by the nodeID and Index extras, and lets the user pick a colour.
 * The picker and its saturation/value bar together produce the colour, and the button sends that
 * colour to the LED through the application object.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * Chooses the colour of one colour LED on the colour wheel and its saturation/value bar, and
 * sends it to the LED.
 */
public class ColorPickerActivity extends BaseActivity {

	private int nodeID;
	private int index;
	private ColorPicker picker;

	public static <T extends Activity> void start(Context context, int nodeID, int index) {
		Intent intent = new Intent(context, ColorPickerActivity.class);
		intent.putExtra("nodeID", nodeID);
		intent.putExtra("Index", index);
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_picker);
		nodeID = getIntent().getIntExtra("nodeID", 0);
		// Missing extras give 0 for both the node and the index.
		index = getIntent().getIntExtra("Index", 0);

		picker = (ColorPicker)findViewById(R.id.picker);
		// Once the bar is linked, getColor includes the bar's saturation and value, not only the
		// hue on the wheel.
		picker.addSVBar((SVBar)findViewById(R.id.svbar));
		findViewById(R.id.btChangeColor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the colour as the picker's packed int, taken at the moment of the click.
				app.setColorLED(nodeID, index, picker.getColor());
			}
		});
	}
}
