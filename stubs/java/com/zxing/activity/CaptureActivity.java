/*
 * Stand-in for the QR code scanner activity of the camera scanner library. The camera is a device, so
 * the code is typed into a field here; OK returns it as the "result" extra with RESULT_OK, and Back
 * returns RESULT_CANCELED.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tw.com.privavan.android.z_control.R;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		final EditText code = (EditText)findViewById(R.id.viewfinder_view);
		findViewById(R.id.return_scan_result).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns RESULT_OK even for an empty field; a camera scan returns only decoded
				// codes.
				setResult(RESULT_OK, new Intent().putExtra("result", code.getText().toString().trim()));
				finish();
			}
		});
	}
}
