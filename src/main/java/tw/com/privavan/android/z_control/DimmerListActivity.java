/*
 * Shows the dimmers from ZWave.dimmerList in a list. Each row is a HashMap, and a tap opens
 * DimmerActivity with the row's nodeID, Index and Name. Whenever the base activity receives a
 * non-null batch of notifications, the list redraws, so rows follow the shared list as it changes.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dataart.android.devicehive.Notification;

import java.util.HashMap;
import java.util.List;

import tw.com.privavan.android.z_control.sdk.ZWave;

/**
 * Lists ZWave.dimmerList; tapping a dimmer opens DimmerActivity for it.
 */
public class DimmerListActivity extends BaseActivity {

	private ZWaveDeviceListAdapter zadapter;

	public static <T extends Activity> void start(Context context) {
		Intent intent = new Intent(context, DimmerListActivity.class);
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setTitle("");

		ListView list = (ListView)findViewById(R.id.list);
		zadapter = new ZWaveDeviceListAdapter(this, ZWave.dimmerList);
		list.setAdapter(zadapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, Object> map = (HashMap<String, Object>)parent.getItemAtPosition(position);
				// hashCode turns each stored value into an int; for an Integer that is the number
				// itself. The name is passed as the text of its value.
				DimmerActivity.start(DimmerListActivity.this, map.get("nodeID").hashCode(),
						map.get("Index").hashCode(), map.get("Name").toString());
			}
		});
	}

	@Override
	public void setupNotifications(List<Notification> notifications) {
		super.setupNotifications(notifications);
		// Skips the redraw when the batch is null.
		if (notifications != null) {
			zadapter.notifyDataSetChanged();
		}
	}
}
