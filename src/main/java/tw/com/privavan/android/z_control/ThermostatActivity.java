/*
 * Lets the user drive one thermostat node, passed in as the "nodeID" extra, and pick an
 * air-conditioner code from a vendor spinner and a device spinner. Each button handler changes the
 * static power, mode, fan, swing or temperature state. It then sends the matching command through
 * app and calls changeDispaly to redraw the icons from that state. The state fields are static, so
 * they outlive the activity and are shared by every instance, whatever node it was opened for.
 * While power is off, only the power and send-code buttons act.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dataart.android.devicehive.Notification;

import java.util.List;

import org.json.JSONException;

import tw.com.privavan.android.z_control.sdk.ZWave;

public class ThermostatActivity extends BaseActivity {
	
	/**
	 * Static, so values carry over between activity instances, and nothing here sets them from
	 * notifications; power starts off, and the temperature starts at 25.
	 */
	private static boolean isPowerOn = false;
	private static boolean isSwingOn = false;
	private static int thermostatMode = 0;
	private static int fanMode = 0;
	private static int temperature = 25;
	private Button btPower;
	private Button btFan;
	private Button btMode;
	private Button btSwing;
	private Button btTempUp;
	private Button btTempDown;
	private Button btSendACConfig;
	
	private ImageView ivAuto;
	private ImageView ivCool;
	private ImageView ivDry;
	private ImageView ivFan;
	private ImageView ivHeat;
	private ImageView ivFan1;
	private ImageView ivFan2;
	private ImageView ivFan3;
	private ImageView ivTempC;
	private TextView tvFanAuto;
	private TextView tvSwing;
	private TextView tvTemperature;
	
	private Spinner spACVendor;
	private Spinner spACDevice;
	private int index;
	private int nodeID;
	
	private static final String TAG = "ThermostatActivity";
	/**
	 * Puts the target node under "nodeID", which onCreate reads back from the intent extras; a
	 * missing key reads as 0.
	 */
	public static <T extends Activity> void start(Context context, int nodeID ) {
		Intent starter = new Intent(context, ThermostatActivity.class);
		starter.putExtra("nodeID",nodeID);
		setParentActivity(starter, context.getClass());
		context.startActivity(starter);
	}
	/**
	 * Indexed by the vendor spinner position, so its order must match the entries of
	 * R.array.ACVendor, and that array must have no more than these 17 entries.
	 */
	private int[] ACTable = {
			R.array.ACCode_DAIKIN,R.array.ACCode_FUJITSU,R.array.ACCode_HAIER,
			R.array.ACCode_HITACHI,R.array.ACCode_LG,R.array.ACCode_MITSUBISHI,
			R.array.ACCode_MITSUBISHI_ELECTRIC,R.array.ACCode_MITSUBISHI_HEAVY_INDUSTRIES,
			R.array.ACCode_NATIONAL,R.array.ACCode_NEC,R.array.ACCode_PANASONIC,
			R.array.ACCode_SAMPO,R.array.ACCode_SAMSUNG,R.array.ACCode_SANYO,
			R.array.ACCode_SHARP,R.array.ACCode_TECO,R.array.ACCode_TOSHIBA};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {					
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermostat);
        nodeID = getIntent().getExtras().getInt("nodeID");
        // Loads the first vendor's codes, so acCodeArray is already filled if the device spinner
        // reports a selection before the vendor spinner does.
        acCodeArray = getResources().getStringArray(ACTable[0]); 
        spACVendor =  (Spinner)findViewById(R.id.spACVendor);
        spACDevice =  (Spinner)findViewById(R.id.spACDevice);
        btSendACConfig = (Button)findViewById(R.id.btSendACConfig);
        btPower = (Button)findViewById(R.id.btPower);
        btFan = (Button)findViewById(R.id.btFan);
        btMode = (Button)findViewById(R.id.btMode);
        btSwing = (Button)findViewById(R.id.btSwing);
        btTempUp = (Button)findViewById(R.id.btTempUp);
        btTempDown = (Button)findViewById(R.id.btTempDown);
        ivAuto  = (ImageView)findViewById(R.id.ivAuto);
        ivCool  = (ImageView)findViewById(R.id.ivCool);
        ivDry   = (ImageView)findViewById(R.id.ivDry);
        ivFan   = (ImageView)findViewById(R.id.ivFan);
        ivHeat  = (ImageView)findViewById(R.id.ivHeat);
        ivFan1  = (ImageView)findViewById(R.id.ivFan1);
        ivFan2  = (ImageView)findViewById(R.id.ivFan2);
        ivFan3  = (ImageView)findViewById(R.id.ivFan3);
        tvFanAuto  = (TextView)findViewById(R.id.tvFanAuto);
        tvSwing  = (TextView)findViewById(R.id.tvSwing);
        tvTemperature  = (TextView)findViewById(R.id.tvTemperature);
        ivTempC  = (ImageView)findViewById(R.id.ivTempC);
        
        // Draws the stored static state once before any button is pressed, so a reopened screen
        // shows the last settings.
        changeDispaly();
        
        btSendACConfig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends whichever code the device spinner last chose, or the initial AC_Code if no
				// device has been chosen yet.
				app.setToUseBuiltInIR_AC_CodeList(nodeID, AC_Code);				
			}
		});
        
        btPower.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning off sends the power-off mode. Turning on sets auto mode and sends the
				// stored temperature in the same setpoint call.
				enableWaitDialog("", R.string.Please_wait);
				if ( isPowerOn ){
					isPowerOn = false;
					thermostatMode = ZWave.THERMOSTAT_MODE_POWER_OFF;
					app.setThermostateMode(nodeID, 1,thermostatMode);
			    }else{
			    	isPowerOn = true;
			    	thermostatMode = ZWave.THERMOSTAT_MODE_AUTO;
			    	app.setThermostatSetpoint(nodeID,2,thermostatMode,temperature);
			    }
				
				// Redraws right away from the new local state, without waiting for any reply from
				// the node.
				changeDispaly();
				
			}
		});
        btFan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if ( isPowerOn ){
			    	enableWaitDialog("", R.string.Please_wait);
			    	// The fan value steps downward and wraps: 1 gives 0, and 0 gives -1, which
			    	// becomes 5, so the value stays between 0 and 5.
			    	fanMode= fanMode-1;
	    			if ( fanMode < 0) { fanMode  = 5;}
	    			app.setThermostateFanMode(nodeID, 3,fanMode);
			    	changeDispaly();
			    }				
			}
		});
        btMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if ( isPowerOn ){
			    	enableWaitDialog("", R.string.Please_wait);
			    	// Cycle: off→auto→cool→dry air→fan only→heat→auto. Off is only an entry point and
			    	// is never reached again; any other value is left unchanged.
			    	if ( thermostatMode == ZWave.THERMOSTAT_MODE_POWER_OFF){
			    		thermostatMode = ZWave.THERMOSTAT_MODE_AUTO;
			    	}else{
			    		if ( thermostatMode == ZWave.THERMOSTAT_MODE_AUTO){
				    		thermostatMode = ZWave.THERMOSTAT_MODE_COOL;
				    	}else{
				    		if ( thermostatMode == ZWave.THERMOSTAT_MODE_COOL){
				    			thermostatMode = ZWave.THERMOSTAT_DRY_AIR;
				    		}else{
				    			if ( thermostatMode == ZWave.THERMOSTAT_DRY_AIR){
					    			thermostatMode = ZWave.THERMOSTAT_FAN_ONLY;
					    		}else{
					    			if ( thermostatMode == ZWave.THERMOSTAT_FAN_ONLY){
						    			thermostatMode = ZWave.THERMOSTAT_MODE_HEAT;
						    		}else{
						    			if ( thermostatMode == ZWave.THERMOSTAT_MODE_HEAT){
							    			thermostatMode = ZWave.THERMOSTAT_MODE_AUTO;
							    		}						    			
						    		}					    			
					    		}				    			
				    		}			    			
				    	}
			    	}			    	
			    	// The new mode is sent by itself here; the stored temperature is not resent.
			    	app.setThermostateMode(nodeID, 1,thermostatMode);
			    	changeDispaly();
			    }				
			}
		});
        btSwing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if ( isPowerOn ){  
			    	enableWaitDialog("", R.string.Please_wait);
			    	if ( isSwingOn ){
			    		isSwingOn  = false;
					}else{
						isSwingOn  = true;
					}
			    	app.setThermostateSwing(nodeID, isSwingOn);
			    	changeDispaly();
			    }				
			}
		});
        btTempUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if (isPowerOn ){
			    	enableWaitDialog("", R.string.Please_wait);
			    	// Example: 30 + 1 gives 31, which is clamped back to 30, and the setpoint is
			    	// still sent. Together with the lower clamp in btTempDown, this keeps the
			    	// temperature between 18 and 30.
			    	temperature= temperature+1;
	    			if ( temperature >30) { temperature = 30;}
	    			app.setThermostatSetpoint(nodeID,2,thermostatMode,temperature);
			    	changeDispaly();
			    }				
			}
		});
        btTempDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if ( isPowerOn ){
			    	enableWaitDialog("", R.string.Please_wait);
			    	// Example: 18 - 1 gives 17, which is clamped back to 18; the setpoint is sent
			    	// with the current mode.
			    	temperature= temperature-1;
	    			if ( temperature <18) { temperature = 18;}
	    			app.setThermostatSetpoint(nodeID,2,thermostatMode,temperature);
			    	changeDispaly();
			    }				
			}
		});       
        
        // Vendor names come from R.array.ACVendor, and each vendor selection rebuilds the device
        // spinner from the matching ACTable entry.
        ArrayAdapter<CharSequence> ACVendorAdapter = ArrayAdapter.createFromResource(this, R.array.ACVendor, 
				android.R.layout.simple_spinner_item);
		ACVendorAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spACVendor.setAdapter(ACVendorAdapter);
		spACVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, 
	                    int position, long id) {
				// A fresh adapter is built on each vendor selection, so the device spinner lists
				// only that vendor's entries.
				ACDeviceAdapter = ArrayAdapter.createFromResource(ThermostatActivity.this, 
						ACTable[position],
						android.R.layout.simple_spinner_item);
				ACDeviceAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spACDevice.setAdapter(ACDeviceAdapter);
				
				// The same resource backs the visible device list and acCodeArray, so a device
				// position maps directly to its code string.
				acCodeArray = getResources().getStringArray(ACTable[position]); 
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		spACDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, 
	                    int position, long id) {
				// Parses the decimal string at the chosen position; for example, "12" gives 12. A
				// string that is not a decimal number throws NumberFormatException.
				AC_Code = Short.valueOf(acCodeArray[position]);
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
	
		});    
        
        
	}	
	
	
	
	private String[] acCodeArray;
	/**
	 * Used if send is pressed before any device is picked; each device selection replaces it.
	 */
	private short AC_Code = 0x0027;
	/**
	 * Rebuilt on every vendor selection.
	 */
	ArrayAdapter<CharSequence> ACDeviceAdapter;
	
	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    
   @Override
    public void setupNotifications(List<Notification> notifications) {
        super.setupNotifications(notifications);
        // Only the first notification is read; an empty list is skipped.
        if (notifications.isEmpty()) return;
        String notificationsString = notifications.get(0).toString();
		// Only notifications whose text contains "updateNodeValue" are parsed.
		if (notificationsString.contains("updateNodeValue")){
			// The substring starts seven characters after the first "result", which is one
			// character past the end of that word. It ends just before the last "]" and is then
			// passed to ZWave.getValueByTag.
			String resultString = notificationsString.substring(
					notificationsString.indexOf("result") + 7, 
					notificationsString.lastIndexOf("]"));
			try {
				int nIndex = ZWave.getValueByTag(resultString, "Index").hashCode();
				int nNodeID = ZWave.getValueByTag(resultString, "nodeID").hashCode();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

    }
    
    /**
     * Redraws the screen from the static state. With power on, it shows or hides swing, highlights
     * the selected mode image, sets the fan bars and auto label, and shows the temperature. With
     * power off, it resets all mode images and hides everything else.
     */
    private void changeDispaly(){
    	if  ( isPowerOn ){
    		if ( isSwingOn ){
        		tvSwing.setVisibility(View.VISIBLE);
        	}else{
        		tvSwing.setVisibility(View.GONE);
        	}
    		// mode
        	switch (thermostatMode) {
    		case ZWave.THERMOSTAT_MODE_HEAT: // 加熱
    			ivAuto.setImageResource(R.drawable.air_mode_auto);
			    ivCool.setImageResource(R.drawable.air_mode_cool);
			    ivDry.setImageResource(R.drawable.air_mode_dry);
			    ivFan.setImageResource(R.drawable.air_mode_fan);
    			ivHeat.setImageResource(R.drawable.air_mode_heat_sel);
    			break;
    		case ZWave.THERMOSTAT_MODE_COOL:
    			ivAuto.setImageResource(R.drawable.air_mode_auto);
    			ivDry.setImageResource(R.drawable.air_mode_dry);
    			ivFan.setImageResource(R.drawable.air_mode_fan);
    			ivHeat.setImageResource(R.drawable.air_mode_heat);				    			
    			ivCool.setImageResource(R.drawable.air_mode_cool_sel);
                break;
    		case ZWave.THERMOSTAT_MODE_AUTO:
    			ivCool.setImageResource(R.drawable.air_mode_cool);
    			ivDry.setImageResource(R.drawable.air_mode_dry);
    			ivFan.setImageResource(R.drawable.air_mode_fan);
    			ivHeat.setImageResource(R.drawable.air_mode_heat);
    			ivAuto.setImageResource(R.drawable.air_mode_auto_sel);
    			break;
    		case ZWave.THERMOSTAT_FAN_ONLY:
    			ivAuto.setImageResource(R.drawable.air_mode_auto);
    			ivCool.setImageResource(R.drawable.air_mode_cool);
    			ivDry.setImageResource(R.drawable.air_mode_dry);
    			ivHeat.setImageResource(R.drawable.air_mode_heat);
			    ivFan.setImageResource(R.drawable.air_mode_fan_sel);
    			break;
    		case ZWave.THERMOSTAT_DRY_AIR:
    			ivAuto.setImageResource(R.drawable.air_mode_auto);
    			ivCool.setImageResource(R.drawable.air_mode_cool);
			    ivFan.setImageResource(R.drawable.air_mode_fan);
    			ivHeat.setImageResource(R.drawable.air_mode_heat);
    			ivDry.setImageResource(R.drawable.air_mode_dry_sel);
    			break;    			
    		}			    
        	// fan        	
        	switch (fanMode) {
    		case ZWave.THERMOSTAT_FAN_MODE_AUTO_AUTO_LOW:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.GONE);
    			ivFan3.setVisibility(View.GONE);
    			tvFanAuto.setVisibility(View.VISIBLE);				    			
                break;
    		case ZWave.THERMOSTAT_FAN_MODE_LOW:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.GONE);
    			ivFan3.setVisibility(View.GONE);
    			tvFanAuto.setVisibility(View.GONE);				    			
    			break;
    		case ZWave.THERMOSTAT_FAN_MODE_AUTO_HIGH:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.VISIBLE);
    			ivFan3.setVisibility(View.VISIBLE);
			    tvFanAuto.setVisibility(View.VISIBLE);
    			break;
    		case ZWave.THERMOSTAT_FAN_MODE_HIGH:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.VISIBLE);
    			ivFan3.setVisibility(View.VISIBLE);
			    tvFanAuto.setVisibility(View.GONE);
    			break;    
    		case ZWave.THERMOSTAT_FAN_MODE_AUTO_MEDIUM:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.VISIBLE);
    			ivFan3.setVisibility(View.GONE);
			    tvFanAuto.setVisibility(View.VISIBLE);
    			break;
    		case ZWave.THERMOSTAT_FAN_MODE_MEDIUM:
    			ivFan1.setVisibility(View.VISIBLE);
    			ivFan2.setVisibility(View.VISIBLE);
    			ivFan3.setVisibility(View.GONE);
			    tvFanAuto.setVisibility(View.GONE);
    			break;    			
    		}
            //temperature        	
           	tvTemperature.setText(String.valueOf(temperature));
           	
           	tvTemperature.setVisibility(View.VISIBLE);
           	ivTempC.setVisibility(View.VISIBLE);
    	}else{
    		// Power off resets every mode image to its unselected form and hides the fan, swing
    		// and temperature views, whatever values are stored.
    		ivAuto.setImageResource(R.drawable.air_mode_auto);
			ivCool.setImageResource(R.drawable.air_mode_cool);
			ivDry.setImageResource(R.drawable.air_mode_dry);
			ivFan.setImageResource(R.drawable.air_mode_fan);
			ivHeat.setImageResource(R.drawable.air_mode_heat);
			ivFan1.setVisibility(View.GONE);
			ivFan2.setVisibility(View.GONE);
			ivFan3.setVisibility(View.GONE);
			tvFanAuto.setVisibility(View.GONE);
			tvSwing.setVisibility(View.GONE);
			tvTemperature.setVisibility(View.GONE);
			ivTempC.setVisibility(View.GONE);
    	}
    }
}
