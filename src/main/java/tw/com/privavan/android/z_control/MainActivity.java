/*
 * Home dashboard: tiles show summary values from the shared app object and the ZWave lists, and
 * each tap either opens a detail screen or sends an update command. On create it starts a
 * background HandlerThread and TimerService, and onDestroy stops both. While resumed it listens
 * for "TimerService" broadcasts guarded by TimerService.PERMISSION, and it redraws the tiles on
 * resume and whenever notifications arrive. A refresh runs the first step still missing: networks,
 * then gateway devices, then equipment.
 */
package tw.com.privavan.android.z_control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dataart.android.devicehive.Notification;

import java.util.HashMap;
import java.util.List;

import tw.com.privavan.android.view.SquareButton;
import tw.com.privavan.android.z_control.sdk.ZWave;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "MainActivity";
	
	private String TAG_NETWORKTHREAD = "NetWorkThread";
	
	private Button btPowerMonitor, btDevice, btGateWay, btAC, btLockDevice,
							btDimmer, btTV, btPowerSwitch, btMotionSensor, 
							btColorLED,btScene,btTemperature,btHumidity;
	private SquareButton btLuminance;
	/**
	 * Bound to mThread's looper, so runnables posted here run off the UI thread.
	 */
	private Handler mHandler;
	private HandlerThread mThread;
	private Intent serviceIntent;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		app.addActivity(this);
		setContentView(R.layout.activity_main);
		Init();
		getActionBar().setTitle("");
		
		// Start NetWork Monitor Thread.
		mThread = new HandlerThread(TAG_NETWORKTHREAD);
		mThread.start();
		// getLooper waits until the thread is running, so start must come before it.
		mHandler = new Handler(mThread.getLooper());
		
		// Start Service
	    serviceIntent = new Intent(this, TimerService.class);
	    startService(serviceIntent);
	    
	}
	
	private void Init(){
		btPowerMonitor = (Button)findViewById(R.id.btPowerMonitor);
		btPowerMonitor.setOnClickListener(this);
		btDevice = (Button)findViewById(R.id.btDevice);
		btDevice.setOnClickListener(this);
		btGateWay = (Button)findViewById(R.id.btGateWay);
		btGateWay.setOnClickListener(this);
		btAC = (Button)findViewById(R.id.btAC);
		btAC.setOnClickListener(this);
		btLockDevice = (Button)findViewById(R.id.btLock);
		btLockDevice.setOnClickListener(this);		
		btDimmer =  (Button)findViewById(R.id.btDimmer);
		btDimmer.setOnClickListener(this);
		btTV = (Button)findViewById(R.id.btTV);
		btTV.setOnClickListener(this);
		btPowerSwitch = (Button)findViewById(R.id.btSwitch);
		btPowerSwitch.setOnClickListener(this);
		btMotionSensor = (Button)findViewById(R.id.btMotion);
		btMotionSensor.setOnClickListener(this);
		btColorLED = (Button)findViewById(R.id.btColorLED);
		btColorLED.setOnClickListener(this);
		btScene =  (Button)findViewById(R.id.btScenes);
		btScene.setOnClickListener(this);
		btTemperature =  (Button)findViewById(R.id.btTemperature);
		btTemperature.setOnClickListener(this);
		btHumidity = (Button)findViewById(R.id.btHumidity);
		btHumidity.setOnClickListener(this);
		btLuminance = (SquareButton)findViewById(R.id.btLuminance);
		btLuminance.setOnClickListener(this);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Registered here and unregistered in onPause, so temperature alerts are shown only while
		// this screen is in the foreground; the two calls must stay paired.
		registerReceiver(receiver, new IntentFilter("TimerService"), TimerService.PERMISSION, null);
		
		// Update Current Information
		updateUI();
		
		// An empty device list means nothing has been loaded yet, so getGateWayListThread is
		// posted to the background handler with a 10 ms delay.
		if(ZWave.aList.size() == 0){
			mHandler.postDelayed(getGateWayListThread, 10);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		unregisterReceiver(receiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
    @Override
    protected void onDestroy() {
        stopService(serviceIntent);
        // quit also discards messages still waiting on the looper, such as a queued
        // getGateWayListThread.
        if(mThread.isAlive()) {
            mThread.quit();
        }
        
        super.onDestroy();
    }
	
	
	@Override
	protected boolean showsActionBarProgress() {
		return true;
	}
	
	@Override
	protected boolean showsRefreshActionItem() {
		return true;
	}
	
	@Override
	protected void onRefresh() {		
		
		      // Example: a network is set but no gateway is, so the gateway's device list is
		      // requested next.
		      if(app.getCurrentNetWork() == null){
		    	  startNetworksRequest(); 
		      }else if(app.getCurrentGateWay() == null){
		    	  startNetworkDevicesRequest();
		      }else{
		    	  startEquipmentRequest();
		      }
		        
	}
	
	@Override
	protected boolean showsHomeAsUpButton() {
		return false;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back opens the quit confirmation and consumes the key instead of finishing the activity
		// directly.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			showQuitConfirm();
			flag = true;
		}
		else{
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.btPowerMonitor:
			app.sendUpdateAllMeterCommand();
			break;
		case R.id.btScenes:
			Intent intent = new Intent(this, SceneListActivity.class);
            startActivity(intent);
            break;
		case R.id.btDevice:
            ZWaveDeviceListActivity.start(this);
			break;
		case R.id.btGateWay:
            NetworkDevicesActivity.start(this, app.getCurrentNetWork());
			break;
		case R.id.btAC:
            int acNodeID = 0;
            // hashCode() is used to read the "Class" and "nodeID" values as ints; for an Integer
            // it equals the value. If no thermostat-class entry is found, acNodeID stays 0 and
            // ThermostatActivity still opens with it.
            for (HashMap<String, Object> map : ZWave.aList) {
                int nClass = map.get("Class").hashCode();
                if (nClass == ZWave.COMMAND_CLASS_THERMOSTAT_MODE || nClass == ZWave.COMMAND_CLASS_THERMOSTAT_SETPOINT
                        || nClass == ZWave.COMMAND_CLASS_THERMOSTAT_FAN_MODE) {
                    acNodeID = map.get("nodeID").hashCode();
                    break;
                }
            }
            ThermostatActivity.start(this, acNodeID);
			break;
		
		case R.id.btLock:
			SecurityListActivity.start(this);
			break;
		case R.id.btDimmer:
			DimmerListActivity.start(this);
			break;
		case R.id.btTV:
			EvvidorActivity.start(this);
			break;
		case R.id.btSwitch:
			
			PowerSwitchListActivity.start(this);
			break;
		case R.id.btLuminance:
			
			app.sendUpdateLumainance();
			break;
		case R.id.btTemperature:
			app.sendUpdateTemperature();
			break;
		case R.id.btMotion:
			MotionSensorListActivity.start(this);
			break;
		case R.id.btHumidity:
			app.sendUpdateHumidity();
			break;
		case R.id.btColorLED:
			ColorLEDListActivity.start(this);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void setupNotifications(List<Notification> data) {
		super.setupNotifications(data);
		// Only a null list skips the tile update.
		if(data != null) {
			updateUI();
		}
	}
	
	/**
	 * Example: app.dimmerOnCounter 2 with five entries in ZWave.dimmerList shows "2/5" on the
	 * dimmer tile.
	 */
	private void updateUI() {
		
		btPowerMonitor.setText(app.totalMeterWattsInUse+ " " + getResources().getString(R.string.Watts_in_USE));
		btDevice.setText(app.allListOnCounter + " " +getResources().getString(R.string.Powered_ON));
		btAC.setText("");
				
		btLockDevice.setText(app.securityOnCounter +" " +getResources().getString(R.string.UnLocked));
		btDimmer.setText(app.dimmerOnCounter + "/" +ZWave.dimmerList.size());
		btTV.setText("");
		btPowerSwitch.setText(app.powerSwitchOnCounter + "/" + ZWave.powerSwitchList.size());
		btMotionSensor.setText("");
		
		// Collect something of Motion Status
		if (ZWave.isMotionAction) {
			btMotionSensor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_motion_action), null, null);
		} else {
			btMotionSensor.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_motion), null, null);
		}
		
		btColorLED.setText(app.colorLEDOnCounter + "/" + ZWave.colorLEDList.size());
		
		// The "None" placeholder is shown without a unit; any other value gets the Celsius suffix.
		if(app.strTemperatureValue.equals("None")){
			btTemperature.setText(app.strTemperatureValue);
		}else {
			btTemperature.setText(app.strTemperatureValue + getResources().getString(R.string.celsius));
		}
		
    	if(app.strHumidityValue.equals("None")){
			btHumidity.setText(app.strHumidityValue);
		}else {
			btHumidity.setText(app.strHumidityValue+"%");
		}
    	Log.d(TAG,"app.strHumidityValue = "+app.strHumidityValue);
		// An empty luminance leaves the tile unchanged. Otherwise readings below 50 show the moon
		// icon, so "49.5" gives the moon and "50" gives the sun.
		if(!"".equals(app.strLuminanceValue))
		{
			btLuminance.setText(app.strLuminanceValue + "lux");
			if(Float.valueOf(app.strLuminanceValue) < 50)
				btLuminance.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_n_moon), null, null);
			else
				btLuminance.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_sun), null, null);		
		}
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive (Context context,Intent intent) { 
			// A broadcast without the extra reads as 0 and raises no warning; 45 or above opens
			// the warning dialog.
			int temperature = intent.getIntExtra("Temperature", 0);
			
			if (temperature >= 45) {
				showDialog("Warning!", "The temperature is too high.",null);
			} 
			
		}
		
	};
	
	

}
