/*
 * Lists the gateways that the application object returns, by name, with the network's name as the
 * title. Tapping a gateway makes it current, sets up its client in the shared deviceClient,
 * registers this activity for that client's notifications, and then asks for the node list, so the
 * reply reaches this activity.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dataart.android.devicehive.DeviceData;
import com.dataart.android.devicehive.Network;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the gateways of the network. Choosing one makes it the current gateway, sets up its
 * client and asks it for its node list.
 */
public class NetworkDevicesActivity extends BaseActivity {

	public static <T extends Activity> void start(Context context, Network network) {
		Intent intent = new Intent(context, NetworkDevicesActivity.class);
		// Only the name travels in the intent, and it is used only as the title.
		intent.putExtra("network", network.getName());
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_networks);
		setTitle(getIntent().getStringExtra("network"));

		final List<DeviceData> gateways = app.getGateWayList();
		List<String> names = new ArrayList<String>();
		// A null list shows an empty screen, so no click can reach the gateways below.
		if (gateways != null) {
			for (DeviceData gateway : gateways) {
				names.add(gateway.getName());
			}
		}
		ListView list = (ListView)findViewById(R.id.networks_listView);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.network_list_item, R.id.network_name_text_view, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions match the gateways because the names were added in list order.
				app.setCurrentGateWay(gateways.get(position));
				deviceClient = app.setupClientForDevice(gateways.get(position));
				deviceClient.addNotificationsListener(NetworkDevicesActivity.this);
				// Sent last, after the listener is registered, so the answer is not missed.
				app.commandGetALIST();
			}
		});
	}
}
