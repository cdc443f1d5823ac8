/*
 * Shows the Z-Wave devices held in ZWave.aList in a ListView and turns taps into gateway commands
 * through the app object or into detail screens. onCreate builds the list and its click handlers,
 * and onResume schedules startEquipmentRequest 10 ms later through the list. setupNotifications
 * redraws the list whenever notifications arrive. A short tap dispatches on the row's command
 * class, while a long tap offers association actions. The options menu is rebuilt on every
 * preparation, and each item maps to an app command, a dialog or another screen.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class ZWaveDeviceListActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private static final String TAG = "ZGateDeviceActivity";
	
	private MenuInflater menuInflater;
	private ZWaveDeviceListAdapter zadapter;
	private ListView list;
	
	/**
	 * Builds an explicit intent for this screen, records the caller's class as its parent through
	 * setParentActivity, then launches it from the given context.
	 */
	public static <T extends Activity> void start(Context context) {
		Intent intent = new Intent(context, ZWaveDeviceListActivity.class);		
		setParentActivity(intent, context.getClass());
		
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		
		showDeviceView();
		this.setTitle("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Posting through the list runs the request on the UI thread about 10 ms after onResume
		// returns; list is non-null here because onCreate assigned it in showDeviceView.
		list.postDelayed(new Runnable() {

			@Override
			public void run() {
				startEquipmentRequest();
			}		
		}, 10);
	}

	@Override
	protected void onStop() {		
		super.onStop();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is inflated and then cleared on every prepare, so only the items added below
		// remain and nothing builds up across repeated calls.
		menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.main, menu);
    	menu.clear();
    	
    	// These item IDs must match the cases in onOptionsItemSelected. MENU_USER and MENU_DEVICE
    	// are handled there but never added here.
    	menu.add(0, MENU_VERSION, 0 , R.string.version);
    	menu.add(0, MENU_REFRESH, 0, R.string.refresh);
    	menu.add(0, MENU_INCLUSION, 0, R.string.inclusion);
    	menu.add(0, MENU_EXCLUSION, 0, R.string.exclusion);
    	menu.add(0, MENU_RESET, 0, R.string.reset);
    	menu.add(0, MENU_QUIT, 0, R.string.exit);
    	
        return super.onPrepareOptionsMenu(menu);
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MENU_VERSION:
        	GetSoftwareVersion();
        	
            break;
            case MENU_REFRESH:            	
            	app.commandGetALIST();
            	
                break;
            // Unlike the other handled items, this case opens settings and then returns the
            // superclass result instead of true.
            case MENU_USER:
            	startSettingsActivity();
                return super.onOptionsItemSelected(item);
            case MENU_DEVICE:
                break;
            case MENU_INCLUSION:
            	app.commandInclusion(true);
            	// Inclusion and exclusion both send the command first and then open a wait dialog
            	// titled with the menu label; the two calls differ only in their final argument.
            	enableWaitDialog(this.getResources().getString(R.string.inclusion), R.string.Please_wait, true, 1);

            	break;
            case MENU_EXCLUSION:
            	app.commandExclusion(true);
            	enableWaitDialog(this.getResources().getString(R.string.exclusion), R.string.Please_wait, true, 2);	
            	
            	break;
            case MENU_RESET:
            	app.commandReset();
            	
            	break;
            case MENU_QUIT:
            	showQuitConfirm();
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
	protected boolean showsActionBarProgress() {
		return true;
	}	

	@Override
	protected void onRefresh() {
	}
	
	private void showDeviceView() {
		// The adapter wraps the shared ZWave.aList, so changes made to that list appear only after
		// notifyDataSetChanged is called.
		list = (ListView)findViewById(R.id.list);
    	zadapter = new ZWaveDeviceListAdapter(this, ZWave.aList);
    	list.setAdapter(zadapter);
    	
    	list.setClickable(true);
    	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each row is a HashMap, and its fields are turned into ints through hashCode; for
				// an Integer value this is the int itself, so a nodeID of 5 yields 5.
				HashMap hmp = (HashMap)parent.getItemAtPosition(position);
				
				int tyClass = hmp.get("Class").hashCode();
				int tysubClass = hmp.get("subClass").hashCode();
					
				int nodeID = hmp.get("nodeID").hashCode();
				int index = hmp.get("Index").hashCode();
				int Mid = hmp.get("M_id").hashCode();
				int Pid = hmp.get("P_id").hashCode();
				
				switch (tyClass) {					
					case ZWave.COMMAND_CLASS_SWITCH_BINARY: {
						enableWaitDialog("", R.string.Please_wait);
						// Toggles from the cached state: a sw_status of 0 sends level 255 to
						// OnOff, and any other value such as 99 sends 0.
						int sw = ZWave.getDeviceData(nodeID, index, "sw_status");
						if (sw == 0) {
							app.OnOff(nodeID, index, 255);
						}
						else {
							app.OnOff(nodeID, index, 0);							
						}
						break;
					}
					case ZWave.COMMAND_CLASS_SWITCH_MULTILEVEL:
						// The dimmer screen also receives the row's Name, converted with toString.
						DimmerActivity.start(ZWaveDeviceListActivity.this, nodeID, index, hmp.get("Name").toString());
						
						break;
					case ZWave.COMMAND_CLASS_COLOR_CONTROL:						
						ColorPickerActivity.start(ZWaveDeviceListActivity.this, nodeID, index);						
					
						break;
					case ZWave.COMMAND_CLASS_BATTERY:
					case ZWave.COMMAND_CLASS_METER_V3:
					case ZWave.COMMAND_CLASS_SENSOR_MULTILEVEL:
						enableWaitDialog("", R.string.Please_wait);
						app.commandGetNodeValue(nodeID, index);
						
						break;
					case ZWave.COMMAND_CLASS_THERMOSTAT_MODE:
					case ZWave.COMMAND_CLASS_THERMOSTAT_SETPOINT:
					case ZWave.COMMAND_CLASS_THERMOSTAT_FAN_MODE:
						ThermostatActivity.start(ZWaveDeviceListActivity.this, nodeID);
						
						break;
					case ZWave.COMMAND_CLASS_TRANSPORT_SERVICE:
						NWTActivity.start(ZWaveDeviceListActivity.this, nodeID, index);
						
						break;
					case ZWave.COMMAND_CLASS_SENSOR_BINARY:
						// this manufacturer/product combination is not polled
						if (Mid == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && Pid == 12)
							break;
						
						enableWaitDialog("", R.string.Please_wait);
						app.commandGetNodeValue(nodeID, index);
						
						break;
				}
				
				// Runs after every tap, including taps on rows whose class matches no case, so the
				// list is redrawn each time.
				zadapter.notifyDataSetChanged();
			}
    	});
    	
    	list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// create a popup menu here
				HashMap hmp = (HashMap)parent.getItemAtPosition(position);
				
				int tyGeneric = hmp.get("tyGENERIC").hashCode(); 
				int tySpecific = hmp.get("tySPECIFIC").hashCode();				
				// nodeID and index are final because the dialog's click listener reads them later,
				// after this method has returned.
				final int nodeID = hmp.get("nodeID").hashCode();
				
				final int index = hmp.get("Index").hashCode();
				
				int Mid = hmp.get("M_id").hashCode();
				int Pid = hmp.get("P_id").hashCode();				
				int tyClass = hmp.get("Class").hashCode();
				int tysubClass = hmp.get("subClass").hashCode();

				final CharSequence[] items = {"Set Association", "Remove Association", "getAssociation"};
				
				AlertDialog.Builder builder = new AlertDialog.Builder(ZWaveDeviceListActivity.this);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
						// The item argument is the position in items, so 0, 1 and 2 follow the
						// order of the labels.
						switch (item) {
				        	case 0:
				        		AssociationActivity.start(ZWaveDeviceListActivity.this, nodeID, index);
				        		
				        		break;
				        	case 1:
				        		
				        		break;
				        	case 2:
				        		// The second argument is the fixed value 2, not the row's index
				        		// that the set case passes.
				        		app.commandGetAssociation(nodeID, 2);
				        		
				        		break;			        	
				        } 
				    }
				});
				AlertDialog alert = builder.create();
				alert.show();
				
				// Returning true consumes the long press, so the short-tap listener does not also
				// run for the same touch.
				return true;
			}
    		
    	});
	}
	
	@Override
	public void setupNotifications(List<Notification> notifications) {
		super.setupNotifications(notifications);
	
		// When notifications is null, only the superclass handling runs and the list is not
		// redrawn.
		if (notifications != null) {			
			zadapter.notifyDataSetChanged();			
		}
	}	
}
