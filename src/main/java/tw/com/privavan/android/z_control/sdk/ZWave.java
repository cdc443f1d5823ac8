/*
 * Holds the shared vocabulary for exchanging JSON messages with Z-Wave nodes: key and function
 * names, command class and command IDs, device type codes, manufacturer IDs, and a process-wide
 * table of node maps. The table aList holds one HashMap per node endpoint, identified by its
 * nodeID and Index entries, and a reading may sit either as a top-level entry or as a field of an
 * object inside a "Value" JSON array. updateNodeValue merges an incoming JSON report into the
 * matching map, and getValueByTag, setValueByTag, getDeviceData and setDeviceData read or rewrite
 * single readings in those maps. Other helpers turn type and command class numbers into display
 * text, format bytes as hex, and convert temperatures rounded to one decimal. All state is static
 * and no method takes a lock, so callers that touch aList from several threads must coordinate
 * among themselves.
 */
package tw.com.privavan.android.z_control.sdk;

import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class works as a namespace of constants plus one shared device
 * table; nothing needs to be created before the helpers are called.
 */
public class ZWave {
	/**
	 * Log tag for the debug output written by FahrenheitToCelsius and updateNodeValue.
	 */
	private static final String TAG = "ZWave";

	public static boolean isMotionAction = false;
	/**
	 * Resolves to the fully qualified class name, which prefixes the EXTRA_ keys below so they
	 * cannot collide with plain keys such as "cmd".
	 */
	private static final String NAMESPACE = ZWave.class.getName();

	public static byte ControllerType;
	public static int personCounter;

	public static final String TYPE_JSON = "JSON";
	public static final String TYPE_DATA = "DATA";
	public static final String TYPE_ZWAVE = "ZWAVE";

	/**
	 * JSON key names used in node maps and messages. JSON keys are case-sensitive, so TAG_Mode
	 * ("mode") and TAG_TYPE ("type") are different keys from TAG_EVENT_TYPE ("Type").
	 */
	public static final String TAG_FUNC = "Func";
	public static final String TAG_PARAMETER = "Parameter";
	public static final String TAG_ID = "ID";
	public static final String TAG_MAX = "Max";
	public static final String TAG_NOW = "Now";
	public static final String TAG_CMD = "cmd";
	/**
	 * Together with TAG_nodeID this key identifies one entry in aList. A node with several
	 * endpoints has one map per Index, and updateNodeValue assumes Index 0 when a report omits it.
	 */
	public static final String TAG_Index = "Index";
	public static final String TAG_Name = "Name";
	public static final String TAG_Fahrenheit = "Fahrenheit";
	public static final String TAG_Celsius = "Celsius";
	public static final String TAG_Lux = "Lux";
	public static final String TAG_Mode = "mode";
	
	/**
	 * Keys for a battery reading and a time span in seconds, stored in the same maps as the other
	 * readings.
	 */
	public static final String TAG_battery = "battery";
	public static final String TAG_seconds = "seconds";
	
	/**
	 * Keys for meter readings. Their values are plain strings, and the matching scale codes are
	 * the SCALE_ELECTRIC_METER_ bytes further down.
	 */
	public static final String TAG_kWh = "kWh";
	public static final String TAG_W = "W";
	public static final String TAG_Watt = "Watt";
	public static final String TAG_Voltage = "Voltage";
	public static final String TAG_Amperes = "Ampere";
	
	/**
	 * The product, product type and manufacturer IDs are stored under these short keys. The
	 * manufacturer value can be compared with the MFG_ID_ constants.
	 */
	public static final String TAG_Percentage = "Percentage";
	public static final String TAG_ProductID = "P_id";
	public static final String TAG_ProductTypeID = "P_T_id";
	public static final String TAG_ManufacturerID = "M_id";
	
	/**
	 * Color channel keys, spelled out in full rather than as single letters.
	 */
	public static final String TAG_color_R = "Red";
	public static final String TAG_color_G = "Green";
	public static final String TAG_color_B = "Blue";
	
	public static final String TAG_scale_support = "scale_support";
	
	public static final String TAG_ADMIN_UID = "example_user";   
	public static final String TAG_ADMIN_PW = "<ADMIN_PASSWORD>";


	/**
	 * Keys for node status and sensor state fields. getValueByTag returns every matching Value
	 * element under "sensor_type" rather than a single field, because the code tests for that
	 * literal key, which equals TAG_sensor_type.
	 */
	public static final String TAG_z_status = "z_status";
	public static final String TAG_sensor_type = "sensor_type";
	public static final String TAG_sensor_state = "sensor_state";
	public static final String TAG_sw_status = "sw_status";
	public static final String TAG_z_event = "z_event";
	public static final String TAG_z_type = "z_type";	
	public static final String TAG_subClass = "subClass";

	public static final String TAG_source = "source";
	/**
	 * Every map in aList must carry this key: IsDeviceIncluded, setDeviceName, setDeviceData,
	 * getDeviceData, findMapBySID and findIndexBySIDandKey all call hashCode on its value without
	 * a null check. Integer.hashCode returns the wrapped int, so an Integer node ID compares
	 * directly with the int argument.
	 */
	public static final String TAG_nodeID = "nodeID";
	
	public static final String TAG_UpdateTimer = "UpdateTimer";
	
	/**
	 * Keys for the command kind (one of the COMMAND_TYPE_ values) and its argument.
	 * updateNodeValue reads CommandValue with getInt, so the value must be numeric.
	 */
	public static final String TAG_COMMAND_TYPE = "CommandType";
	public static final String TAG_COMMAND_VALUE = "CommandValue";

	// Result Title
	public static final String TAG_RESULT = "result";

	// Event Type
	public static final String TAG_EVENT_TYPE = "Type";
	/**
	 * Event type labels for node events and configuration events. They sit beside TAG_EVENT_TYPE,
	 * whose key is "Type".
	 */
	public static final String TAG_EVENT_NODE = "Node";
	public static final String TAG_EVENT_CONFIG = "Config";
	
	/**
	 * Its text equals the literal "Value" that getValueByTag, setValueByTag and updateNodeValue
	 * use directly. If this constant changes, those literals must change with it, or lookups and
	 * merges will split between two keys.
	 */
	public static final String TAG_Value = "Value";
	
	/**
	 * Keys for a reading's scale and its command class. Scale numbers follow the SCALE_ constants,
	 * and class numbers follow the COMMAND_CLASS_ constants.
	 */
	public static final String TAG_Scale = "Scale";
	public static final String TAG_Class = "Class";

	public static final String TAG_GROUP = "Group";
	
	
	/**
	 * Keys under which a node's generic and specific device type codes are stored. Pass the two
	 * values to SpecificType2String, since a specific code means nothing without its generic code.
	 */
	public static final String TAG_tyGENERIC="tyGENERIC";
	public static final String TAG_tySPECIFIC="tySPECIFIC";
	
	public static final String TAG_TYPE="type";
	public static final String TAG_level = "level";
	

	/* ************************************* */
	public static final String FUNC_reset="reset";
	/**
	 * Values carried under the Func key (TAG_FUNC), including FUNC_reset above. They are matched
	 * as exact strings, so the capitalised FUNC_Version and FUNC_Event differ from lowercase
	 * spellings.
	 */
	public static final String FUNC_inclusion="inclusion";
	public static final String FUNC_exclusion="exclusion";
	public static final String FUNC_getALIST="getALIST";
	public static final String FUNC_configuration="configuration";
	public static final String FUNC_association="association";
	public static final String FUNC_updateNodeValue = "updateNodeValue";
	public static final String FUNC_getNodeValue = "getNodeValue";
	public static final String FUNC_transportSend = "transportSend";
	public static final String FUNC_transportGet = "transportGet";
	public static final String FUNC_Version = "Version";
	public static final String FUNC_setNodeValue = "setNodeValue";
	public static final String FUNC_Event = "Event";
	public static final String FUNC_UpdateTime = "updateTime";

	/* *********** Command Type *********** */
	public static final String COMMAND_TYPE_ADD = "add";
	/**
	 * Command kinds sent under CommandType. Together with COMMAND_TYPE_ADD above they are mostly
	 * lowercase, but STOP and START are uppercase, and comparisons are case-sensitive.
	 */
	public static final String COMMAND_TYPE_REMOVE = "remove";
	public static final String COMMAND_TYPE_SET = "set";
	public static final String COMMAND_TYPE_GET = "get";
	public static final String COMMAND_TYPE_DEFAULT = "default";
	public static final String COMMAND_TYPE_STOP = "STOP";
	public static final String COMMAND_TYPE_START = "START";

	/* ************* Callback ************ */
	public static final String CALLBACK_AListReady = "AListReady ";
	/**
	 * Callback names, including CALLBACK_AListReady above, whose value ends in a space; any exact
	 * string comparison against it must include that trailing space.
	 */
	public static final String CALLBACK_InclusionStatus = "InclusionStatus";
	public static final String CALLBACK_UnknowCommand = "UnknowCommand";
	public static final String CALLBACK_onReceviceNotification = "onReceviceNotification";
	
	/* ***************************** ALIST ********************************** */
	public static List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Together with aList above, these lists hold node maps of the same shape. The methods in this
	 * class read and write only aList; the category lists and tempValue are not touched here. Each
	 * one is a plain ArrayList with no locking.
	 */
	public static List<HashMap<String, Object>> securityList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> dimmerList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> powerSwitchList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> motionSensorList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> temperatureSensorList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> humiditySensorList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> lumainanceSensorList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> colorLEDList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> meterList = new ArrayList<HashMap<String, Object>>();
	public static List<HashMap<String, Object>> alertList = new ArrayList<HashMap<String, Object>>();
	
	
	public static List<HashMap<String, Object>> tempValue = new ArrayList<HashMap<String, Object>>();

	
	/**
	 * Namespaced key names, visible only within this package. Each reads as the class name
	 * followed by a suffix, for example NAMESPACE plus ".EXTRA_COMMAND".
	 */
	static final String EXTRA_COMMAND = NAMESPACE.concat(".EXTRA_COMMAND");
	static final String EXTRA_COMMAND_CONFIG = NAMESPACE.concat(".EXTRA_COMMAND_CONFIG");
	static final String EXTRA_COMMAND_SERIAL = NAMESPACE.concat(".EXTRA_COMMAND_SERIAL");

	/**
	 * Formats one byte as exactly two uppercase hex digits, using each 4-bit half as an index into
	 * the digit string. For example, 0x2B gives "2B" and (byte)0xFF gives "FF".
	 */
	public static String toHex(byte a_currentTxData){
		// The shift binds tighter than the mask, so this is (a >> 4) & 0x0f. Shifting sign-extends
		// a negative byte, and the mask keeps only 4 bits, so the index stays in 0 to 15. For
		// example, (byte)0xF0 is -16, -16 >> 4 is -1, and -1 & 0x0f is 15.
		int first = a_currentTxData >> 4 & 0x0f;
		int Second = a_currentTxData & 0x0f;
		String output = "";
		output += "0123456789ABCDEF".charAt(first);
		output += "0123456789ABCDEF".charAt(Second);
		return output;
	}


	/**
	 * Maps a command class ID to its constant's name for logs and display. For example, 0x25
	 * returns "COMMAND_CLASS_SWITCH_BINARY". Classes with no case, such as
	 * COMMAND_CLASS_COLOR_CONTROL (0x33) or the thermostat mode classes, fall through to the
	 * default text. Every case label must be a distinct constant, so a V2 alias that repeats a
	 * base value cannot be added as a separate case.
	 */
	public static String CommandClass2string(int ccid)
	{
		// Returned unchanged for any ID that matches no case, including negative ints produced by
		// a sign-extended byte. For example, (byte)0x86 widens to -122, not 134, so mask with &
		// 0xFF before calling.
		String str = "Unknow Command";
		switch(ccid)
		{
			case COMMAND_CLASS_BASIC:
				str = "COMMAND_CLASS_BASIC";
				break;
			case COMMAND_APPLICATION_STATUS:
				str = "COMMAND_APPLICATION_STATUS";
				break;
			case COMMAND_CLASS_SWITCH_BINARY:
				str = "COMMAND_CLASS_SWITCH_BINARY";
				break;
			case COMMAND_CLASS_SWITCH_MULTILEVEL:
				str = "COMMAND_CLASS_SWITCH_MULTILEVEL";
				break;
			case COMMAND_CLASS_SWITCH_ALL:
				str = "COMMAND_CLASS_SWITCH_ALL";
				break;
			case COMMAND_CLASS_SENSOR_BINARY:
				str = "COMMAND_CLASS_SENSOR_BINARY";
				break;
			case COMMAND_CLASS_SENSOR_MULTILEVEL:
				str = "COMMAND_CLASS_SENSOR_MULTILEVEL";
				break;				
			case COMMAND_CLASS_METER_V3:
				str = "COMMAND_CLASS_METER_V3";
				break;
			case COMMAND_CLASS_THERMOSTAT_SETPOINT:
				str = "COMMAND_CLASS_THERMOSTAT_SETPOINT";
				break;
			case COMMAND_CLASS_DOOR_LOCK_LOGGING:
				str = "COMMAND_CLASS_DOOR_LOCK_LOGGING";
			    break;
			case COMMAND_CLASS_DOOR_LOCK:
				str = "COMMAND_CLASS_DOOR_LOCK";
				break;
			case COMMAND_CLASS_BATTERY:
				str = "COMMAND_CLASS_BATTERY";
				break;				
			case COMMAND_CLASS_ASSOCIATION:
				str = "COMMAND_CLASS_ASSOCIATION";
				break;
			case COMMAND_CLASS_VERSION:
				str = "COMMAND_CLASS_VERSION";
				break;
			case COMMAND_CLASS_WAKE_UP:
				str = "COMMAND_CLASS_WAKE_UP";
				break;
			case COMMAND_CLASS_ALARM:
				str = "COMMAND_CLASS_ALARM";
				break;
			case COMMAND_CLASS_SENSOR_ALARM:
				str = "COMMAND_CLASS_SENSOR_ALARM";
				break;
			case COMMAND_CLASS_SECURITY:
				str = "COMMAND_CLASS_SECURITY";
				break;
			case COMMAND_CLASS_CONFIGURATION:
				str = "COMMAND_CLASS_CONFIGURATION";
				break;
			case COMMAND_CLASS_SENSOR_CONFIGURATION:
				str = "COMMAND_CLASS_SENSOR_CONFIGURATION";
				break;
			case COMMAND_CLASS_MANUFACTURER_SPECIFIC:
				str = "COMMAND_CLASS_MANUFACTURER_SPECIFI";
				break;
			case COMMAND_CLASS_MULTI_CHANNEL:
				str = "COMMAND_CLASS_MULTI_CHANNEL";
				break;
			case COMMAND_CLASS_MULTI_CHANNEL_ASSOCIATION:
				str = "COMMAND_CLASS_MULTI_CHANNEL_ASSOCIATION";
				break;
			case COMMAND_CLASS_USER_CODE:
				str = "COMMAND_CLASS_USER_CODE";
				break;
			case COMMAND_CLASS_NODE_NAMING:
				str = "COMMAND_CLASS_NODE_NAMING";
				break;
		    case COMMAND_CLASS_LOCK:
		    	str = "COMMAND_CLASS_LOCK";
		    	break;
		    case COMMAND_CLASS_SCHEDULE_ENTRY_LOCK:
				str = "COMMAND_CLASS_SCHEDULE_ENTRY_LOCK";
				break;				
			case COMMAND_CLASS_PROPRIETARY:
				str = "COMMAND_CLASS_PROPRIETARY";
				break;	
			default:
				break;
		}
		return str;
	}

