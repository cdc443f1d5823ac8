/*
 * Shows the motion sensors held in ZWave.motionSensorList and keeps that list's on-screen rows
 * current. onCreate registers the activity with app, loads the layout and, through showDeviceView,
 * binds an adapter to ZWave.motionSensorList itself. Each resume queues startEquipmentRequest on
 * the list view. Each non-null batch from setupNotifications makes the adapter redraw. The options
 * menu forwards refresh, version and exit choices to app commands or dialogs.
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

import java.util.List;

import tw.com.privavan.android.z_control.sdk.ZWave;

public class MotionSensorListActivity extends BaseActivity {
	
	private static final String TAG = "DeviceActivity";
	private static final String EXTRA_DEVICE = MotionSensorListActivity.class.getName() + ".EXTRA_DEVICE";
    private ListView list;
    ZWaveDeviceListAdapter zadapter;
    private MenuInflater menuInflater;
    
    /**
     * Builds an explicit intent for this activity, records the caller's class as its parent
     * through setParentActivity, then launches it from the given context.
     */
    public static <T extends Activity> void start(Context context) {
		Intent intent = new Intent(context, MotionSensorListActivity.class);
		setParentActivity(intent , context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    app.addActivity(this);
	    setContentView(R.layout.main);  	 
	    // Must run before onResume, since it assigns list and onResume posts through list.
	    showDeviceView();
	    setTitle("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The request is queued on the view's message queue with a 10 ms delay, so it runs on the
		// UI thread after onResume has returned.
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
		// The inflated resource is replaced in onPrepareOptionsMenu before the menu is shown.
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main,menu); 
		// clear() drops everything inflate() just added. On every preparation the menu therefore
		// holds exactly version, refresh and exit, as handled in onOptionsItemSelected().
		menu.clear();		
		menu.add(0, MENU_VERSION, 0, R.string.version);
		menu.add(0, MENU_REFRESH, 0, R.string.refresh);
		menu.add(0, MENU_QUIT, 0 , R.string.exit);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every id listed here returns true, including MENU_DEVICE, which does nothing; any other
		// id is passed to the superclass.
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
	
	
	/**
	 * Wires the ListView to the shared motion sensor list; tap and long-press handlers are
	 * attached but take no action, and the long press returns false so it is not consumed.
	 */
	private void showDeviceView() {
	    Log.i(TAG, " showDeviceView");
	    list  = (ListView)findViewById(R.id.list);	    
		zadapter = new ZWaveDeviceListAdapter(this, ZWave.motionSensorList);
		list.setAdapter(zadapter);
		list.setClickable(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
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
