/*
 * Keeps app-wide state for one connected gateway and turns its device list into grouped device
 * lists and counters. A client is built once per device by setupClientForDevice and kept in a
 * static field. Every command method builds a JSON request, which sendCommand wraps in a "REQ"
 * command and sends through that client, so a client must be set up first. A JSON device list
 * given to convertALISTback fills ZWave.aList. UpdateAllList then sorts that list into the ZWave
 * category lists and recounts the "on" devices. resetAllList and exit clear all of this state.
 */
package tw.com.privavan.android.z_control.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;

import com.dataart.android.devicehive.Command;
import com.dataart.android.devicehive.DeviceData;
import com.dataart.android.devicehive.Network;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZControlApplication  extends Application {
    /**
     * Static, so every instance shares one client; it is replaced only when setupClientForDevice
     * gets a device with a different id.
     */
    private static ZControlDeviceClient client;

    /**
     * Static, yet the constructor assigns it a new list, so each construction drops the activities
     * registered before it.
     */
    public static List<Activity> activitys = null;
    
    /**
     * The on-counters below are rebuilt by UpdateAllList; oldSecurityOnCounter is cleared only by
     * resetAllList.
     */
    public int alertOnCounter;
    public int securityOnCounter;
    public int oldSecurityOnCounter;
    public int dimmerOnCounter;
    public int powerSwitchOnCounter;    
    public int motionSensorOnCounter;
    public int colorLEDOnCounter;     
    public int allListOnCounter;
    public int totalMeterWattsInUse;
    
    public ZControlPreferences prefs;
    
    public Boolean[] actionsStatus;
    public Boolean[] scheduleStatus;
    public Boolean modesStatus;
    
    public AlertDialog dialog;
    
    /**
     * These strings hold the last sensor reading that UpdateAllList parsed; "None" and "" mean no
     * reading yet.
     */
    public String strTemperatureValue = "None";
    public String strHumidityValue = "None"; 
    public String strLuminanceValue = "";
    
    public ZControlApplication () {
    	activitys = new LinkedList<Activity>();
    }
    
    /**
     * These three are static, so the instance setters below write values that every instance
     * shares.
     */
    private static Network network = null;
    private static DeviceData gateWay = null;
    private static List<DeviceData> gateWayList;
    
    public void setCurrentNetWork(Network network) {
    	this.network = network;
    }
    public Network getCurrentNetWork() {
    	return this.network;
    }
    
    public void setCurrentGateWay(DeviceData gateWay) {
    	this.gateWay = gateWay;
    }
    public DeviceData getCurrentGateWay() {
    	return this.gateWay;
    }
    
    public void setGateWayList(List<DeviceData> list) {
    	this.gateWayList = list;
    }
    public List<DeviceData> getGateWayList()  {
    	return this.gateWayList;
    }
    
    /**
     * Duplicates are checked only when the list is non-empty; on an empty list the activity is
     * added directly.
     */
    public void addActivity(Activity activity) {
    	if (activitys != null && activitys.size() > 0) {
    		if (!activitys.contains(activity))
    			activitys.add(activity);
    	} else {
    		activitys.add(activity);
    	}
    }
    
    /**
     * Stops the client and clears all device state before finishing every registered activity and
     * ending the process.
     */
    public void exit() {
    	resetClient();
    	resetAllList();
    	
		if (null != activitys && activitys.size() > 0) {
			for (Activity a : activitys) {
				a.finish();
			}	
		}
    	
    	System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Restores the saved status flags so that they are available before any screen reads them.
        prefs = new ZControlPreferences(this);        
        
        this.actionsStatus = prefs.getActionsStatus();
        this.modesStatus = prefs.getModesStatus();
        this.scheduleStatus = prefs.getScheduleStatus();
    }

    public void resetClient() {
        // Stops notifications and drops listeners before clearing the reference, so the old client
        // no longer calls back into the app.
        if (client != null) {
            client.stopReceivingNotifications();
            client.clearAllListeners();
            client = null;
        }
    }
    
    /**
     * Reuses the current client when it already serves a device with the same id; otherwise the
     * old client is torn down and a new one is built. For example, with a client for id "A", a
     * call for "A" returns it unchanged, while a call for "B" resets it and returns a fresh
     * client.
     */
    public ZControlDeviceClient setupClientForDevice(DeviceData device) {
        if (client != null) {
            if (!client.getDevice().getId().equals(device.getId())) {
            	resetClient();
                client = getClientForDevice(device);
            }
        } else {
            client = getClientForDevice(device);
        }

        return client;
    }
    
    public ZControlDeviceClient getClient() {
        return client;
    }

    private ZControlDeviceClient getClientForDevice(DeviceData device) {
        // The client is fully configured and already receiving notifications when it is returned,
        // so callers can send commands right away.
        ZControlDeviceClient client = new ZControlDeviceClient(getApplicationContext(), device);

        ZControlPreferences prefs = new ZControlPreferences(this);
        String serverUrl = prefs.getServerUrl();
        // When no URL has been saved, the default is used and also written back synchronously, so
        // later reads find it.
        if (serverUrl == null) {
            serverUrl = DeviceHiveConfig.API_ENDPOINT;
            prefs.setServerUrlSync(serverUrl);
        }
        client.setApiEnpointUrl(serverUrl);
        client.setAuthorisation(prefs.getUsername(), prefs.getPassword());
        client.setDebugLoggingEnabled(false);
        
        client.startReceivingNotifications();

        return client;
    }
    
    /**
     * Returns false only on a JSONException. A malformed top-level array fails before aList is
     * cleared, so aList stays unchanged. A bad element fails after the clear, which leaves aList
     * partly filled and skips UpdateAllList.
     */
    public boolean convertALISTback(String strALISTBack) {
		try {
			JSONArray jarray = new JSONArray(strALISTBack);
			
			int length = jarray.length();
			// Each array element becomes a HashMap copy of its keys; for Integer values hashCode()
			// returns the number itself, which is how the ints below are read.
			ZWave.aList.clear();
			
			for (int i=0; i<length; ++i) {
				
				JSONObject jobject = jarray.getJSONObject(i);
				HashMap<String, Object> jmap = new HashMap<String, Object>(); 
				
				Iterator<String> itr = jobject.keys();				
				while (itr.hasNext()) {
					String key = itr.next();
					jmap.put(key, jobject.get(key));
				}		
				
				// A missing key here throws NullPointerException, which the JSONException handler
				// does not catch.
				int nClass = jmap.get("Class").hashCode();
				int nSubClass = jmap.get("subClass").hashCode();
				int nNodeID = jmap.get("nodeID").hashCode();
				int nIndex = jmap.get("Index").hashCode();
				int nMID = jmap.get("M_id").hashCode();
				int nPID = jmap.get("P_id").hashCode();
				
				// Entries from this manufacturer with product id 0x0b are dropped unless they are
				// color-control entries.
				if (nClass != ZWave.COMMAND_CLASS_COLOR_CONTROL && nMID == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nPID == 0x0b) {
					continue;
				}
				ZWave.aList.add(jmap);
			}
			
			// Rebuilds the category lists and counters from the new aList.
			UpdateAllList();
		} catch (JSONException e) {
			return false;
		}
    	return true;
    }

	/**
	 * Asks the gateway for each meter's current value; replies arrive asynchronously through the
	 * client, not as return values.
	 */
	public void sendUpdateAllMeterCommand() {
		for (HashMap<String, Object> map : ZWave.meterList) {
			commandGetNodeValue(map.get("nodeID").hashCode(), map.get("Index").hashCode());
		}
	}
    
	public void sendUpdateTemperature() {
		for (HashMap<String, Object> map : ZWave.temperatureSensorList) {
			commandGetNodeValue(map.get("nodeID").hashCode(), map.get("Index").hashCode());
		}		
	}
	
	public void sendUpdateLumainance() {
		for (HashMap<String, Object> map : ZWave.lumainanceSensorList) {
			commandGetNodeValue(map.get("nodeID").hashCode(), map.get("Index").hashCode());
		}				
	}
	
	public void sendUpdateHumidity() {
		for (HashMap<String, Object> map : ZWave.humiditySensorList) {
			commandGetNodeValue(map.get("nodeID").hashCode(), map.get("Index").hashCode());
		}							
	}
	
	/**
	 * Sums each meter's "kWh" value times 1000, truncating per meter. For example, "1.2345" gives
	 * 1234.5, which is truncated to 1234. Meters without the tag are skipped, and a non-numeric
	 * value throws NumberFormatException.
	 */
	public int getTotalMeterWatts() {
		totalMeterWattsInUse = 0;
		for (HashMap<String, Object> map : ZWave.meterList) {
			
			Object value = ZWave.getValueByTag(map, "kWh");
			if (value != null) {
				float watts = Float.parseFloat(value.toString());
				totalMeterWattsInUse += (int)(watts * 1000);
			}
		}
		
		return totalMeterWattsInUse;
	}    
    
	/**
	 * Unlike UpdateAllList, this also empties aList and clears the motion flag,
	 * oldSecurityOnCounter, the meter total and the sensor strings.
	 */
	public void resetAllList() {
		ZWave.aList.clear();
		ZWave.securityList.clear();
		ZWave.dimmerList.clear();
		ZWave.powerSwitchList.clear();
		ZWave.motionSensorList.clear();
		ZWave.colorLEDList.clear();
		ZWave.meterList.clear();
		ZWave.temperatureSensorList.clear();
		ZWave.humiditySensorList.clear();
		ZWave.lumainanceSensorList.clear();
		ZWave.alertList.clear();
		
		ZWave.isMotionAction = false;
		
        alertOnCounter = 0;
        securityOnCounter = 0;
        oldSecurityOnCounter = 0;
        dimmerOnCounter = 0;
        powerSwitchOnCounter = 0;
        motionSensorOnCounter = 0;
        colorLEDOnCounter = 0;
        
        totalMeterWattsInUse = 0;
        
        allListOnCounter = 0;
        
        strTemperatureValue = "None";
        strHumidityValue = "None"; 
        strLuminanceValue = "";		
	}
    
	/**
	 * Rebuilds every category list and on-counter from aList, which it leaves untouched; the
	 * sensor strings are not reset, so they keep old values when no matching sensor is present.
	 */
	public void UpdateAllList() {
		ZWave.securityList.clear();
		ZWave.dimmerList.clear();
		ZWave.powerSwitchList.clear();
		ZWave.motionSensorList.clear();
		ZWave.colorLEDList.clear();
		ZWave.meterList.clear();
		ZWave.temperatureSensorList.clear();
		ZWave.humiditySensorList.clear();
		ZWave.lumainanceSensorList.clear();
		ZWave.alertList.clear();
		
        alertOnCounter = 0;
        securityOnCounter = 0;
        dimmerOnCounter = 0;
        powerSwitchOnCounter = 0;
        motionSensorOnCounter = 0;
        colorLEDOnCounter = 0;
        
		for (HashMap<String, Object> map : ZWave.aList) {
			int nNodeID = map.get("nodeID").hashCode();
			int nMID = map.get("M_id").hashCode();
			int nPID = map.get("P_id").hashCode();
			int nClass = map.get("Class").hashCode();
			int nSubClass = map.get("subClass").hashCode();
			int nIndex = map.get("Index").hashCode();
			
			// Each entry goes to at most one list, chosen by command class and then by
			// manufacturer id, product id or subclass.
			switch (nClass) {
			case ZWave.COMMAND_CLASS_SWITCH_BINARY:
				// This manufacturer/product pair is left out of every list, as in
				// convertALISTback.
				if (nMID == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nPID == 0x0b) {
					// not listed
				} else if (nMID == ZWave.MFG_ID_VISION_SECURITY && nPID == 0x503) {
	                ZWave.alertList.add(map);						
					// A device counts as on when its "sw_status" value is positive.
					if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
						this.alertOnCounter++;
					}					
				} else {
	                ZWave.powerSwitchList.add(map);
					if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
						this.powerSwitchOnCounter++;
					}					
				}
				break;
			case ZWave.COMMAND_CLASS_SENSOR_BINARY:
				// These two manufacturer/product pairs always count as motion sensors; other
				// binary sensors are split by subclass into motion or security.
				if ((nMID == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nPID == 0x0c) || (nMID == ZWave.MFG_ID_VISION_SECURITY && nPID == 0x203)) {	// Sensor
	                ZWave.motionSensorList.add(map);					
					if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
						this.motionSensorOnCounter++;
					}					
					
				}	else { // security device
					switch (nSubClass) {
					case ZWave.SENSOR_BINARY_Motion:	// sensor
		                ZWave.motionSensorList.add(map);					
						if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
							this.motionSensorOnCounter++;
						}					
						break;
					default:
		                ZWave.securityList.add(map);
						if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
							this.securityOnCounter++;
						}						
						break;
					}
				}
				
				break;
			case ZWave.COMMAND_CLASS_SWITCH_MULTILEVEL:
				if (nMID == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nPID == 0x0b) {
					// not listed
					break;
				}
                ZWave.dimmerList.add(map);					
				if (ZWave.getValueByTag(map, "sw_status").hashCode() > 0) {
					this.dimmerOnCounter++;
				}					
				
				break;
			case ZWave.COMMAND_CLASS_SENSOR_MULTILEVEL:
				float temperature;
				switch (nSubClass) {
					case ZWave.SENSOR_Air_temperature:
						ZWave.temperatureSensorList.add(map);
						// A "Scale" of 0 reads the Celsius tag; any other scale reads Fahrenheit
						// and converts it. With several temperature sensors, the last one in aList
						// sets the string.
						if (ZWave.getValueByTag(map, "Scale").hashCode() == 0)  // Celsius
	                        temperature = Float.parseFloat(ZWave.getValueByTag(map, "Celsius").toString());
	                    else  // Fahrenheit
	                        temperature = ZWave.FahrenheitToCelsius(Float.parseFloat(ZWave.getValueByTag(map, "Fahrenheit").toString()));
						this.strTemperatureValue = String.valueOf(temperature);
						break;
					case ZWave.SENSOR_Luminance:
	                    ZWave.lumainanceSensorList.add(map);
						// A missing "Lux" tag gives "0", and readings of 1000 or more are also
						// shown as "0".
						strLuminanceValue = (ZWave.getValueByTag(map, "Lux") != null ?
	                        ZWave.getValueByTag(map, "Lux").toString() : "0");
	                    if (Float.valueOf(strLuminanceValue) >= 1000)
	                        strLuminanceValue = "0";
						break;
					case ZWave.SENSOR_Humidity:
	                    ZWave.humiditySensorList.add(map);
						strHumidityValue = (ZWave.getValueByTag(map, "Percentage") != null ?
	                        ZWave.getValueByTag(map, "Percentage").toString() : "0");
						break;
				}
				break;
				
			// Meters are only listed here; their total is computed after the loop.
			case ZWave.COMMAND_CLASS_METER_V3:
                ZWave.meterList.add(map);
				break;
				
			case ZWave.COMMAND_CLASS_COLOR_CONTROL:
                ZWave.colorLEDList.add(map);
				// A color LED counts as on when all three channels are present and at least one is
				// positive.
				if (ZWave.getValueByTag(map, "Red") != null && ZWave.getValueByTag(map, "Green") != null && ZWave.getValueByTag(map, "Blue") != null) {
				
					if ((ZWave.getValueByTag(map, "Red").hashCode() > 0 ||  
							ZWave.getValueByTag(map, "Green").hashCode() > 0 ||  
							ZWave.getValueByTag(map, "Blue").hashCode() > 0)) {	
							this.colorLEDOnCounter++;	
					}					
				}

				break;
				
			default:
				break;
			}
		}
		
		// Recomputes totalMeterWattsInUse from the new meter list.
		getTotalMeterWatts();
		
		// Only dimmers, power switches and color LEDs count toward this total; alerts, sensors and
		// security devices do not.
		this.allListOnCounter = this.dimmerOnCounter + this.powerSwitchOnCounter + this.colorLEDOnCounter;
	}
	
    public static class CommandParameter {
        public final String name;
        public final String value;

        public CommandParameter(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * A repeated parameter name keeps the value that comes last in the list.
     */
    private static HashMap<String, Object> paramsAsMap(List<CommandParameter> params) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        for (CommandParameter param : params) {
            paramsMap.put(param.name, param.value);
        }

        return paramsMap;
    }
    
    
    /**
     * The command is named "REQ", and its "cmd" parameter carries a JSON string, not a nested
     * object. It uses the static client, so setupClientForDevice must have run first.
     */
    public void sendCommand(String strType, String strCmd) {
		List<CommandParameter> listparameters = new LinkedList<CommandParameter>();

		listparameters.add(new CommandParameter("type", strType));
		listparameters.add(new CommandParameter("cmd", strCmd));
		
		HashMap<String, Object> parameters = paramsAsMap(listparameters);
		
		Command sendCommand = new Command("REQ", parameters);

		client.sendCommand(sendCommand);
    }
    
    public void commandGetALIST() {
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "getALIST");
			
			sendCommand("ZWAVE", jobj.toString());
    	} catch (JSONException e) {
			e.printStackTrace();
		}    	
    }
    
    public void commandReset() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "reset");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}   	
    }

    /**
     * "START" or "STOP" is chosen from the flag; commandExclusion below follows the same pattern.
     */
    public void commandInclusion(boolean bStart) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "inclusion");
			
			if (bStart)
				jobj.put("CommandType", "START");
			else
				jobj.put("CommandType", "STOP");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	
    }

    public void commandExclusion(boolean bStart) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "exclusion");
			
			if (bStart)
				jobj.put("CommandType", "START");
			else
				jobj.put("CommandType", "STOP");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	
    }
    
    public void commandSetAssociation(int nodeID, int groupID, String[] commandValue) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "association");
			jobj.put("nodeID", nodeID);
			jobj.put("Group", groupID);
			jobj.put("CommandType", "add");
			
			// The values are joined with single spaces. For example, {"3","5"} gives "3 5", and an
			// empty array sends "".
			String sendValue = "";
			if (commandValue.length > 0)
				sendValue = commandValue[0];
			if (commandValue.length > 1) {
				for (int i = 1; i < commandValue.length; ++i) {
					sendValue += " ";
					sendValue += commandValue[i];
				}
			}
			jobj.put("CommandValue", sendValue);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	
    }

    public void commandGetAssociation(int nodeID, int groupID) {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "association");
			jobj.put("nodeID", nodeID);
			jobj.put("Group", groupID);
			jobj.put("CommandType", "get");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	
    }
    
    public void commandRemoveAssociation(int nodeID, int groupID, int[] commandValue) {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "association");
			jobj.put("nodeID", nodeID);
			jobj.put("Group", groupID);
			jobj.put("CommandType", "remove");
			
			// Same joining as commandSetAssociation, with the ints converted to text: {2, 7} gives
			// "2 7".
			String sendValue = "";
			if (commandValue.length > 0)
				sendValue = String.valueOf(commandValue[0]);
			if (commandValue.length > 1) {
				for (int i = 1; i < commandValue.length; ++i) {
					sendValue += " ";
					sendValue += String.valueOf(commandValue[i]);
				}
			}
			jobj.put("CommandValue", sendValue);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	    	
    }
    
    public void commandSetNodeValue(int nodeID, int Index, int[] commandValue) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "setNodeValue");
			jobj.put("nodeID", nodeID);
			jobj.put("Index", Index);
			
			// Every set-value helper below goes through this join; for example, {1, 255} is sent
			// as "1 255".
			String sendValue = "";
			if (commandValue.length > 0)
				sendValue = String.valueOf(commandValue[0]);
			if (commandValue.length > 1) {
				for (int i = 1; i < commandValue.length; ++i) {
					sendValue += " ";
					sendValue += String.valueOf(commandValue[i]);
				}
			}
			jobj.put("CommandValue", sendValue);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	        	
    }

    public void commandGetNodeValue(int nodeID, int Index) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "getNodeValue");
			jobj.put("nodeID", nodeID);
			jobj.put("Index", Index);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	        	    	
    }
    
    public void commandSetConfiguration(int nodeID, int Parameter, String commandType, byte[] commandValue) {
    	
		JSONObject jobj = new JSONObject();
		
		try {
			jobj.put("Func", "configuration");
			jobj.put("nodeID", nodeID);
			jobj.put("Parameter", Parameter);
			jobj.put("CommandType", commandType);

			// Only "set" sends a CommandValue: first the byte count, then each byte as an unsigned
			// number. For example, {0x01, (byte)0x80} gives "2 1 128".
			if (commandType.equals("set")) {
				String sendValue = String.valueOf(commandValue.length);
				if (commandValue.length > 0)
					for (int i = 0; i < commandValue.length; ++i) {
						sendValue += " ";
						sendValue += (commandValue[i] & 0xFF);  // Java Byte value can't over 0x7f
					}

				jobj.put("CommandValue", sendValue);
			}
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    public void commandGetConfiguration(int nodeID, int Parameter) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "configuration");
			jobj.put("nodeID", nodeID);
			jobj.put("Parameter", Parameter);
			jobj.put("CommandType", "get");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	            	
    }
    
    public void OnOff(int nodeID, int Index, int value) {
    	int[] commandValue = { value };
    	
    	commandSetNodeValue(nodeID, Index, commandValue);
    }
    
    public void setDimmer(int nodeID, int Index, int value) {
    	
    	int[] commandValue = { value };
    	
    	commandSetNodeValue(nodeID, Index, commandValue);
    }
    
    public void setColorLED(int nodeID, int Index, int color) {
    	
        // Only slots 2, 3 and 4 are filled, and the rest stay 0. For example, the color 0xFF102030
        // gives "0 0 16 32 48 0 0 0 0 0".
        int[] colorControl = new int[10];
        colorControl[2] = Color.red(color);
        colorControl[3] = Color.green(color);
        colorControl[4] = Color.blue(color);    	
    	
        commandSetNodeValue(nodeID, Index, colorControl);
    }
    
    /**
     * Sends the caller's string unchanged as CommandValue, without the joining used by the other
     * node commands.
     */
    public void commandSetNWTNodeValue(int nodeID, int Index, String commandValue) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "transportSend");
			jobj.put("nodeID", nodeID);
			jobj.put("Index", Index);
			jobj.put("CommandValue", commandValue);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	        	
    }
    
    /**
     * Type and CommandValue are fixed here, so only the node and index vary between calls.
     */
    public void commandScheduleAdd(int nodeID, int Index) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "scheduleAdd");
			jobj.put("nodeID", nodeID);
			jobj.put("Index", Index);
			jobj.put("Type", 1);
			jobj.put("CommandValue", "1 3");
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	        	    	
    }

    public void commandScheduleRemove(int nodeID, int Index) {
    	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Func", "scheduleRemove");
			jobj.put("nodeID", nodeID);
			jobj.put("Index", Index);
			jobj.put("Type", 1);
			
			sendCommand("ZWAVE", jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}    	    	    	            	
    }    
    
    public void setThermostateMode(int nodeID, int Index, int value) {
    	
    	int[] commandValue = { value };
    	
    	commandSetNodeValue(nodeID, Index, commandValue);
    }

    public void setThermostateFanMode(int nodeID, int Index, int value) {
    	
    	int[] commandValue = { value };
    	
    	commandSetNodeValue(nodeID, Index, commandValue);
    }
    
    /**
     * Sends the mode and the value as two joined numbers, for example mode 1 and value 22 give "1
     * 22".
     */
    public void setThermostatSetpoint(int nodeID, int Index, int mode, int value) {
    	
    	int[] commandValue = { mode, value };
    	
    	commandSetNodeValue(nodeID, Index, commandValue);
    }    
    
    public void setToUseBuiltInIR_AC_CodeList(int nodeID, short codeIR) {
    	// ByteBuffer writes the short big-endian, so 0x0102 becomes {1, 2} and is sent to
    	// parameter 27 as "2 1 2".
    	byte[] commandValue = ByteBuffer.allocate(2).putShort(codeIR).array();
    	
    	commandSetConfiguration(nodeID, 27, "set", commandValue);
    }
    
    public void setThermostateSwing(int nodeID, boolean isOn) {
		// Sends one byte to parameter 33, so the value becomes "1 1" when on and "1 0" when off.
		byte[] commandValue = { isOn ? (byte)1 : (byte)0 };
    	
    	commandSetConfiguration(nodeID, 33, "set", commandValue);    	
    }
    
}