	/**
	 * Names a device from both its generic and its specific type code, because specific codes are
	 * reused across generics: 1 means "Power Switch Binary" under 0x10 but "Door Lock" under 0x40.
	 * For example, gt = 0x10 and st = 3 gives "Scene Switch Binary". A generic type with no case
	 * here, such as 0x14 or 0x30, or an unlisted specific code, leaves the default text.
	 */
	public static String SpecificType2String(int gt, int st)
	{
		// Default text kept when neither the generic nor the specific code is recognised.
		String str = "UnKnown Type";
		switch(gt)
		{
			case GENERIC_TYPE_GENERIC_CONTROLLER:
				if (st == SPECIFIC_TYPE_PORTABLE_REMOTE_CONTROLLER)
					str = "Portable Remote Controller";
				else if (st == SPECIFIC_TYPE_PORTABLE_SCENE_CONTROLLER)
					str = "Portable Scene Controller";
				break;
			case GENERIC_TYPE_STATIC_CONTROLLER:
				if (st == SPECIFIC_TYPE_PC_CONTROLLER)
					str = "PC Controller";
				else if (st == SPECIFIC_TYPE_SCENE_CONTROLLER)
					str = "Scene Controller";
				break;
			case GENERIC_TYPE_AV_CONTROL_POINT:
				// AV control points have sixteen specific codes, 1 to 16, so a nested switch is
				// used here instead of an if chain. A code outside that set leaves the default
				// text.
				switch(st)
				{
					case SPECIFIC_TYPE_NETWORKED:
						str = "Networked";
						break;
					case SPECIFIC_TYPE_UPNP:
						str = "UPNP";
						break;
					case SPECIFIC_TYPE_TV:
						str = "TV";
						break;
					case SPECIFIC_TYPE_SATELLITE_RECEIVER:
						str = "Satellite Receiver";
						break;
					case SPECIFIC_TYPE_CABLE_CONVERTER:
						str = "Cable Converter";
						break;
					case SPECIFIC_TYPE_VCR:
						str = "VCR";
						break;
					case SPECIFIC_TYPE_DIGITAL_VIDEO_DISCS:
						str = "Digital Video Discs";
						break;
					case SPECIFIC_TYPE_LASER_DISK_PLAYER:
						str = "Laser Disk Player";
						break;
					case SPECIFIC_TYPE_VIDEO_ACCESSORIES:
						str = "Video Accessories";
						break;
					case SPECIFIC_TYPE_AUDIO_AMP:
						str = "Audio AMP";
						break;
					case SPECIFIC_TYPE_AUDIO_AMP_TUNER:
						str = "Audio AMP Tuner";
						break;
					case SPECIFIC_TYPE_CD_PLAYERS:
						str = "CD Players";
						break;
					case SPECIFIC_TYPE_AUDIO_CASETTE_DECK:
						str = "Audio Casette Deck";
						break;
					case SPECIFIC_TYPE_DIGITAL_AUDIO_TAPE:
						str = "Digital Audio Tape";
						break;
					case SPECIFIC_TYPE_MISC_AUDIO:
						str = "Misc Audio";
						break;
					case SPECIFIC_TYPE_PHONOGRAPH:
						str = "Phonograph";
						break;
					default:
						break;
				}
				break;
			case GENERIC_TYPE_DISPLAY:
				if (st == SPECIFIC_TYPE_SIMPLE_DISPLAY)
					str = "Simple Display";
				break;
			case GENERIC_TYPE_GARAGE_DOOR:
				if (st == SPECIFIC_TYPE_SIMPLE_GARAGE_DOOR)
					str = "Simple Garage Door";
				break;
			case GENERIC_TYPE_THERMOSTAT:
				switch(st)
				{
					case SPECIFIC_TYPE_THERMOSTAT_HEATING:
						str = "Thermostat Heating";
						break;
					case SPECIFIC_TYPE_THERMOSTAT_GENERAL:
						str = "Thermostat General";
						break;
					case SPECIFIC_TYPE_SETBACK_SCHEDULE_THERMOSTAT:
						str = "Setback Schedule Thermostat";
						break;
					case SPECIFIC_TYPE_SETBACK_THERMOSTAT:
						str = "Setback Thermostat";
						break;
					case SPECIFIC_TYPE_THERMOSTAT_GENERAL_V2:
						str = "Thermostat General V2";
						break;
					default:
						break;
				}
				break;
			case GENERIC_TYPE_WINDOW_COVERING:
				if (st == SPECIFIC_TYPE_SIMPLE_WINDOW_COVERING)
					str = "Simple Window Covering";
				break;
			case GENERIC_TYPE_REPEATER_SLAVE:
				if (st == SPECIFIC_TYPE_REPEATER_SLAVE)
					str = "Repeater Slave";
				break;
			case GENERIC_TYPE_SWITCH_BINARY:
				if (st == SPECIFIC_TYPE_POWER_SWITCH_BINARY)
					str = "Power Switch Binary";
				else if (st == SPECIFIC_TYPE_SCENE_SWITCH_BINARY_DIS)
					str = "Scene Switch Binaty Dis";
				else if (st == SPECIFIC_TYPE_SCENE_SWITCH_BINARY)
					str = "Scene Switch Binary";
				break;
			case GENERIC_TYPE_SWITCH_MULTILEVEL:
				if (st == SPECIFIC_TYPE_POWER_SWITCH_MULTILEVEL)
					str = "Power Switch MultiLevel";
				else if (st == SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL_DIS)
					str = "Scene Switch MultiLevel Dis";
				else if (st == SPECIFIC_TYPE_MOTOR_MULTIPOSITION)
					str = "Motor MultiPosition";
				else if (st == SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL)
					str = "Scene Switch MultiLevel";
				break;
			case GENERIC_TYPE_SWITCH_REMOTE:
				if (st == SPECIFIC_TYPE_SWITCH_REMOTE_BINARY)
					str = "Switch Remote Binary";
				else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_MULTILEVEL)
					str = "Switch Remote MultiLevel";
				else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_BINARY)
					str = "Switch Remote Toggle Binary";
				else if (st == SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_MULTILEVEL)
					str = "Switch Remote Toggle MultiLevel";
				break;
			case GENERIC_TYPE_SWITCH_TOGGLE:
				if (st == SPECIFIC_TYPE_SWITCH_TOGGLE_BINARY)
					str = "Switch Toggle Binary";
				else if (st == SPECIFIC_TYPE_SWITCH_TOGGLE_MULTILEVEL)
					str = "Switch Toggle MultiLevel";
				break;
			case GENERIC_TYPE_SENSOR_BINARY:
				if (st == SPECIFIC_TYPE_ROUTING_SENSOR_BINARY)
					str = "Routing Sensor Binary";
				break;
			case GENERIC_TYPE_SENSOR_MULTILEVEL:
				if (st == SPECIFIC_TYPE_ROUTING_SENSOR_MULTILEVEL)
					str = "Routing Sensor MultiLevel";
				else if (st == SPECIFIC_TYPE_CHIMNEY_FAN)
					str = "Chimney Fan";
				break;
			case GENERIC_TYPE_WATER_CONTROL:
				if (st == SPECIFIC_TYPE_POWER_SHOWER)
					str = "Power Shower";
				break;
			case GENERIC_TYPE_METER:
				if (st == SPECIFIC_TYPE_NOT_USED)
					str = "Not Used";
				else if (st == SPECIFIC_TYPE_SIMPLE_METER)
					str = "Simple Meter";
				break;
			case GENERIC_TYPE_ENTRY_CONTROL:
				if (st == SPECIFIC_TYPE_DOOR_LOCK)
					str = "Door Lock";
				else if (st == SPECIFIC_TYPE_ADVANCED_DOOR_LOCK)
					str = "Advanced Door Lock";
				else if (st == SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK)
					str = "Secure Keypad Door Lock";
				else if (st == SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK_DEADBOLT)
					str = "Secure Keypad Door Lock Deadbolt";
				break;
			case GENERIC_TYPE_SEMI_INTEROPERABLE:
				if (st == SPECIFIC_TYPE_ENERGY_PRODUCTION)
					str = "Energy Production";
				break;
			case GENERIC_TYPE_SENSOR_ALARM:
				switch(st)
				{
					// SPECIFIC_TYPE_NOT_USED is 0, so a sensor alarm that reports specific type 0
					// is named "Not Used" rather than unknown, and likewise under
					// GENERIC_TYPE_METER and GENERIC_TYPE_NON_INTEROPERABLE.
					case SPECIFIC_TYPE_NOT_USED:
						str = "Not Used";
						break;
					case SPECIFIC_TYPE_BASIC_ROUTING_ALARM_SENSOR:
						str = "Basic Routing Alarm Sensor";
						break;
					case SPECIFIC_TYPE_ROUTING_ALARM_SENSOR:
						str = "Routing Alarm Sensor";
						break;
					case SPECIFIC_TYPE_BASIC_ZENSOR_NET_ALARM_SENSOR:
						str = "Basic Zensor Net Alarm Sensor";
						break;
					case SPECIFIC_TYPE_ZENSOR_NET_ALARM_SENSOR:
						str = "Zensor Net Alarm Sensor";
						break;
					case SPECIFIC_TYPE_ADV_ZENSOR_NET_ALARM_SENSOR:
						str = "Adv Zensor Net Alarm Sensor";
						break;
					case SPECIFIC_TYPE_BASIC_ROUTING_SMOKE_SENSOR:
						str = "Basic Routing Smoke Sensor";
						break;
					case SPECIFIC_TYPE_ROUTING_SMOKE_SENSOR:
						str = "Routing Smoke Sensor";
						break;
					case SPECIFIC_TYPE_BASIC_ZENSOR_NET_SMOKE_SENSOR:
						str = "Basic Zensor Net Smoke Sensor";
						break;
					case SPECIFIC_TYPE_ZENSOR_NET_SMOKE_SENSOR:
						str = "Zensor Net Smoke Sensor";
						break;
					case SPECIFIC_TYPE_ADV_ZENSOR_NET_SMOKE_SENSOR:
						str = "Adv Zensor Net Smoke Sensor";
						break;
					case SPECIFIC_TYPE_ALARM_SENSOR:
						str = "Alarm Sensor";
						break;
					default:
						break;
				}
				break;
			case GENERIC_TYPE_NON_INTEROPERABLE:
				if (st == SPECIFIC_TYPE_NOT_USED)
					str = "Not Used";
				break;
			default:
				break;
		}
		return str;
	}

	/**
	 * Translates a generic device type code into a display name by choosing an index into a fixed
	 * array; any code without a case, such as 0x07 (garage door), 0x22 (water control) or the 0xEA
	 * to 0xEF range, returns index 0, "Unknown". For example, 0xA1 returns deviceName[22], "Sensor
	 * Alarm".
	 */
	public static String GenericType2String(int type)
	{
		// The array is rebuilt on every call, and its order is what the case indexes below rely
		// on. Inserting a name shifts every later index, so any change here means renumbering all
		// of them.
		String[] deviceName = {"Unknown", "Generic Controller", "Static Controller", "AV Control Point", "Display",
				"Thermostat", "Window Covering", "Repeater Slave", "Binary Switch", "Multilevel Switch",
				"Remote Switch", "Toggle Switch", "Zip Gateway", "Zip Node", "Ventilation", "Security Panel",
				"Binary Sensor", "Multilevel Sensor", "Meter", "Pulse Meter", "Entry Control", "Semi Interoperable",
				"Sensor Alarm", "Non interoperable"};
		String str;
		switch(type)
		{
			case GENERIC_TYPE_GENERIC_CONTROLLER:
				str = deviceName[1];
				break;
			case GENERIC_TYPE_STATIC_CONTROLLER:
				str = deviceName[2];
				break;
			case GENERIC_TYPE_AV_CONTROL_POINT:
				str = deviceName[3];
				break;
			case GENERIC_TYPE_DISPLAY:
				str = deviceName[4];
				break;
			case GENERIC_TYPE_THERMOSTAT:
				str = deviceName[5];
				break;
			case GENERIC_TYPE_WINDOW_COVERING:
				str = deviceName[6];
				break;
			case GENERIC_TYPE_REPEATER_SLAVE:
				str = deviceName[7];
				break;
			case GENERIC_TYPE_SWITCH_BINARY:
				str = deviceName[8];
				break;
			case GENERIC_TYPE_SWITCH_MULTILEVEL:
				str = deviceName[9];
				break;
			case GENERIC_TYPE_SWITCH_REMOTE:
				str = deviceName[10];
				break;
			case GENERIC_TYPE_SWITCH_TOGGLE:
				str = deviceName[11];
				break;
			case GENERIC_TYPE_ZIP_GATEWAY:
				str = deviceName[12];
				break;
			case GENERIC_TYPE_ZIP_NODE:
				str = deviceName[13];
				break;
			case GENERIC_TYPE_VENTILATION:
				str = deviceName[14];
				break;
			case GENERIC_TYPE_SECURITY_PANEL:
				str = deviceName[15];
				break;
			case GENERIC_TYPE_SENSOR_BINARY:
				str = deviceName[16];
				break;
			case GENERIC_TYPE_SENSOR_MULTILEVEL:
				str = deviceName[17];
				break;
			// Pulse meter (0x30) is paired with index 19 and meter (0x31) with index 18, matching
			// the array order "Meter", "Pulse Meter" even though the cases are listed the other
			// way round.
			case GENERIC_TYPE_METER_PULSE:
				str = deviceName[19];
				break;
			case GENERIC_TYPE_METER:
				str = deviceName[18];
				break;
			case GENERIC_TYPE_ENTRY_CONTROL:
				str = deviceName[20];
				break;
			case GENERIC_TYPE_SEMI_INTEROPERABLE:
				str = deviceName[21];
				break;
			case GENERIC_TYPE_SENSOR_ALARM:
				str = deviceName[22];
				break;
			case GENERIC_TYPE_NON_INTEROPERABLE:
				str = deviceName[23];
				break;
			default:
				str = deviceName[0];
				break;
		}
		return str;
	}
	
	/**
	 * Converts Celsius to Fahrenheit, rounded half-up to one decimal. For example, 25 gives 77.0,
	 * and 21.3 gives 21.3 * 9 / 5 + 32 = 70.34, which rounds to 70.3.
	 */
	public static float CelsiusToFahrenheit(float Celsius)
	{
		float tmp = (Celsius * 9.0f / 5.0f + 32.0f);
		// new BigDecimal(double) keeps the exact binary value of the float, so a result that looks
		// like x.x5 in decimal may sit just below or above it, and HALF_UP rounds that stored
		// value, not the printed one.
		BigDecimal bd = new BigDecimal(tmp);
		float Fahrenheit = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		return Fahrenheit;
	}

	/**
	 * Converts Fahrenheit to Celsius, rounded half-up to one decimal, and logs each input at debug
	 * level. For example, 100 gives (100 - 32) / 9 * 5 = 37.77…, which rounds to 37.8, and 32
	 * gives 0.0.
	 */
	public static float FahrenheitToCelsius(float Fahrenheit)
	{
		Log.d(TAG, "Fahrenheit = " + Fahrenheit);
		BigDecimal bd = new BigDecimal(((Fahrenheit - 32.0f)/9f)*5);
		float Celsius = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		return Celsius;
	}

	/**
	 * Parses a JSON text and returns the value for tag. A top-level key wins. Otherwise the method
	 * searches the "Value" array, and it returns null when neither holds a match. A malformed Str
	 * throws JSONException to the caller. For example, with
	 * {"nodeID":5,"Value":[{"sensor_type":1,"sensor_state":0}]}, the tag "sensor_state" gives 0,
	 * and "sensor_type" gives a one-element list holding that object.
	 */
	public static Object getValueByTag(String Str, String tag) throws JSONException
	{
		Object obj = null;
		JSONObject jobj = new JSONObject(Str);

		if(jobj.has(tag))
		{
			obj = jobj.get(tag);
		}
		else if (jobj.has("Value"))
		{
			try {
				// The Value entry is rendered to text and parsed again, so it may be a JSON array
				// or a string that holds one. A JSONException here, or in the loop, is only
				// printed, and the method returns whatever obj held by then, which may be null.
				JSONArray valueArray = new JSONArray(jobj.get("Value").toString());
				int valueArrayLength =  valueArray.length();
				ArrayList<JSONObject> retObjectArray = new ArrayList<JSONObject>();
				
				for (int i=0; i < valueArrayLength; i++)
				{
					JSONObject retObject = valueArray.getJSONObject(i);
					// The test is a substring match on the whole serialized object, so it also
					// matches when tag appears only as a value or inside a longer key. In those
					// cases get(tag) throws, and the catch below ends the scan.
					if (retObject.toString().contains(tag))
					{
						// For sensor_type, compared without regard to case, every matching element
						// is collected, so a node with several sensors yields all of them in array
						// order. For any other tag, a later match overwrites an earlier one, so
						// the last element with that field wins.
						if (tag.equalsIgnoreCase("sensor_type"))
						{
							retObjectArray.add(retObject);
							obj = retObjectArray;
						}
						else
						{
							obj = retObject.get(tag);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}
	
	/**
	 * Same search as the String overload, applied to a node map. Here the "Value" array is checked
	 * first, and a top-level key is used only when the map has no "Value" entry, so a map that
	 * holds both returns the array field. It returns null if nothing matches, and it never throws,
	 * because JSON errors are printed and swallowed.
	 */
	public static Object getValueByTag(HashMap map, String tag) 
	{
		Object obj = null;

		if(map.containsKey("Value"))
		{
			try {
				// toString lets this accept either a stored JSONArray, which setValueByTag and
				// updateNodeValue leave behind, or a JSON string.
				JSONArray valueArray = new JSONArray(map.get("Value").toString());
				int valueArrayLength =  valueArray.length();
				ArrayList<JSONObject> retObjectArray = new ArrayList<JSONObject>();
				
				for (int i=0; i < valueArrayLength; i++)
				{
					JSONObject retObject = valueArray.getJSONObject(i);
					if (retObject.toString().contains(tag))
					{
						if (tag.equalsIgnoreCase("sensor_type"))
						{
							retObjectArray.add(retObject);
							obj = retObjectArray;
						}
						else
						{
							obj = retObject.get(tag);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if(map.containsKey(tag))
		{
			obj = map.get(tag);
		}
		return obj;
	}
	
	/**
	 * Writes newValue into every "Value" element whose serialized text contains tag, or into the
	 * top-level key when there is no "Value" entry. It returns true as soon as the array parses,
	 * even if no element matched. It returns false if the array fails to parse or if neither place
	 * holds the tag, and in that case no new key is created.
	 */
	public static boolean setValueByTag(HashMap map, String tag, int newValue) 
	{
		boolean ret = false;

		if(map.containsKey("Value"))
		{
			try {
				JSONArray valueArray = new JSONArray(map.get("Value").toString());
				int valueArrayLength =  valueArray.length();
				// Set before the loop, so the result means the array was parsed and stored, not
				// that a field changed.
				ret = true;
				
				for (int i=0; i < valueArrayLength; i++)
				{
					JSONObject retObject = valueArray.getJSONObject(i);
					if (retObject.toString().contains(tag))
					{
						// A substring hit adds or overwrites tag on that element even when the
						// match came from a value or a longer key. For example, tag "W" matches an
						// element containing "Watt" and gains a "W" field.
						valueArray.getJSONObject(i).put(tag, newValue);
					}
				}
				
				// The array was parsed from text, so edits reach the node only through this put.
				// Afterwards the entry holds a JSONArray even if it used to be a string.
				map.put("Value", valueArray);

			} catch (JSONException e) {
				ret = false;
				e.printStackTrace();
			}
		}
		else if(map.containsKey(tag))
		{
			map.put(tag, newValue);
			ret = true;
		}
		return ret;
	}

	/**
	 * Reports whether any map in aList carries this node ID, whatever its Index, by scanning the
	 * list and stopping at the first hit. An empty list returns false.
	 */
	public static boolean IsDeviceIncluded(int sid){
		boolean ret = false;
		for(HashMap<?, ?> node : aList)  
		{  
			if(sid == node.get(TAG_nodeID).hashCode())
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Sets the name on every entry that matches both the node ID and Index. The loop has no break,
	 * so duplicate entries are all renamed, and no entry is added when nothing matches.
	 */
	public static void setDeviceName(int sid, int idx, String Name){
		for(HashMap<String, Object> node : aList)  
		{  
			if( (sid == node.get(TAG_nodeID).hashCode()) && (idx == node.get(TAG_Index).hashCode()))
			{
				node.put(TAG_Name, Name);
			}
		}
	}

	/**
	 * Writes Data into the first entry for this node and Index whose current value differs,
	 * through setValueByTag, and stops there. It returns false when no entry matches, or when
	 * every match already holds Data. For example, a stored 0 with Data 255 writes and returns
	 * true, while a stored 255 returns false without writing.
	 */
	public static boolean setDeviceData(int sid, int idx, String tag, int Data){
		boolean ret = false;
		for(HashMap<String, Object> node : aList)  
		{  
			if( (sid == node.get(TAG_nodeID).hashCode()) && (idx == node.get(TAG_Index).hashCode()))
			{
				// The current value comes from getValueByTag, which can return null when the tag
				// is absent, so the tag must already exist on the entry. hashCode of an Integer is
				// the int itself, so this compares numerically.
				if (getValueByTag(node, tag).hashCode() != Data)
				{
					ret = setValueByTag(node, tag, Data);
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the tag's value for the first entry matching node and Index, as the hashCode of the
	 * stored object, which is the number itself for an Integer. It returns 0 when no entry
	 * matches, which cannot be told apart from a stored 0.
	 */
	public static int getDeviceData(int sid, int idx, String tag){
		int value = 0;
		for(HashMap<?, ?> node : aList)  
		{  
			if ((sid == node.get(TAG_nodeID).hashCode()) && (idx == node.get(TAG_Index).hashCode()))
			{
				value = getValueByTag(node, tag).hashCode();
				break;
			}
		}
		return value;
	}
	
	/**
	 * Returns the first aList map for this node and Index, or null. The map returned is the same
	 * object the list holds, so changes through it, as updateNodeValue makes, update the shared
	 * table directly.
	 */
	public static HashMap<String, Object> findMapBySID(int sid, int idx){
		HashMap<String, Object> theMap = null;
		for(HashMap<String, Object> node : aList)  
		{  
			if ((sid == node.get(TAG_nodeID).hashCode()) && (idx == node.get(TAG_Index).hashCode()))
			{
				theMap = node;
				break;
			}
		}
		return theMap;
	}
	
	/**
	 * Finds the Index of the first entry for this node that has key as a top-level entry, or -1
	 * when none does. Fields inside the "Value" array are not seen here, so a key that lives only
	 * there gives -1.
	 */
	public static int findIndexBySIDandKey(int sid, String key){
		int idx = -1;
		for(HashMap<String, Object> node : aList)  
		{  
			if ((sid == node.get(TAG_nodeID).hashCode()) && (node.containsKey(key)))
			{
				idx = node.get(TAG_Index).hashCode();
				break;
			}
		}
		return idx;
	}
	
	/**
	 * Merges a JSON report into the stored map for its nodeID and Index. It returns false when the
	 * report has no nodeID or no map matches, and true otherwise, even if nothing changed. Only
	 * keys the map already has are updated, so a report never adds new top-level fields. A
	 * malformed src, or a nodeID that is not an integer, throws JSONException.
	 */
	public static boolean updateNodeValue(String src) throws JSONException{
		boolean ret = true;
		Object newKey = null;
		Object cmdValue = null;
		int sid;
		int idx = 0;
		
		
		JSONObject jSource = new JSONObject(src);
		// A nodeID is required because it selects the map. Without it, the method returns false
		// before logging anything.
		if(jSource.has(ZWave.TAG_nodeID))
		{
			sid = jSource.getInt(ZWave.TAG_nodeID);
		}
		else
		{
			ret = false;
			return ret;
		}
		
		Log.d(TAG, "updateNodeValue = "+src);
		
		if (src.contains(TAG_COMMAND_VALUE))
		{
			cmdValue = jSource.getInt(ZWave.TAG_COMMAND_VALUE);
			Log.d(TAG, "commandValue = "+cmdValue);
		}

		// An absent Index defaults to 0, so a single-endpoint node can report without one.
		if(jSource.has(ZWave.TAG_Index))
		{
			idx = jSource.getInt(ZWave.TAG_Index);
		}
		
		HashMap<String,Object> theMap = ZWave.findMapBySID(sid, idx);
		
		if (theMap != null)
		{
			// Walks every key in the report. Keys the map lacks are skipped, and nodeID and Index
			// are written back with the same values they were matched on.
			Iterator<?> it = jSource.keys();
			while(it.hasNext()) {
				newKey = it.next();
				String keyName = newKey.toString();
				if (theMap.containsKey(keyName))
				{
					// "Value" is merged field by field, not replaced, so fields absent from the
					// report, such as sensor_type, keep their stored values.
					if (keyName.equals(TAG_Value))
					{
						try {
							JSONArray valueArray = new JSONArray(theMap.get("Value").toString());
							JSONArray jNewSource = new JSONArray(jSource.get(TAG_Value).toString());
							
							int valueArrayLength =  valueArray.length();
							// The merge is positional: element i of the report updates element i
							// of the stored array, and the stored length drives the loop. For
							// example, stored [{"sensor_type":1,"sensor_state":0}] merged with
							// [{"sensor_state":1}] gives [{"sensor_type":1,"sensor_state":1}].
							for (int i=0; i < valueArrayLength; i++)
							{
								JSONObject retObject = valueArray.getJSONObject(i);
								// If the report's array is shorter than the stored one, this
								// throws. The catch below then skips the put, so the stored Value
								// stays unchanged, and any other keys already merged remain.
								JSONObject newObject = jNewSource.getJSONObject(i);
								
								Iterator<?> valueIT = newObject.keys();
								while (valueIT.hasNext())
								{
									Object newObjKey = valueIT.next();
									valueArray.getJSONObject(i).put(newObjKey.toString(), newObject.get(newObjKey.toString()));
								}
								
								Log.d(TAG, "valueArray = "+valueArray.toString());
							}
							// Stores the merged array as a JSONArray, replacing a string form if
							// the map held one.
							theMap.put(keyName, valueArray);
							
						} catch (JSONException e1) {
							// A parse or index error in the Value merge is only printed, and the
							// loop goes on with the remaining keys.
							e1.printStackTrace();
						}
					}
					else
					{
						// Other keys are replaced outright with the report's value, keeping its
						// JSON type, for example Integer, String or JSONArray.
						theMap.put(keyName, jSource.get(keyName));
					}
				}
			}
		}
		else
		{
			// No map matches this node and Index, so the report is dropped, and the only sign of
			// it is the false return.
			ret = false;
		}

		return ret;
	}			



/*Application Command Class */

	public static final byte NODE_STATUS_REPORT                = 0x0B;
	/**
	 * Meter scale codes 0 to 7, carried in the scale field of a meter reading. They are compared
	 * against TAG_Scale values and line up with the kWh, W, V and A keys above.
	 */
	public static final byte SCALE_ELECTRIC_METER_KWHA         = 0x00;
	public static final byte SCALE_ELECTRIC_METER_KVAH         = 0x01;
	public static final byte SCALE_ELECTRIC_METER_W            = 0x02;
	public static final byte SCALE_ELECTRIC_METER_PLUSE        = 0x03;
	public static final byte SCALE_ELECTRIC_METER_V            = 0x04;
	public static final byte SCALE_ELECTRIC_METER_A            = 0x05;
	public static final byte SCALE_ELECTRIC_METER_PF           = 0x06;
	public static final byte SCALE_ELECTRIC_METER_RESERVED     = 0x07;

/**
 * @brief ApplicationStatusCommandClass
**/
	public static final int COMMAND_APPLICATION_STATUS = 0x22;

/**
 * @brief VersonCommandclass
**/
	public static final int COMMAND_CLASS_VERSION = 0x86;
	
	/**
 * @brief BattertCommandclas
**/
	public static final int COMMAND_CLASS_BATTERY = 0x80;
	


/**
 * @brief MultiChannelAssociationClass
**/
	public static final int COMMAND_CLASS_MULTI_CHANNEL_ASSOCIATION = 0x8E;

/**
 * @brief MultiChannelClass
**/
	public static final int COMMAND_CLASS_MULTI_CHANNEL = 0x60;
/**
 * @brief WakeUpClass
**/
	public static final int COMMAND_CLASS_WAKE_UP = 0x84;
/**
 * @brief SecurityClass
**/
	public static final int COMMAND_CLASS_SECURITY = 0x98;
/**
 * @brief DoorLockLoggingClass
**/
	public static final int COMMAND_CLASS_DOOR_LOCK_LOGGING = 0x4C;
/**
 * @brief UserCodeClass
 */
public static final int COMMAND_CLASS_USER_CODE = 0x63;
/**
 * @brief ScheduleEntryLockClass
 */
public static final int COMMAND_CLASS_SCHEDULE_ENTRY_LOCK = 0x4E;

/**
 * @brief NodeNamingClass
 */
public static final int COMMAND_CLASS_NODE_NAMING = 0x77;

/**
 * @brief LockClass
**/ 
	 public static final int COMMAND_CLASS_LOCK = 0x76;
/**
 * @brief DoorLockCommandClass
**/
	public static final int COMMAND_CLASS_DOOR_LOCK = 0x62;


/**
 * @brief AssociationCommandClass
**/
	public static final int COMMAND_CLASS_ASSOCIATION = 0x85;


/**
 * @brief ThermostatSetpointClass
**/
	public static final int COMMAND_CLASS_THERMOSTAT_SETPOINT = 0x43;


	

/**
 * @brief SensorBinaryClass
**/
	public static final int COMMAND_CLASS_SENSOR_BINARY = 0x30;
/**
 * @brief AlarmCommandClass
**/
	public static final int COMMAND_CLASS_ALARM = 0x71;

/**
 * Command class IDs above 0x7F, such as this 0x9E, are ints, while a byte read from a frame is
 * signed. (byte)0x9E is -98, so compare (b & 0xFF) == COMMAND_CLASS_SENSOR_CONFIGURATION, never
 * the raw byte.
 */
public static final int COMMAND_CLASS_SENSOR_CONFIGURATION = 0x9E;

public static final int COMMAND_CLASS_SENSOR_ALARM = 0x9C;

/**
 * @brief ColorControlClass
**/
	public static final int COMMAND_CLASS_COLOR_CONTROL = 0x33;
/**
 * @brief ConfigurationClass
**/
	public static final int COMMAND_CLASS_CONFIGURATION = 0x70;



/**
 * @brief SwitchMultiLevelClass
**/
	public static final int COMMAND_CLASS_SWITCH_MULTILEVEL = 0x26;
/**
 * @brief SwitchAllClass
**/
	public static final int COMMAND_CLASS_SWITCH_ALL = 0x27;
/**
 * @brief ManufacturerSpecificClass
**/
	public static final int COMMAND_CLASS_MANUFACTURER_SPECIFIC = 0x72;
/**
 * @brief SwitchBinaryClass
**/
	public static final int COMMAND_CLASS_SWITCH_BINARY = 0x25;
/**
 * @brief BasicClass
**/
	public static final int COMMAND_CLASS_BASIC = 0x20;


/**
 * @brief MeterV3Class
**/
	public static final int COMMAND_CLASS_METER_V3 = 0x32;
/**
 * @brief ProprietaryClass
**/
	public static final int COMMAND_CLASS_PROPRIETARY = 0x88;

/**
 * @brief SensorMultiLevelClass
**/
	public static final int COMMAND_CLASS_SENSOR_MULTILEVEL = 0x31;





/**
 * @brief TransportServiceClass
**/
	public static final int COMMAND_CLASS_TRANSPORT_SERVICE = 0x55;


/**
 * @brief ThermostatModeClass	
**/


public static final int COMMAND_CLASS_THERMOSTAT_MODE =                0x40;
/**
 * Thermostat family class IDs. Like COMMAND_CLASS_THERMOSTAT_MODE above and
 * COMMAND_CLASS_THERMOSTAT_SETPOINT earlier, they have no case in CommandClass2string, so they
 * print as the default text.
 */
public static final int COMMAND_CLASS_THERMOSTAT_OPERATING_STATE =                0x42;
public static final int COMMAND_CLASS_THERMOSTAT_FAN_MODE =                0x44;
public static final int COMMAND_CLASS_THERMOSTAT_FAN_STATE =                0x45;
public static final int COMMAND_CLASS_THERMOSTAT_HEATING =                0x38;
public static final int COMMAND_CLASS_THERMOSTAT_SETBACK =                0x47;

/**
 * @brief CommandClassID
**/

public static final int COMMAND_CLASS_ALARM_V2  					= 113;

/**
 * The versioned IDs are decimal aliases with the same values as the base classes: 112 is 0x70
 * (configuration), 113 is 0x71 (alarm), 96 is 0x60 (multi channel). Equal values mean a switch can
 * hold only one of each pair as a case label.
 */
public static final int COMMAND_CLASS_CONFIGURATION_V2  			= 112;

public static final int COMMAND_CLASS_MULTI_CHANNEL_V3  			= 96;

public static final int COMMAND_CLASS_SCHEDULE_ENTRY_LOCK_V2  		= 78;
/**
 * Versions 2 and 3 share 78, which is 0x4E, the same ID as COMMAND_CLASS_SCHEDULE_ENTRY_LOCK, so
 * the class ID alone cannot tell which version a node speaks.
 */
public static final int COMMAND_CLASS_SCHEDULE_ENTRY_LOCK_V3  		= 78;

public static final int COMMAND_CLASS_THERMOSTAT_SETPOINT_V2  		= 67;

public static final int COMMAND_CLASS_TRANSPORT_SERVICE_V2  		= 85;


/**
 * @brief DefinitionForZWaveNetworkEventCallBack
**/
	public static final int EVENT_NODE_CONFIG = 2;
	/**
	 * Network event codes, beginning with EVENT_NODE_CONFIG above. The numbering has gaps at 5 and
	 * 7, so loops or array indexing over these codes would hit unused values.
	 */
	public static final int EVENT_NODE_ADD = 3;
	public static final int EVENT_NODE_REMOVE = 4;
	public static final int EVENT_NODE_WAKEUP = 6;
	public static final int EVENT_SENSOR_ALARM_EVENT = 8;
	public static final int EVENT_ALARM_EVENT = 9;


/**
 * @brief Decvice Type
**/

	public static final int EVERSPRING_SIREN_SE812	 							= 12;
	/**
	 * Device model codes stored as ints. Some values repeat the byte node type codes below (2 and
	 * 12 appear in both sets), so a number is meaningful only when it is known which set it came
	 * from.
	 */
	public static final int EVERSPRING_DOOR_SENSOR_HSM02				= 2;
	public static final int EVERSPRING_MOTION_SENSOR_SP103			= 0x101;
	public static final int FIBARO_WALL_PLUG_FGWPE101						= 0x600;
	public static final int FIBARO_DOOR_SENSOR_FGK101						= 0x700;
	public static final int FIBARO_MOTION_SENSOR_FGMS001					= 0x800;
	public static final int FIBARO_SMOKE_SENSOR_FGSS001			 		= 0xC00;



/**
 * @brief Node Device Type
**/
	public static final byte PRIVAVAN_DONGLE_WD6030                             	= 1;
	/**
	 * Node device type codes 1 to 14, as bytes, including the dongle code 1 above. Two entries
	 * share the POWER_MONITOT_SWITCH model with codes 9 and 10, and they must be kept apart.
	 */
	public static final byte PRIVAVAN_DOOR_SENSOR_TD1120							= 2;
	public static final byte PRIVAVAN_PIR_SENSOR_TD1100							= 3;
	public static final byte PRIVAVAN_DIMMER_TD1010									= 4;
	public static final byte PRIVAVAN_POWER_SWITCH_TD1000						= 5;
	public static final byte PRIVAVAN_POWER_MONITOR_TD1020						= 6;
	public static final byte PRIVAVAN_POWER_MONITOR_TD1030						= 7;
	public static final byte PRIVAVAN_POWER_MONITOR_TD1300						= 8;
	public static final byte PRIVAVAN_POWER_MONITOT_SWITCH_TD1200_OLD		= 9;
	public static final byte PRIVAVAN_POWER_MONITOT_SWITCH_TD1200			= 10;
	public static final byte PRIVAVAN_COLOR_LED_DIMMER_TD1050						= 11;
	public static final byte PRIVAVAN_FOUR_IN_ONE_TS5401						= 12;
	public static final byte PRIVAVAN_DOOR_SENSOR_TS2001								= 13;
	public static final byte PRIVAVAN_ZWAVE_TO_RS232									= 14;

/**
 * @brief Application status parameter
**/
	public static final int APPLICATION_BUSY = 0x01;
	/**
	 * Status codes 1 and 2 of the application status class, together with APPLICATION_BUSY above,
	 * and the class version.
	 */
	public static final int APPLICATION_REJECTED_REQUEST = 0x02;
	public static final int APPLICATION_STATUS_VERSION = 1;


/**
 * @brief BasicComandClass
**/

	public static final int BASIC_VERSION = 1;

	/**
	 * Set, get and report take the IDs 1, 2 and 3 here and again in the binary switch, multilevel
	 * switch, switch-all, color, proprietary, lock and door lock classes. A command ID is
	 * therefore only unique inside its class, so dispatch must branch on the class ID first.
	 */
	public static final int BASIC_SET = 0x01;

	public static final int BASIC_GET = 0x02;

	public static final int BASIC_REPORT = 0x03;



/**
 * @brief SwitchBinaryComandClass
**/

	public static final int SWITCH_BINARY_VERSION = 1;

	public static final int SWITCH_BINARY_SET = 0x01;

	public static final int SWITCH_BINARY_GET = 0x02;

	public static final int SWITCH_BINARY_REPORT = 0x03;


/**
 * @brief SwitchMultiLevelComandClass
**/

	public static final int SWITCH_MULTILEVEL_VERSION = 1;

	/**
	 * Multilevel switch version 2 shares the command IDs 1 to 3 with version 1. Only the version
	 * constant differs.
	 */
	public static final int SWITCH_MULTILEVEL_VERSION_V2 = 2;

	public static final int SWITCH_MULTILEVEL_SET = 0x01;

	public static final int SWITCH_MULTILEVEL_GET = 0x02;

	public static final int SWITCH_MULTILEVEL_REPORT = 0x03;



/**
 * @brief SwitchAllComandClass
**/

	public static final int SWITCH_ALL_VERSION = 1;

	public static final int SWITCH_ALL_SET = 0x01;

	public static final int SWITCH_ALL_GET = 0x02;

	public static final int SWITCH_ALL_REPORT = 0x03;

	/**
	 * Switch-all on and off follow set, get and report as commands 4 and 5 of the same class.
	 */
	public static final int SWITCH_ALL_ON = 0x04;

	public static final int SWITCH_ALL_OFF = 0x05;



/**
 * @brief SensorBinaryComandClass
**/

	public static final byte SENSOR_BINARY_Reserved = 0;
	/**
	 * Binary sensor types 0 to 15, starting with SENSOR_BINARY_Reserved above. These are what a
	 * binary sensor report carries and what the node maps keep under sensor_type.
	 */
	public static final byte SENSOR_BINARY_General_purpose = 1;
	public static final byte SENSOR_BINARY_Smoke = 2;
	public static final byte SENSOR_BINARY_CO = 3;
	public static final byte SENSOR_BINARY_CO2 = 4;
	public static final byte SENSOR_BINARY_Heat = 5;
	public static final byte SENSOR_BINARY_Water = 6;
	public static final byte SENSOR_BINARY_Freeze = 7;
	public static final byte SENSOR_BINARY_Tamper = 8;
	public static final byte SENSOR_BINARY_Aux = 9;
	public static final byte SENSOR_BINARY_Door_Window = 10;
	public static final byte SENSOR_BINARY_Tilt = 11;
	public static final byte SENSOR_BINARY_Motion = 12;
	public static final byte SENSOR_BINARY_Glass_Break = 13;
	public static final byte SENSOR_BINARY_NO = 14;
	public static final byte SENSOR_BINARY_NC = 15;



	public static final int SENSOR_BINARY_VERSION = 1;

	/**
	 * The binary sensor class defines get (0x02) and report (0x03) but no set, since a sensor's
	 * state is only read.
	 */
	public static final int SENSOR_BINARY_GET = 0x02;

	public static final int SENSOR_BINARY_REPORT = 0x03;



/**
 * @brief SensorMultiLevelComandClass
**/

	public static final byte SENSOR_Reserved = 0;
	/**
	 * Multilevel sensor types 1 to 31, with SENSOR_Reserved = 0 above. Temperature readings (type
	 * 1) can be converted with CelsiusToFahrenheit or FahrenheitToCelsius.
	 */
	public static final byte SENSOR_Air_temperature = 1;
	public static final byte SENSOR_General = 2;
	public static final byte SENSOR_Luminance = 3;
	public static final byte SENSOR_Power = 4;
	public static final byte SENSOR_Humidity = 5;
	public static final byte SENSOR_Velocity = 6;
	public static final byte SENSOR_Direction = 7;
	public static final byte SENSOR_Atom_pressure = 8;
	public static final byte SENSOR_Baro_pressure = 9;
	public static final byte SENSOR_Solar_radiation = 10;
	public static final byte SENSOR_Dew_point = 11;
	public static final byte SENSOR_Rain_rate = 12;
	public static final byte SENSOR_Tide_level = 13;
	public static final byte SENSOR_Weight = 14;
	public static final byte SENSOR_Voltage = 15;
	public static final byte SENSOR_Current = 16;
	public static final byte SENSOR_CO2 = 17;
	public static final byte SENSOR_Air_flow = 18;
	public static final byte SENSOR_Tank_capacity = 19;
	public static final byte SENSOR_Distance = 20;
	public static final byte SENSOR_Angle_position = 21;
	public static final byte SENSOR_Rotation = 22;
	public static final byte SENSOR_Water_temperature = 23;
	public static final byte SENSOR_Soil_temperature = 24;
	public static final byte SENSOR_Seismic_intensity = 25;
	public static final byte SENSOR_Seismic_imagnitude = 26;
	public static final byte SENSOR_Ultraviolet = 27;
	public static final byte SENSOR_Electrical_resistivity = 28;
	public static final byte SENSOR_Electrical_conductivity = 29;
	public static final byte SENSOR_Loudness = 30;
	public static final byte SENSOR_Moisture = 31;


	public static final int SENSOR_MULTILEVEL_VERSION = 1;

	/**
	 * Multilevel sensor get and report are 0x04 and 0x05, not the 2 and 3 used by most other
	 * classes here.
	 */
	public static final int SENSOR_MULTILEVEL_GET = 0x04;

	public static final int SENSOR_MULTILEVEL_REPORT = 0x05;



/**
 * @brief ChromaControlComandClass
**/

	public static final int COLOR_CONTROL_VERSION = 1;

	/**
	 * Color control commands 1 to 3. Channel values are kept under the Red, Green and Blue keys.
	 */
	public static final int COLOR_CONTROL_SET = 0x01;

	public static final int COLOR_CONTROL_GET = 0x02;

	public static final int COLOR_CONTROL_REPORT = 0x03;



/**
 * @brief ConfigurationComandClass
**/

	public static final int CONFIGURATION_VERSION = 1;

	/**
	 * Configuration set, get and report are 4, 5 and 6.
	 */
	public static final int CONFIGURATION_SET = 0x04;

	public static final int CONFIGURATION_GET = 0x05;

	public static final int CONFIGURATION_REPORT = 0x06;

	/**
	 * Masks the low three bits of a configuration size byte. For example, 0x84 & 0x07 gives 4, and
	 * 0x02 & 0x07 gives 2.
	 */
	public static final int CONFIGURATION_SIZE_MASK = 0x07;



/**
 * @brief ProprietaryComandClass
**/

	public static final int PROPRIETARY_VERSION = 1;

	public static final int PROPRIETARY_SET = 0x01;

	public static final int PROPRIETARY_GET = 0x02;

	public static final int PROPRIETARY_REPORT = 0x03;



/**
 * @brief BatteryComandClass
**/

	public static final int BATTERY_VERSION = 1;

	/**
	 * Battery has only get (0x02) and report (0x03), and the value read is kept under the battery
	 * key.
	 */
	public static final int BATTERY_GET = 0x02;

	public static final int BATTERY_REPORT = 0x03;


/**
 * @brief WakeUpComandClass
**/

	public static final int WAKE_UP_VERSION = 1;

	/**
	 * Wake-up interval commands 4 to 6, followed by the notification (7) and no-more-information
	 * (8) commands. The interval is kept under the seconds key.
	 */
	public static final int WAKE_UP_INTERVAL_SET = 0x04;

	public static final int WAKE_UP_INTERVAL_GET = 0x05;

	public static final int WAKE_UP_INTERVAL_REPORT = 0x06;

	public static final int WAKE_UP_NOTIFICATION = 0x07;

	public static final int WAKE_UP_NO_MORE_INFORMATION = 0x08;

/**
 * @brief AssociationClassComandClass
**/

	public static final int ASSOCIATION_VERSION = 1;

	/**
	 * Association version 2 reuses the version 1 IDs 1 to 6 and adds specific group get and report
	 * as 0x0B and 0x0C.
	 */
	public static final int ASSOCIATION_VERSION_V2 = 2;

	public static final int ASSOCIATION_SET = 0x01;

	public static final int ASSOCIATION_GET = 0x02;

	public static final int ASSOCIATION_REPORT = 0x03;

	public static final int ASSOCIATION_REMOVE = 0x04;

	public static final int ASSOCIATION_GROUPINGS_GET = 0x05;

	public static final int ASSOCIATION_GROUPINGS_REPORT = 0x06;

	public static final int ASSOCIATION_SET_V2 = 0x01;

	public static final int ASSOCIATION_GET_V2 = 0x02;

	public static final int ASSOCIATION_REPORT_V2 = 0x03;

	public static final int ASSOCIATION_REMOVE_V2 = 0x04;

	public static final int ASSOCIATION_GROUPINGS_GET_V2 = 0x05;

	public static final int ASSOCIATION_GROUPINGS_REPORT_V2 = 0x06;

	public static final int ASSOCIATION_SPECIFIC_GROUP_GET_V2 = 0x0B;

	public static final int ASSOCIATION_SPECIFIC_GROUP_REPORT_V2 = 0x0C;



/**
 * @brief ManufacturerSpecificComandClass
**/

	public static final int MANUFACTURER_SPECIFIC_VERSION = 1;

	/**
	 * Manufacturer specific get and report are 4 and 5. The report's IDs map to the P_id, P_T_id
	 * and M_id keys above.
	 */
	public static final int MANUFACTURER_SPECIFIC_GET = 0x04;

	public static final int MANUFACTURER_SPECIFIC_REPORT = 0x05;

/**
 * @brief ScheduleEntryLockComandClass
**/

	public static final int SCHEDULE_ENTRY_LOCK_VERSION = 1;

	/**
	 * Schedule entry lock commands run from 1 to 0x0A without gaps.
	 */
	public static final int SCHEDULE_ENTRY_LOCK_ENABLE_SET = 0x01;

	public static final int SCHEDULE_ENTRY_LOCK_ENABLE_ALL_SET = 0x02;

	public static final int SCHEDULE_ENTRY_LOCK_WEEK_DAY_SET = 0x03;

	public static final int SCHEDULE_ENTRY_LOCK_WEEK_DAY_GET = 0x04;

	public static final int SCHEDULE_ENTRY_LOCK_WEEK_DAY_REPORT = 0x05;

	public static final int SCHEDULE_ENTRY_LOCK_YEAR_DAY_SET = 0x06;

	public static final int SCHEDULE_ENTRY_LOCK_YEAR_DAY_GET = 0x07;

	public static final int SCHEDULE_ENTRY_LOCK_YEAR_DAY_REPORT = 0x08;

	public static final int SCHEDULE_ENTRY_TYPE_SUPPORTED_GET = 0x09;

	public static final int SCHEDULE_ENTRY_TYPE_SUPPORTED_REPORT = 0x0A;

/**
 * @brief NodeNamingComandClass
**/

	public static final int NODE_NAMING_VERSION = 1;

	/**
	 * Node naming uses 1 to 3 for the name and 4 to 6 for the location.
	 */
	public static final int NODE_NAMING_NODE_NAME_SET = 0x01;

	public static final int NODE_NAMING_NODE_NAME_GET = 0x02;

	public static final int NODE_NAMING_NODE_NAME_REPORT = 0x03;

	public static final int NODE_NAMING_NODE_LOCATION_SET = 0x04;

	public static final int NODE_NAMING_NODE_LOCATION_GET = 0x05;

	public static final int NODE_NAMING_NODE_LOCATION_REPORT = 0x06;




/**
 * @brief LockComandClass
**/

	public static final int LOCK_VERSION = 1;

	/**
	 * Lock commands 1 to 3 belong to COMMAND_CLASS_LOCK (0x76). The door lock class (0x62) below
	 * reuses the same numbers for its own operation commands.
	 */
	public static final int LOCK_SET = 0x01;

	public static final int LOCK_GET = 0x02;

	public static final int LOCK_REPORT = 0x03;



/**
 * @brief DoorLockComandClass
**/

	public static final int DOOR_LOCK_VERSION = 1;

	/**
	 * Door lock operation commands are 1 to 3, and configuration commands are 4 to 6.
	 */
	public static final int DOOR_LOCK_OPERATION_SET = 0x01;

	public static final int DOOR_LOCK_OPERATION_GET = 0x02;

	public static final int DOOR_LOCK_OPERATION_REPORT = 0x03;

	public static final int DOOR_LOCK_CONFIGURATION_SET = 0x04;

	public static final int DOOR_LOCK_CONFIGURATION_GET = 0x05;

	public static final int DOOR_LOCK_CONFIGURATION_REPORT = 0x06;



/**
 * @brief DoorLockLoggingClass
**/

	public static final int DOOR_LOCK_LOGGING_VERSION = 1;

	/**
	 * Door lock logging commands 1 to 4. RECORD_GET and RECORD_REPORT carry no class prefix but
	 * belong to this class.
	 */
	public static final int DOOR_LOCK_LOGGING_RECORDS_SUPPORTED_GET = 0x01;

	public static final int DOOR_LOCK_LOGGING_RECORDS_SUPPORTED_REPORT = 0x02;

	public static final int RECORD_GET = 0x03;

	public static final int RECORD_REPORT = 0x04;



/**
 * @brief ThermostatModeClass Property
**/

	public static final int THERMOSTAT_MODE_VERSION = 1;

	/**
	 * Thermostat mode commands 1 to 5. The byte mode values start at 0 for power off.
	 */
	public static final int THERMOSTAT_MODE_SET = 0x01;

	public static final int THERMOSTAT_MODE_GET = 0x02;

	public static final int THERMOSTAT_MODE_REPORT = 0x03;

	public static final int THERMOSTAT_MODE_SUPPORTED_GET = 0x04;

	public static final int THERMOSTAT_MODE_SUPPORTED_REPORT = 0x05;

	/**
	 * Mode bytes 0 to 4. Further mode values up to 0x0D appear among the THERMOSTAT_ mode values
	 * further down.
	 */
	public static final byte THERMOSTAT_MODE_POWER_OFF = 0x00;

	public static final byte THERMOSTAT_MODE_HEAT = 0x01;

	public static final byte THERMOSTAT_MODE_COOL = 0x02;

	public static final byte THERMOSTAT_MODE_AUTO = 0x03;

	public static final byte THERMOSTAT_MODE_AUXILIARY_EMERGENCY_HEAT = 0x04;


/**
 * @brief ThermostatOperatingStateClass Property
**/

	public static final int THERMOSTAT_OPERATING_STATE_VERSION = 1;

	/**
	 * Operating state has only get (2) and report (3).
	 */
	public static final int THERMOSTAT_OPERATING_STATE_GET = 0x02;

	public static final int THERMOSTAT_OPERATING_STATE_REPORT = 0x03;



/**
 * @brief Thermostat FanMode Property
**/

	public static final int THERMOSTAT_FAN_MODE_VERSION = 1;

	/**
	 * Fan mode commands 1 to 5, followed by the mode bytes 0 to 5.
	 */
	public static final int THERMOSTAT_FAN_MODE_SET = 0x01;

	public static final int THERMOSTAT_FAN_MODE_GET = 0x02;

	public static final int THERMOSTAT_FAN_MODE_REPORT = 0x03;

	public static final int THERMOSTAT_FAN_MODE_SUPPORTED_GET = 0x04;

	public static final int THERMOSTAT_FAN_MODE_SUPPORTED_REPORT = 0x05;


	/**
	 * The fan mode bytes alternate between auto and manual: 0 and 1 are auto low and low, 2 and 3
	 * are auto high and high, 4 and 5 are auto medium and medium.
	 */
	public static final byte THERMOSTAT_FAN_MODE_AUTO_AUTO_LOW = 0x00;

	public static final byte THERMOSTAT_FAN_MODE_LOW = 0x01;

	public static final byte THERMOSTAT_FAN_MODE_AUTO_HIGH= 0x02;

	public static final byte THERMOSTAT_FAN_MODE_HIGH = 0x03;

	public static final byte THERMOSTAT_FAN_MODE_AUTO_MEDIUM = 0x04;

	public static final byte THERMOSTAT_FAN_MODE_MEDIUM= 0x05;


/**
 * @brief Thermostat FanState Property
**/

	public static final int THERMOSTAT_FAN_STATE_VERSION = 1;

	/**
	 * Fan state has only get (2) and report (3).
	 */
	public static final int THERMOSTAT_FAN_STATE_GET = 0x02;

	public static final int THERMOSTAT_FAN_STATE_REPORT = 0x03;





/**
 * @brief Thermostat Setpoint Property
**/

	public static final int THERMOSTAT_SETPOINT_VERSION = 1;

	/**
	 * Setpoint commands 1 to 5, followed by the setpoint type bytes.
	 */
	public static final int THERMOSTAT_SETPOINT_SET = 0x01;

	public static final int THERMOSTAT_SETPOINT_GET = 0x02;

	public static final int THERMOSTAT_SETPOINT_REPORT = 0x03;

	public static final int THERMOSTAT_SETPOINT_SUPPORTED_GET = 0x04;

	public static final int THERMOSTAT_SETPOINT_SUPPORTED_REPORT = 0x05;





	/**
	 * Setpoint types skip 3 to 6 and continue from 7 to 0x0D, so they cannot be used as dense
	 * array indexes.
	 */
	public static final byte THERMOSTAT_SETPOINT_TYPE_HEATING = 0x01;

	public static final byte THERMOSTAT_SETPOINT_TYPE_COOLING = 0x02;

	public static final byte THERMOSTAT_SETPOINT_TYPE_FURNACE = 0x07;

	public static final byte THERMOSTAT_SETPOINT_TYPE_DRY_AIR= 0x08;

	public static final byte THERMOSTAT_SETPOINT_TYPE_MOIST_AIR= 0x09;

	public static final byte THERMOSTAT_SETPOINT_TYPE_AUTO_CHANGEOVER= 0x0a;

	public static final byte THERMOSTAT_SETPOINT_TYPE_ENERGY_SAVE_HEATING= 0x0b;

	public static final byte THERMOSTAT_SETPOINT_TYPE_ENERGY_SAVE_COOLING = 0x0c;

	public static final byte THERMOSTAT_SETPOINT_TYPE_ALWAY_HEATING=  0x0d;




/**
 * @brief  Thermostat Setpoint Supported Bitmask
**/

	public static final int THERMOSTAT_SCALE_SUPPORT_HEATING       = (1 << 0x01);

	/**
	 * The supported-scale bits run consecutively from bit 1, including heating at 1 << 1 above:
	 * heating is 2, cooling 4, furnace 8, and always-heating 1 << 9, which is 512. Test a mask
	 * with (mask & THERMOSTAT_SCALE_SUPPORT_COOLING) != 0. The bit positions follow list order,
	 * not the setpoint type values; furnace, for example, is type 7 but bit 3.
	 */
	public static final int THERMOSTAT_SCALE_SUPPORT_COOLING    = (1 << 0x02);

	public static final int THERMOSTAT_SCALE_SUPPORT_FURNACE =    (1 << 0x03);

	public static final int THERMOSTAT_SCALE_SUPPORT_DRY_AIR=     (1 << 0x04);

	public static final int THERMOSTAT_SCALE_SUPPORT_MOIST_AIR =  (1 << 0x05);

	public static final int THERMOSTAT_SCALE_SUPPORT_AUTO_CHANGEOVER= (1 << 0x06);

	public static final int THERMOSTAT_SCALE_SUPPORT_ENERGY_SAVE_HEATING= (1 << 0x07);

	public static final int THERMOSTAT_SCALE_SUPPORT_ENERGY_SAVE_COOLING = (1 << 0x08);

	public static final int THERMOSTAT_SCALE_SUPPORT_ALWAY_HEATING=(1 << 0x09);






/**
 * @brief Thermostat Heating Property
**/
	public static final int THERMOSTAT_HEATING_VERSION = 1;

	/**
	 * Heating class commands: mode 1 to 3, setpoint 4 to 6, relay status 9 and 0x0A, status 0x0B
	 * to 0x0D, timed off 0x11.
	 */
	public static final int THERMOSTAT_HEATING_MODE_SET = 0x01;

	public static final int THERMOSTAT_HEATING_MODE_GET = 0x02;

	public static final int THERMOSTAT_HEATING_MODE_REPORT = 0x03;

	/**
	 * An uppercase 0X prefix is the same hex literal as 0x in Java, so 0X04 equals 4.
	 */
	public static final int THERMOSTAT_HEATING_SETPOINT_SET = 0X04;

	public static final int THERMOSTAT_HEATING_SETPOINT_GET = 0X05;

	public static final int THERMOSTAT_HEATING_SETPOINT_REPORT = 0X06;

	public static final int THERMOSTAT_HEATING_RELAY_STATUS_GET = 0X09;

	public static final int THERMOSTAT_HEATING_RELAY_STATUS_REPORT = 0X0A;

	public static final int THERMOSTAT_HEATING_STATUS_SET = 0X0B;

	public static final int THERMOSTAT_HEATING_STATUS_GET = 0X0C;

	public static final int THERMOSTAT_HEATING_STATUS_REPORT = 0X0D;

	public static final int THERMOSTAT_HEATING_TIMED_OFF_SET = 0X11;


/**
 * @brief Thermostat Mode Values
**/
	public static final byte THERMOSTAT_ENERGY_SAVE_HEAT = 0X0B;

	/**
	 * Further thermostat mode values, including 0x0B above. They continue the mode bytes 0 to 4
	 * given earlier, and several equal setpoint type codes: 0x0A, for example, is both auto
	 * changeover mode and auto changeover setpoint type.
	 */
	public static final byte THERMOSTAT_ENERGY_SAVE_COOL = 0X0C;

	public static final byte THERMOSTAT_AWAY = 0X0D;

	public static final byte THERMOSTAT_AUTO_CHANGEOVER = 0X0A;

	public static final byte THERMOSTAT_DRY_AIR = 0X08;

	public static final byte THERMOSTAT_MOIST_AIR = 0X09;

	public static final byte THERMOSTAT_FURNACE = 0X07;

	public static final byte THERMOSTAT_RESUME = 0X05;

	public static final byte THERMOSTAT_FAN_ONLY = 0X06;


/**
 * @brief Thermostat Setback Property
**/


	public static final int THERMOSTAT_SETBACK_VERSION = 1;

	/**
	 * Setback commands 1 to 3.
	 */
	public static final int THERMOSTAT_SETBACK_SET = 0x01;

	public static final int THERMOSTAT_SETBACK_GET = 0x02;

	public static final int THERMOSTAT_SETBACK_REPORT = 0x03;


/**
 * @brief SecurityClassComandClass
**/
	public static final int SECURITY_VERSION = 1;

	/**
	 * Security scheme and command commands are small values. The nonce and encapsulation commands
	 * further down are above 0x7F and need the & 0xFF comparison described earlier.
	 */
	public static final int SECURITY_COMMANDS_SUPPORTED_GET = 0x02;

	public static final int SECURITY_COMMANDS_SUPPORTED_REPORT = 0x03;

	public static final int SECURITY_SCHEME_GET = 0x04;

	public static final int SECURITY_SCHEME_REPORT = 0x05;

	public static final int SECURITY_SCHEME_INHERIT = 0x08;

	/**
	 * 0x40 fits in a signed byte, but 0x80, 0x81 and 0xC1 below do not; (byte)0x81 is -127, so a
	 * received byte must be masked before it is compared with these ints.
	 */
	public static final int SECURITY_NONCE_GET = 0x40;

	public static final int SECURITY_NONCE_REPORT = 0x80;

	public static final int SECURITY_MESSAGE_ENCAPSULATION = 0x81;

	public static final int SECURITY_MESSAGE_ENCAPSULATION_NONCE_GET = 0xC1;


/**
 * @brief BinaryAlarmComandClass
**/

	public static final byte SENSOR_ALARM_General_Purpose_Alarm = 0;
	/**
	 * Sensor alarm types 0 to 5, starting with general purpose at 0 above. The numbering is one
	 * lower than the matching binary sensor types, so smoke is 1 here but 2 in
	 * SENSOR_BINARY_Smoke.
	 */
	public static final byte SENSOR_ALARM_Smork_Alarm = 1;
	public static final byte SENSOR_ALARM_CO_Alarm = 2;
	public static final byte SENSOR_ALARM_CO2_Alarm = 3;
	public static final byte SENSOR_ALARM_Heat_Alarm = 4;
	public static final byte SENSOR_ALARM_Water_Leak_Alarm = 5;



	public static final int SENSOR_ALARM_VERSION = 1;

	/**
	 * In this class get is 1 and report is 2, the reverse of the 2 and 3 pattern, and supported
	 * get and report follow as 3 and 4.
	 */
	public static final int SENSOR_ALARM_REPORT = 0x02;

	public static final int SENSOR_ALARM_GET = 0x01;

	public static final int SENSOR_ALARM_SUPPORTED_GET = 0x03;

	public static final int SENSOR_ALARM_SUPPORTED_REPORT = 0x04;




/**
 * @brief AlarmComandClass
**/

	public static final int ALARM_VERSION = 1;

	/**
	 * Alarm commands: version 1 has get 4 and report 5; version 2 adds set 6 and the supported
	 * type get and report, 7 and 8.
	 */
	public static final int ALARM_VERSION_V2 = 2;

	public static final int ALARM_GET = 0x04;

	public static final int ALARM_REPORT = 0x05;

	public static final int ALARM_SET_V2 = 0x06;

	public static final int ALARM_TYPE_SUPPORTED_GET_V2 = 0x07;

	public static final int ALARM_TYPE_SUPPORTED_REPORT_V2 = 0x08;



	/**
	 * The V2 get and report repeat the version 1 values 4 and 5.
	 */
	public static final  int ALARM_GET_V2 = 0x04;

	public static final  int ALARM_REPORT_V2 = 0x05;

/**
 * @brief Alarm Report
**/
	public static final int ALARM_REPORT_FIRST_V2 = 0xFF;
	/**
	 * Alarm report types 0 to 0x0B, plus 0xFF above, which is an int and must be compared against
	 * a masked byte.
	 */
	public static final int ALARM_REPORT_RESERVED_V2 = 0x00;
	public static final int ALARM_REPORT_SMOKE_V2 = 0x01;
	public static final int ALARM_REPORT_CO_V2 = 0x02;
	public static final int ALARM_REPORT_CO2_V2 = 0x03;
	public static final int ALARM_REPORT_HEAT_V2 = 0x04;
	public static final int ALARM_REPORT_WATER_V2 = 0x05;
	public static final int ALARM_REPORT_ACCESS_CONTROL_V2 = 0x06;
	public static final int ALARM_REPORT_BURGLAR_V2 = 0x07;
	public static final int ALARM_REPORT_POWER_MANAGEMENT_V2 = 0x08;
	public static final int ALARM_REPORT_SYSTEM_V2 = 0x09;
	public static final int ALARM_REPORT_EMERGENCY_V2 = 0x0A;
	public static final int ALARM_REPORT_CLOCK_V2 = 0x0B;


/**
 * @brief MultiChannelComandClass
**/

	public static final int MULTI_CHANNEL_VERSION = 2;

	/**
	 * Multi channel version 3 keeps every command ID from version 2. The V3 constants below are
	 * exact duplicates of the unsuffixed ones.
	 */
	public static final int MULTI_CHANNEL_VERSION_V3 = 3;

	public static final int MULTI_CHANNEL_END_POINT_GET = 0x07;

	public static final int MULTI_CHANNEL_END_POINT_REPORT = 0x08;

	public static final int MULTI_CHANNEL_CAPABILITY_GET = 0x09;

	public static final int MULTI_CHANNEL_CAPABILITY_REPORT = 0x0A;

	public static final int MULTI_CHANNEL_END_POINT_FIND = 0x0B;

	public static final int MULTI_CHANNEL_END_POINT_FIND_REPORT = 0x0C;

	public static final int MULTI_CHANNEL_CMD_ENCAP = 0x0D;

	/**
	 * The multi-instance commands 4 to 6 coexist in this class with the multi channel commands 7
	 * to 0x0D, so the command ID alone tells which form a frame uses.
	 */
	public static final int MULTI_INSTANCE_GET = 0x04;

	public static final int MULTI_INSTANCE_REPORT = 0x05;

	public static final int MULTI_INSTANCE_CMD_ENCAP = 0x06;

	public static final int MULTI_CHANNEL_END_POINT_GET_V3 = 0x07;

	public static final int MULTI_CHANNEL_END_POINT_REPORT_V3 = 0x08;

	public static final int MULTI_CHANNEL_CAPABILITY_GET_V3 = 0x09;

	public static final int MULTI_CHANNEL_CAPABILITY_REPORT_V3 = 0x0A;

	public static final int MULTI_CHANNEL_END_POINT_FIND_V3 = 0x0B;

	public static final int MULTI_CHANNEL_END_POINT_FIND_REPORT_V3 = 0x0C;

	public static final int MULTI_CHANNEL_CMD_ENCAP_V3 = 0x0D;

	public static final int MULTI_INSTANCE_GET_V3 = 0x04;

	public static final int MULTI_INSTANCE_REPORT_V3 = 0x05;

	public static final int MULTI_INSTANCE_CMD_ENCAP_V3 = 0x06;

/**
 * @brief MultiChannelAssociationComandClass
**/

	public static final int MULTI_CHANNEL_ASSOCIATION_VERSION = 2;

/**
 * @brief MeterComandClassV3
**/

	public static final int METER_VERSION_V2 = 2;

	/**
	 * Meter version 3 commands 1 to 5. Readings are kept under the kWh, W, Voltage and Ampere
	 * keys, with scale codes from SCALE_ELECTRIC_METER_.
	 */
	public static final int METER_VERSION_V3 = 3;

	public static final int METER_GET_V3 = 0x01;

	public static final int METER_REPORT_V3 = 0x02;

	public static final int METER_SUPPORTED_GET_V3 = 0x03;

	public static final int METER_SUPPORTED_REPORT_V3 = 0x04;

	public static final int METER_RESET_V3 = 0x05;

/**
 * @brief NetworkManagerCommandClass
 */

	/**
	 * Set the key for secure communication.
	 */
	public static final int NETWORK_KEY_SET = 0x06;


	/**
	 * Verify the key exchange.
	 */
	public static final int NETWORK_KEY_VERIFY = 0x07;


/**
 * @brief Generic Device Type
**/

	public static final int GENERIC_TYPE_GENERIC_CONTROLLER = 0x01;
	/**
	 * Generic device type codes, including the generic controller code 0x01 above. They feed
	 * GenericType2String and the outer switch of SpecificType2String.
	 */
	public static final int GENERIC_TYPE_STATIC_CONTROLLER = 0x02;
	public static final int GENERIC_TYPE_AV_CONTROL_POINT = 0x03;
	public static final int GENERIC_TYPE_DISPLAY = 0x04;
	public static final int GENERIC_TYPE_GARAGE_DOOR = 0x07;
	public static final int GENERIC_TYPE_THERMOSTAT = 0x08;
	public static final int GENERIC_TYPE_WINDOW_COVERING = 0x09;
	public static final int GENERIC_TYPE_REPEATER_SLAVE = 0x0F;
	public static final int GENERIC_TYPE_SWITCH_BINARY = 0x10;
	public static final int GENERIC_TYPE_SWITCH_MULTILEVEL = 0x11;
	public static final int GENERIC_TYPE_SWITCH_REMOTE = 0x12;
	public static final int GENERIC_TYPE_SWITCH_TOGGLE = 0x13;
	public static final int GENERIC_TYPE_ZIP_GATEWAY = 0x14;
	public static final int GENERIC_TYPE_ZIP_NODE = 0x15;
	public static final int GENERIC_TYPE_VENTILATION = 0x16;
	public static final int GENERIC_TYPE_SECURITY_PANEL = 0x17;
	public static final int GENERIC_TYPE_SENSOR_BINARY = 0x20;
	public static final int GENERIC_TYPE_SENSOR_MULTILEVEL = 0x21;
	public static final int GENERIC_TYPE_WATER_CONTROL = 0x22;
	public static final int GENERIC_TYPE_METER_PULSE = 0x30;
	public static final int GENERIC_TYPE_METER = 0x31;
	public static final int GENERIC_TYPE_ENTRY_CONTROL = 0x40;
	public static final int GENERIC_TYPE_SEMI_INTEROPERABLE = 0x50;
	public static final int GENERIC_TYPE_SENSOR_ALARM = 0xA1;
	/**
	 * The range 0xEA to 0xEF has no case in GenericType2String, so such nodes are shown as
	 * "Unknown".
	 */
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_A = 0xEA;
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_B = 0xEB;
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_C = 0xEC;
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_D = 0xED;
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_E = 0xEE;
	public static final int GENERIC_TYPE_ZWAVEPLUS_RANGE_F = 0xEF;
	/**
	 * 0xFF is an int here; a type byte read as (byte)0xFF is -1 and matches only after & 0xFF.
	 */
	public static final int GENERIC_TYPE_NON_INTEROPERABLE = 0xFF;

/**
 * @brief Specific Device Type
**/

	public static final int SPECIFIC_TYPE_ADVANCED_DOOR_LOCK = 2;
	/**
	 * Specific type codes are sorted by name, not value, and many values repeat. This one and
	 * SPECIFIC_TYPE_ADVANCED_DOOR_LOCK above are both 2, so a specific code can be decoded only
	 * together with its generic type.
	 */
	public static final int SPECIFIC_TYPE_ADV_ENERGY_CONTROL = 2;
	public static final int SPECIFIC_TYPE_ADV_ZENSOR_NET_ALARM_SENSOR = 5;
	public static final int SPECIFIC_TYPE_ADV_ZENSOR_NET_SMOKE_SENSOR = 10;
	public static final int SPECIFIC_TYPE_ALARM_SENSOR = 11;
	public static final int SPECIFIC_TYPE_AUDIO_AMP = 10;
	public static final int SPECIFIC_TYPE_AUDIO_AMP_TUNER = 11;
	public static final int SPECIFIC_TYPE_AUDIO_CASETTE_DECK = 13;
	public static final int SPECIFIC_TYPE_BASIC_ROUTING_ALARM_SENSOR = 1;
	public static final int SPECIFIC_TYPE_BASIC_ROUTING_SMOKE_SENSOR = 6;
	public static final int SPECIFIC_TYPE_BASIC_ZENSOR_NET_ALARM_SENSOR = 3;
	public static final int SPECIFIC_TYPE_BASIC_ZENSOR_NET_SMOKE_SENSOR = 8;
	public static final int SPECIFIC_TYPE_CABLE_CONVERTER = 5;
	public static final int SPECIFIC_TYPE_CD_PLAYERS = 12;
	/**
	 * The codes from 129 to 154 do not fit in a signed byte and are not handled by
	 * SpecificType2String, which returns the default text for them.
	 */
	public static final int SPECIFIC_TYPE_CENTRAL_CONTROLLER = 129;
	public static final int SPECIFIC_TYPE_CHIMNEY_FAN = 2;
	public static final int SPECIFIC_TYPE_CLASS_A_MOTOR_CONTROL = 5;
	public static final int SPECIFIC_TYPE_CLASS_B_MOTOR_CONTROL = 6;
	public static final int SPECIFIC_TYPE_CLASS_C_MOTOR_CONTROL = 7;
	public static final int SPECIFIC_TYPE_DIGITAL_AUDIO_TAPE = 14;
	public static final int SPECIFIC_TYPE_DIGITAL_VIDEO_DISCS = 7;
	public static final int SPECIFIC_TYPE_DISPLAY_SIMPLE = 130;
	public static final int SPECIFIC_TYPE_DOOR_LOCK = 1;
	public static final int SPECIFIC_TYPE_DOOR_LOCK_KEYPAD_DEADBOLT = 131;
	public static final int SPECIFIC_TYPE_DOOR_LOCK_KEYPAD_LEVER = 132;
	public static final int SPECIFIC_TYPE_ENERGY_PRODUCTION = 1;
	public static final int SPECIFIC_TYPE_FAN_SWITCH = 133;
	public static final int SPECIFIC_TYPE_LASER_DISK_PLAYER = 8;
	public static final int SPECIFIC_TYPE_LIGHT_DIMMER_SWITCH = 134;
	public static final int SPECIFIC_TYPE_MISC_AUDIO = 15;
	public static final int SPECIFIC_TYPE_MOTOR_MULTIPOSITION = 3;
	public static final int SPECIFIC_TYPE_NETWORKED = 1;
	public static final int SPECIFIC_TYPE_NOT_USED = 0;
	public static final int SPECIFIC_TYPE_ON_OFF_POWER_SWITCH = 135;
	public static final int SPECIFIC_TYPE_PC_CONTROLLER = 1;
	public static final int SPECIFIC_TYPE_PHONOGRAPH = 16;
	public static final int SPECIFIC_TYPE_PORTABLE_INSTALLER_TOOL = 3;
	public static final int SPECIFIC_TYPE_PORTABLE_REMOTE_CONTROLLER = 1;
	public static final int SPECIFIC_TYPE_PORTABLE_SCENE_CONTROLLER = 2;
	public static final int SPECIFIC_TYPE_POWER_SHOWER = 1;
	public static final int SPECIFIC_TYPE_POWER_STRIP = 136;
	public static final int SPECIFIC_TYPE_POWER_SWITCH_BINARY = 1;
	public static final int SPECIFIC_TYPE_POWER_SWITCH_MULTILEVEL = 1;
	public static final int SPECIFIC_TYPE_REMOTE_CONTROL_AV = 137;
	public static final int SPECIFIC_TYPE_REMOTE_CONTROL_MULTI_PURPOSE = 138;
	public static final int SPECIFIC_TYPE_REMOTE_CONTROL_SIMPLE = 139;
	public static final int SPECIFIC_TYPE_REPEATER_SLAVE = 1;
	public static final int SPECIFIC_TYPE_RESIDENTIAL_HRV = 1;
	public static final int SPECIFIC_TYPE_ROUTING_ALARM_SENSOR = 2;
	public static final int SPECIFIC_TYPE_ROUTING_SENSOR_BINARY = 1;
	public static final int SPECIFIC_TYPE_ROUTING_SENSOR_MULTILEVEL = 1;
	public static final int SPECIFIC_TYPE_ROUTING_SMOKE_SENSOR = 7;
	public static final int SPECIFIC_TYPE_SATELLITE_RECEIVER = 4;
	public static final int SPECIFIC_TYPE_SCENE_CONTROLLER = 2;
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_BINARY = 3;
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_BINARY_DIS = 2;
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL = 4;
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL_DIS = 2;
	public static final int SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK = 3;
	public static final int SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK_DEADBOLT = 4;
	public static final int SPECIFIC_TYPE_SENSOR = 140;
	public static final int SPECIFIC_TYPE_SETBACK_SCHEDULE_THERMOSTAT = 3;
	public static final int SPECIFIC_TYPE_SETBACK_THERMOSTAT = 5;
	public static final int SPECIFIC_TYPE_SETPOINT_THERMOSTAT = 4;
	public static final int SPECIFIC_TYPE_SET_TOP_BOX = 141;
	public static final int SPECIFIC_TYPE_SIMPLE_DISPLAY = 1;
	public static final int SPECIFIC_TYPE_SIMPLE_GARAGE_DOOR = 1;
	public static final int SPECIFIC_TYPE_SIMPLE_METER = 1;
	public static final int SPECIFIC_TYPE_SIMPLE_WINDOW_COVERING = 1;
	public static final int SPECIFIC_TYPE_SIREN = 142;
	public static final int SPECIFIC_TYPE_STATIC_INSTALLER_TOOL = 3;
	public static final int SPECIFIC_TYPE_SUB_ENERGY_METER = 143;
	public static final int SPECIFIC_TYPE_SUB_SYSTEM_CONTROLLER = 144;
	public static final int SPECIFIC_TYPE_SWITCH_REMOTE_BINARY = 1;
	public static final int SPECIFIC_TYPE_SWITCH_REMOTE_MULTILEVEL = 2;
	public static final int SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_BINARY = 3;
	public static final int SPECIFIC_TYPE_SWITCH_REMOTE_TOGGLE_MULTILEVEL = 4;
	public static final int SPECIFIC_TYPE_SWITCH_TOGGLE_BINARY = 1;
	public static final int SPECIFIC_TYPE_SWITCH_TOGGLE_MULTILEVEL = 2;
	public static final int SPECIFIC_TYPE_THERMOSTAT_GENERAL = 2;
	public static final int SPECIFIC_TYPE_THERMOSTAT_GENERAL_V2 = 6;
	public static final int SPECIFIC_TYPE_THERMOSTAT_HEATING = 1;
	public static final int SPECIFIC_TYPE_THERMOSTAT_HVAC = 145;
	public static final int SPECIFIC_TYPE_THERMOSTAT_SETBACK = 146;
	public static final int SPECIFIC_TYPE_TV = 3;
	public static final int SPECIFIC_TYPE_UPNP = 2;
	public static final int SPECIFIC_TYPE_VALVE_OPEN_CLOSE = 148;
	public static final int SPECIFIC_TYPE_VCR = 6;
	public static final int SPECIFIC_TYPE_VIDEO_ACCESSORIES = 9;
	public static final int SPECIFIC_TYPE_WALL_CONTROLLER = 149;
	public static final int SPECIFIC_TYPE_WHOLE_HOME_ENERGY_METER_ADVANCED = 150;
	public static final int SPECIFIC_TYPE_WHOLE_HOME_METER_SIMPLE = 151;
	public static final int SPECIFIC_TYPE_WINDOW_COVERING_ENDPOINT_AWARE = 153;
	public static final int SPECIFIC_TYPE_WINDOW_COVERING_NO_POSITION_ENDPOINT = 152;
	public static final int SPECIFIC_TYPE_WINDOW_COVERING_POSITION_ENDPOINT_AWARE = 154;
	public static final int SPECIFIC_TYPE_ZENSOR_NET_ALARM_SENSOR = 4;
	public static final int SPECIFIC_TYPE_ZENSOR_NET_SMOKE_SENSOR = 9;
	public static final int SPECIFIC_TYPE_ZIP_ADV_GATEWAY = 2;
	public static final int SPECIFIC_TYPE_ZIP_ADV_NODE = 2;
	public static final int SPECIFIC_TYPE_ZIP_TUN_GATEWAY = 1;
	public static final int SPECIFIC_TYPE_ZIP_TUN_NODE = 1;
	public static final int SPECIFIC_TYPE_ZONED_SECURITY_PANEL = 1;

/**
 * @brief Manufacturer ID
**/

	public static final int MFG_ID_2B_ELECTRONICS = 40;
	/**
	 * Manufacturer IDs in decimal, compared against the value under the M_id key. The list is
	 * alphabetical, not numeric, so a lookup must compare values rather than rely on position.
	 */
	public static final int MFG_ID_2GIG_TECHNOLOGIES_INC = 155;
	public static final int MFG_ID_3E_TECHNOLOGIES = 42;
	public static final int MFG_ID_A1_COMPONENTS = 34;
	public static final int MFG_ID_ABILIA = 279;
	public static final int MFG_ID_ACT_ADVANCED_CONTROL_TECHNOLOGIES = 1;
	public static final int MFG_ID_AEON_LABS = 134;
	public static final int MFG_ID_AIRLINE_MECHANICAL_CO_LTD = 273;
	public static final int MFG_ID_ALARMCOM = 148;
	public static final int MFG_ID_ASIA_HEADING = 41;
	public static final int MFG_ID_ATECH = 43;
	public static final int MFG_ID_BALBOA_INSTRUMENTS = 24;
	public static final int MFG_ID_BENEXT = 138;
	public static final int MFG_ID_BESAFER = 44;
	public static final int MFG_ID_BOCA_DEVICES = 35;
	public static final int MFG_ID_BROADBAND_ENERGY_NETWORKS_INC = 45;
	public static final int MFG_ID_BULOGICS = 38;
	public static final int MFG_ID_CAMEO_COMMUNICATIONS_INC = 156;
	public static final int MFG_ID_CARRIER = 46;
	public static final int MFG_ID_CASAWORKS = 11;
	/**
	 * Some IDs, such as 4374 here, exceed 255, so a manufacturer ID takes two bytes and must be
	 * combined as high * 256 + low before comparing. For example, bytes 0x11 and 0x16 give 4374.
	 */
	public static final int MFG_ID_CHROMAGIC_TECHNOLOGIES_CORPORATION = 4374;
	public static final int MFG_ID_COLOR_KINETICS_INCORPORATED = 47;
	public static final int MFG_ID_CONNECTED_OBJECT = 283;
	public static final int MFG_ID_CONTROLTHINK_LC = 25;
	public static final int MFG_ID_CONVERGEX_LTD = 15;
	public static final int MFG_ID_COOPER_LIGHTING = 121;
	public static final int MFG_ID_COOPER_WIRING_DEVICES = 26;
	public static final int MFG_ID_COVENTIVE_TECHNOLOGIES_INC = 157;
	public static final int MFG_ID_CYBERHOUSE = 20;
	public static final int MFG_ID_CYBERTAN_TECHNOLOGY_INC = 103;
	public static final int MFG_ID_CYTECH_TECHNOLOGY_PRE_LTD = 48;
	public static final int MFG_ID_DANFOSS = 2;
	public static final int MFG_ID_DESTINY_NETWORKS = 49;
	public static final int MFG_ID_DIEHL_AKO = 259;
	public static final int MFG_ID_DIGITAL_5_INC = 50;
	public static final int MFG_ID_ECOLINK = 287;
	public static final int MFG_ID_EKA_SYSTEMS = 135;
	public static final int MFG_ID_ELECTRONIC_SOLUTIONS = 51;
	public static final int MFG_ID_ELGEV_ELECTRONICS_LTD = 52;
	public static final int MFG_ID_ELK_PRODUCTS_INC = 27;
	public static final int MFG_ID_EMBEDIT_A_S = 53;
	public static final int MFG_ID_EVERSPRING = 96;
	public static final int MFG_ID_EVOLVE = 275;
	public static final int MFG_ID_EXCEPTIONAL_INNOVATIONS = 54;
	public static final int MFG_ID_EXHAUSTO = 4;
	public static final int MFG_ID_EXIGENT_SENSORS = 159;
	public static final int MFG_ID_FAKRO = 133;
	public static final int MFG_ID_FIBARGROUP = 271;
	public static final int MFG_ID_FOARD_SYSTEMS = 55;
	public static final int MFG_ID_FORTREZZ_LLC = 132;
	public static final int MFG_ID_FOXCONN = 285;
	public static final int MFG_ID_FROSTDALE = 272;
	public static final int MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD = 104;
	public static final int MFG_ID_GREENWAVE_REALITY_INC = 153;
	public static final int MFG_ID_GUANRONG = 338;
	public static final int MFG_ID_HITECH_AUTOMATION = 23;
	public static final int MFG_ID_HOMEMANAGEABLES_INC = 112;
	public static final int MFG_ID_HOMEPRO = 80;
	public static final int MFG_ID_HOMESCENARIO = 354;
	public static final int MFG_ID_HOMESEER_TECHNOLOGIES = 12;
	public static final int MFG_ID_HOME_AUTOMATED_INC = 91;
	public static final int MFG_ID_HOME_AUTOMATED_LIVING = 13;
	public static final int MFG_ID_HOME_AUTOMATION_EUROPE = 154;
	public static final int MFG_ID_HOME_DIRECTOR = 56;
	public static final int MFG_ID_HONEYWELL = 57;
	public static final int MFG_ID_HORSTMANN_CONTROLS_LIMITED = 89;
	public static final int MFG_ID_ICOM_TECHNOLOGY_BV = 17;
	public static final int MFG_ID_INGERSOLL_RAND_SCHLAGE = 108;
	public static final int MFG_ID_INLON_SRL = 58;
	public static final int MFG_ID_INNOVUS = 119;
	public static final int MFG_ID_INTEL = 6;
	public static final int MFG_ID_INTELLICON = 28;
	public static final int MFG_ID_INTERMATIC = 5;
	public static final int MFG_ID_INTERNET_DOM = 19;
	public static final int MFG_ID_IR_SEC_SAFETY = 59;
	public static final int MFG_ID_JASCO_PRODUCTS = 99;
	public static final int MFG_ID_KAMSTRUP_A_S = 145;
	public static final int MFG_ID_LAGOTEK_CORPORATION = 81;
	public static final int MFG_ID_LEVITON = 29;
	public static final int MFG_ID_LIFESTYLE_NETWORKS = 60;
	public static final int MFG_ID_LOGITECH = 127;
	public static final int MFG_ID_LOUDWATER_TECHNOLOGIES_LLC = 37;
	public static final int MFG_ID_LS_CONTROL = 113;
	public static final int MFG_ID_MARMITEK_BV = 61;
	public static final int MFG_ID_MARTEC_ACCESS_PRODUCTS = 62;
	public static final int MFG_ID_MB_TURN_KEY_DESIGN = 143;
	public static final int MFG_ID_MERTEN = 122;
	public static final int MFG_ID_MITSUMI = 274;
	public static final int MFG_ID_MONSTER_CABLE = 126;
	public static final int MFG_ID_MOTOROLA = 63;
	public static final int MFG_ID_MTC_MAINTRONIC_GERMANY = 131;
	public static final int MFG_ID_NAPCO_SECURITY_TECHNOLOGIES_INC = 289;
	public static final int MFG_ID_NORTHQ = 150;
	public static final int MFG_ID_NOVAR_ELECTRICAL_DEVICES_AND_SYSTEMS_EDS = 64;
	public static final int MFG_ID_OMNIMA_LIMITED = 281;
	public static final int MFG_ID_OPENPEAK_INC = 65;
	public static final int MFG_ID_POLYCONTROL = 270;
	public static final int MFG_ID_POWERLYNX = 22;
	public static final int MFG_ID_PRAGMATIC_CONSULTING_INC = 66;
	public static final int MFG_ID_PULSE_TECHNOLOGIES_ASPALIS = 93;
	public static final int MFG_ID_QEES = 149;
	public static final int MFG_ID_RADIO_THERMOSTAT_COMPANY_OF_AMERICA_RTC = 152;
	public static final int MFG_ID_RARITAN = 142;
	public static final int MFG_ID_REITZGROUPDE = 100;
	/**
	 * The largest ID in the list, 21076, is 0x5254; it still fits in two bytes but not in one, so
	 * it cannot be held in a byte field.
	 */
	public static final int MFG_ID_REMOTEC_TECHNOLOGY_LTD = 21076;
	public static final int MFG_ID_RESIDENTIAL_CONTROL_SYSTEMS_INC_RCS = 16;
	public static final int MFG_ID_RS_SCENE_AUTOMATION = 101;
	public static final int MFG_ID_RYHERD_VENTURES = 30;
	public static final int MFG_ID_SAN_SHIH_ELECTRICAL_ENTERPRISE_CO_LTD = 147;
	public static final int MFG_ID_SCIENTIA_TECHNOLOGIES_INC = 31;
	public static final int MFG_ID_SECURE_WIRELESS = 286;
	public static final int MFG_ID_SELUXIT = 105;
	public static final int MFG_ID_SENMATIC_A_S = 67;
	public static final int MFG_ID_SEQUOIA_TECHNOLOGY_LTD = 68;
	/**
	 * This manufacturer's ID is 0, so a default of 0 cannot stand for "no manufacturer" when these
	 * constants are compared.
	 */
	public static final int MFG_ID_SIGMA_DESIGNS = 0;
	public static final int MFG_ID_SINE_WIRELESS = 69;
	public static final int MFG_ID_SMART_PRODUCTS_INC = 70;
	public static final int MFG_ID_SMK_MANUFACTURING_INC = 258;
	public static final int MFG_ID_SOMFY = 71;
	public static final int MFG_ID_SYLVANIA = 9;
	public static final int MFG_ID_TEAM_PRECISION_PCL = 137;
	public static final int MFG_ID_TECHNIKU = 10;
	public static final int MFG_ID_TELL_IT_ONLINE = 18;
	public static final int MFG_ID_TELSEY = 72;
	public static final int MFG_ID_THERE_CORPORATION = 268;
	public static final int MFG_ID_TKB_HOME = 280;
	public static final int MFG_ID_TKH_GROUP_EMINENT = 284;
	public static final int MFG_ID_TRANE_CORPORATION = 139;
	public static final int MFG_ID_TRICKLESTAR = 102;
	public static final int MFG_ID_TRICKLESTAR_LTD_FORMER_EMPOWER_CONTROLS_LTD = 107;
	public static final int MFG_ID_TRIDIUM = 85;
	public static final int MFG_ID_TWISTHINK = 73;
	public static final int MFG_ID_UNIVERSAL_ELECTRONICS_INC = 32;
	public static final int MFG_ID_VDA = 266;
	public static final int MFG_ID_VERO_DUCO = 128;
	public static final int MFG_ID_VIEWSONIC_CORPORATION = 94;
	public static final int MFG_ID_VIMAR_CRS = 7;
	public static final int MFG_ID_VISION_SECURITY = 265;
	public static final int MFG_ID_VISUALIZE = 74;
	public static final int MFG_ID_WATT_STOPPER = 75;
	public static final int MFG_ID_WAYNE_DALTON = 8;
	public static final int MFG_ID_WENZHOU_MTLC_ELECTRIC_APPLIANCES_COLTD = 282;
	public static final int MFG_ID_WINTOP = 151;
	public static final int MFG_ID_WOODWARD_LABS = 76;
	public static final int MFG_ID_WRAP = 3;
	public static final int MFG_ID_XANBOO = 77;
	public static final int MFG_ID_ZDATA_LLC = 78;
	public static final int MFG_ID_ZONOFF = 288;
	public static final int MFG_ID_ZWAVEME = 277;
	public static final int MFG_ID_ZWAVE_TECHNOLOGIA = 79;
	public static final int MFG_ID_ZYKRONIX = 33;
}
