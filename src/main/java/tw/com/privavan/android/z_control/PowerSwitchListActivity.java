/*
 * Lists the power switches held in ZWave.powerSwitchList and toggles one when its row is tapped.
 * onCreate registers with app, loads the layout and, through showDeviceView, binds the adapter to
 * the shared list. On each tap, the row's map is read for its class, node and index. A binary
 * switch then gets the opposite of its stored sw_status sent through app.OnOff. Each resume queues
 * startEquipmentRequest, and each non-null notification batch redraws the rows. The menu behaves
 * as in the other device list screens.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dataart.android.devicehive.Notification;

import java.util.HashMap;
import java.util.List;

import tw.com.privavan.android.z_control.sdk.ZWave;

public class PowerSwitchListActivity extends BaseActivity {
	
	private static final String TAG = "DeviceActivity";
    private ListView list;
    ZWaveDeviceListAdapter zadapter;
    private MenuInflater menuInflater;
    
    /**
     * Launches this activity with the caller's class recorded as its parent.
     */
    public static <T extends Activity> void start(Context context) {
		Intent intent = new Intent(context, PowerSwitchListActivity.class);
		setParentActivity(intent , context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    app.addActivity(this);
	    setContentView(R.layout.main);  	 
	    showDeviceView();
	    setTitle("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Queued with a 10 ms delay on the list's message queue, so it runs after onResume
		// returns; list must already be set by showDeviceView.
		list.postDelayed(new Runnable() {			
			@Override
			public void run() {
				startEquipmentRequest();
			}
		}, 10);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main,menu); 
		// clear() drops what inflate() just added, so the menu always holds exactly version,
		// refresh and exit, in that order.
		menu.clear();		
		menu.add(0, MENU_VERSION, 0, R.string.version);
		menu.add(0, MENU_REFRESH, 0, R.string.refresh);
		menu.add(0, MENU_QUIT, 0 , R.string.exit);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Listed ids return true; MENU_DEVICE is accepted without action, and other ids go to the
		// superclass.
		switch(item.getItemId()) {
			case MENU_REFRESH:
				app.commandGetALIST();
				break;
			
			case MENU_DEVICE:
				break;

			case MENU_INCLUSION:
				app.commandInclusion(true);				
				break;

			case MENU_EXCLUSION:
				app.commandExclusion(true);
				break;

			case MENU_RESET:
				app.commandReset();
				break;
			
			case MENU_QUIT:
				showQuitConfirm();
				break;
			case MENU_VERSION:
				GetSoftwareVersion();  
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	

	@Override
	protected boolean showsRefreshActionItem() {
		return true;
	}

	@Override
	protected void onRefresh() {
	}
	

	@Override
	protected boolean showsActionBarProgress() {
		return true;
	}
	
	
	private void showDeviceView() {
	    Log.i(TAG, " showDeviceView");
	    list  = (ListView)findViewById(R.id.list);	      

		zadapter = new ZWaveDeviceListAdapter(this, ZWave.powerSwitchList);
		list.setAdapter(zadapter);
		list.setClickable(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    // Each row's data is the HashMap stored in ZWave.powerSwitchList. When a value is
			    // an Integer, hashCode() returns its value, so these calls read the fields as
			    // ints.
			    HashMap<String, Object> map=(HashMap<String, Object>)parent.getItemAtPosition(position);  
			    int classid = map.get("Class").hashCode();
			    int subclassid = map.get("subClass").hashCode();
			    int nodeID = map.get("nodeID").hashCode();
			    int index = map.get("Index").hashCode();
			    int manufacture_id = map.get("M_id").hashCode();
			    int product_id = map.get("P_id").hashCode();				
				// Only rows whose class is COMMAND_CLASS_SWITCH_BINARY react to a tap; other
				// classes do nothing.
				switch(classid) {
					case ZWave.COMMAND_CLASS_SWITCH_BINARY:
					{
						enableWaitDialog("", R.string.Please_wait);						
						// The toggle uses the locally stored status: 0 sends 255, and any other
						// value, such as 255, sends 0.
						int nowStatus = ZWave.getDeviceData(nodeID, index, "sw_status");
						
						if (nowStatus == 0) {
							app.OnOff(nodeID, index, 255);
						} else {
							app.OnOff(nodeID, index, 0);
						}
						
						// Redraws from the stored data right away; the rows are redrawn again
						// whenever setupNotifications receives a non-null batch.
						zadapter.notifyDataSetChanged();						
						break;
					}
				}
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return false;
			}
		});
	}
	
	@Override
	public void setupNotifications(List<Notification> notifications) {
		super.setupNotifications(notifications);
		// An empty list still triggers a redraw; only null skips it.
		if (notifications != null) {
			zadapter.notifyDataSetChanged();
		}
	}
}
