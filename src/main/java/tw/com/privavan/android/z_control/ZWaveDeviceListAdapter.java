/*
 * Feeds an Android list with one row per Z-Wave device entry, where each entry is a map from
 * string keys to values. getView inflates or reuses a row, reads the node's numbers from the map,
 * and builds a type line with ZWave's name lookups. It then picks a display name and a bracketed
 * status text by command class and subclass, and asks WhichImageResource for the icon. Status text
 * always comes from the row map, but several icons come from ZWave.getDeviceData, keyed by node ID
 * and index. ViewHolder keeps a row's four views so that reused rows skip the view lookups.
 */
package tw.com.privavan.android.z_control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.privavan.android.z_control.sdk.ZWave;

/**
 * Z-wave Device的List adapter.
 */
public class ZWaveDeviceListAdapter extends BaseAdapter {

    protected final String TAG = "ZWaveListAdapter";

    public ViewGroup mParentView = null;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * The list passed to the constructor is stored as is, so any change the owner makes to it is
     * what getCount, getItem and getView read on their next call.
     */
    List<HashMap<String, Object>> mList;

    /**
     * Package-private, so only code in this package can create the adapter; the inflater is taken
     * from the same context that later resolves the Celsius string.
     */
    ZWaveDeviceListAdapter(Context context, List<HashMap<String, Object>> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // One row per map; an empty list gives zero rows.
        return mList.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The node ID is the row id; for a boxed Integer, hashCode is the value itself, so node 5
        // gives id 5.
        return mList.get(position).get("nodeID").hashCode();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // All values for this row come from this one map, read again on every call.
        HashMap<String, Object> map = mList.get(position);

        ViewHolder holder;
        //switch view
        if (convertView == null) {
            // A new row is inflated only when the list has no view to reuse; it is inflated with
            // no parent, and the list attaches it.
            convertView = mInflater.inflate(R.layout.listrow, null);
            holder = new ViewHolder();
            holder.nameView	= (TextView) convertView.findViewById(R.id.textView1);
            holder.typeView	= (TextView) convertView.findViewById(R.id.textView2);
            holder.statusView = (TextView) convertView.findViewById(R.id.textView3);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            // The holder is stored on the view, so a reused row gets its four views back from the
            // tag instead of searching for them again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // hashCode turns each map value into an int, which for a boxed Integer is the number
        // itself; every key read here must be present, because a missing key gives null and
        // hashCode then throws NullPointerException.
        int node_generic = map.get("tyGENERIC").hashCode();
        int node_specification = map.get("tySPECIFIC").hashCode();
        int nodeID = map.get("nodeID").hashCode();
        int nodeIndex = map.get("Index").hashCode();
        int nodeManufacturer = map.get("M_id").hashCode();
        int nodeProduct = map.get("P_id").hashCode();
        // P_T_id is the only optional key; when it is absent the product type stays 0 and matches
        // no Everspring product-type check below.
        int nodeProductType = 0;
        int nodeClass = map.get("Class").hashCode();
        int nodeSubclass = map.get("subClass").hashCode();
        if(map.get("P_T_id") != null)
        	nodeProductType = map.get("P_T_id").hashCode();

        // set type
        String tstr = String.format("[%02d] - %s, %s", nodeID,
                ZWave.GenericType2String(node_generic),
                ZWave.SpecificType2String(node_generic, node_specification));
        // The node ID is zero-padded to two digits, so node 5 gives a line starting with "[05] -
        // ", followed by the generic and specific type names.
        holder.typeView.setText(tstr);

        // Starts empty, so a class case that sets nothing, such as the thermostat setpoint or the
        // alarm case, shows a blank status line.
        String sstr = "";
        // The stored name is the default; the class cases below may replace it with a fixed label
        // for known products.
        String strName = map.get("Name").toString();

        switch (nodeClass) {

            // Binary Switch
            case ZWave.COMMAND_CLASS_SWITCH_BINARY:
                switch (nodeSubclass)
                {
                    // Subclass 14 shows its status as the icon, the counters and the toggle read it.
                    case 14:
                    {
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "OFF" : "ON") + "]";
                        break;
                    }
                    default:
                    {
                        // Only Vision Security product 1283 is renamed here; its status text is
                        // built the same way as for subclass 14.
                        if (nodeManufacturer == ZWave.MFG_ID_VISION_SECURITY && nodeProduct == 1283)
                            strName = "Wireless Siren";
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "OFF" : "ON") + "]";
                        break;
                    }
                }
                break;
                
            // Multilevel Switch
            case ZWave.COMMAND_CLASS_SWITCH_MULTILEVEL:
                // The same sw_status value gives both parts, so 40 shows "[Status = ON, Level=40]"
                // and 0 shows "[Status = OFF, Level=0]".
                sstr = "[Status = "
                        + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "OFF" : "ON") + ", "
                        + "Level=" + ZWave.getValueByTag(map, "sw_status").hashCode() + "]";
                break;

            // Binary Sensor
            case ZWave.COMMAND_CLASS_SENSOR_BINARY:
                // The specific products are checked before the subclass, and the break skips the
                // subclass switch. Every Everspring product breaks out of the class case too, so
                // its subclass is never consulted.
                if ((nodeManufacturer == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nodeProduct == 12)
                        || (nodeManufacturer == ZWave.MFG_ID_VISION_SECURITY && nodeProduct == 515)) {

                    strName = "PIR Sensor";
                    sstr = "[Status = "
                            + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "NO Action" : "Action") + "]";
                    break;
                }
                if(nodeManufacturer == ZWave.MFG_ID_EVERSPRING)
                {
                	if(nodeProductType == ZWave.EVERSPRING_DOOR_SENSOR_HSM02)
                	{
                        strName = "Door Window Sensor";
                        // For the Everspring door sensor a positive sw_status reads "Open" and
                        // zero or below reads "Close".
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "Close" : "Open") + "]";
                	} else if(nodeProductType == ZWave.EVERSPRING_MOTION_SENSOR_SP103)
                	{
                        strName = "PIR Sensor";
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "NO Action" : "Action") + "]";
                	}
                	else
                	{
                		sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "NO Action" : "Action") + "]";
                	}
                    break;
                }
                switch (nodeSubclass)
                {
                    case ZWave.SENSOR_BINARY_Door_Window:
                    case ZWave.SENSOR_BINARY_NC:
                    {
                        // Door/window and normally-closed subclasses read a positive value as
                        // "Open".
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "Close" : "Open")
                                + "]";
                        break;
                    }
                    case ZWave.SENSOR_BINARY_NO:
                    {
                        // Normally-open sensors invert the wording, so sw_status 0 shows "Open"
                        // and 1 shows "Close".
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "Open" : "Close")
                                + "]";
                        break;
                    }
                    default:
                    {
                        sstr = "[Status = "
                                + ((ZWave.getValueByTag(map, "sw_status").hashCode() <= 0) ? "NO Action" : "Action")
                                + "]";
                        break;
                    }
                }
                break;

            // Multilevel Sensor
            case ZWave.COMMAND_CLASS_SENSOR_MULTILEVEL:
                switch (nodeSubclass)
                {
                    case ZWave.SENSOR_Air_temperature:
                    {
                        strName = "Air temperature";
                        float temperature;
                        // Scale 0 selects the Celsius reading; any other scale reads the
                        // Fahrenheit value and passes it through ZWave.FahrenheitToCelsius, so
                        // both branches are shown with the celsius string.
                        if (ZWave.getValueByTag(map, "Scale").hashCode() == 0)
                        {
                            temperature = Float.parseFloat(ZWave.getValueByTag(map, "Celsius").toString());
                        }
                        else
                        {
                            temperature = ZWave.FahrenheitToCelsius(Float.parseFloat(ZWave.getValueByTag(map, "Fahrenheit").toString()));
                        }
                        sstr = "[Temperature = " + temperature + mContext.getResources().getString(R.string.celsius) + "]";
                        break;
                    }
                    case ZWave.SENSOR_Luminance:
                    {
                        // When getValueByTag returns null the text falls back to 0, for example
                        // "[Luminance = 0lux]"; power and humidity below follow the same rule.
                        sstr = "[Luminance = " + ((ZWave.getValueByTag(map, "Lux") != null)? ZWave.getValueByTag(map, "Lux").toString() : 0) + "lux]";
                        break;
                    }
                    case ZWave.SENSOR_Power:
                    {
                        sstr = "[Power = " + ((ZWave.getValueByTag(map, "W") != null)? ZWave.getValueByTag(map, "W").toString() : 0) + "Watt]";
                        break;
                    }
                    case ZWave.SENSOR_Humidity:
                    {
                        sstr = "[Humidity = " + ((ZWave.getValueByTag(map, "Percentage") != null)? ZWave.getValueByTag(map, "Percentage").toString() : 0) + "%]";
                        break;
                    }
                    default:
                        // Status and Value both show sw_status, padded to two digits, so 7 gives
                        // "[Status=07, Value=07]"; null gives 0 for both.
                        sstr = String.format("[Status=%02d, Value=%02d]", (ZWave.getValueByTag(map, "sw_status") != null)? ZWave.getValueByTag(map, "sw_status").hashCode():0, (ZWave.getValueByTag(map, "sw_status") != null)? ZWave.getValueByTag(map, "sw_status").hashCode():0);
                        break;
                }
                break;

            // Meter
            case ZWave.COMMAND_CLASS_METER_V3:
                strName = "Meter";
                // Each of the four readings falls back to 0 separately, so a meter that reports
                // only watts shows "[V=0,A=0,W=12.5,KWh=0]" when Watt is 12.5.
                sstr = "[V="+((ZWave.getValueByTag(map, "Voltage") != null)? ZWave.getValueByTag(map, "Voltage").toString() : 0)+
                		",A="+((ZWave.getValueByTag(map, "Ampere") != null)? ZWave.getValueByTag(map, "Ampere").toString() : 0)+
                		",W="+((ZWave.getValueByTag(map, "Watt") != null)? ZWave.getValueByTag(map, "Watt").toString() : 0)+
                		",KWh="+((ZWave.getValueByTag(map, "kWh") != null)? ZWave.getValueByTag(map, "kWh").toString() : 0)+"]";
                break;

            // Color Switch
            case ZWave.COMMAND_CLASS_COLOR_CONTROL:
            {
                int red = ZWave.getValueByTag(map, "Red").hashCode();
                int green = ZWave.getValueByTag(map, "Green").hashCode();
                int blue = ZWave.getValueByTag(map, "Blue").hashCode();
                // %01d adds no padding, so the channels print as plain numbers, for example
                // "[R=255, G=0, B=10]".
                sstr = String.format("[R=%01d, G=%01d, B=%01d]", red, green, blue);
                break;
            }
            // Thermostat Mode
            case ZWave.COMMAND_CLASS_THERMOSTAT_MODE:
            {
                int mode = ZWave.getValueByTag(map, "mode").hashCode();
                sstr = "[Mode = " + mode + "]";
                break;
                
            }
            // no status text for this class
            case ZWave.COMMAND_CLASS_THERMOSTAT_SETPOINT:
                // Nothing is set, so the status stays empty, while WhichImageResource still gives
                // this class the thermostat icon.
                break;
            // Thermostat Fan Mode
            case ZWave.COMMAND_CLASS_THERMOSTAT_FAN_MODE:
            {
                int fanMode = ZWave.getValueByTag(map, "mode").hashCode();
                sstr = "[Mode = " + fanMode + "]";
                break;
                
            }
            // Alarm
            case ZWave.COMMAND_CLASS_ALARM:
                switch (nodeSubclass)
                {
                    case 1:
                    {
                    	// The same Everspring product 1 selects the alarm icon for class 37.
                    	if(nodeManufacturer == ZWave.MFG_ID_EVERSPRING && nodeProduct == 0x01)
                    		strName = "Alarm";
                        // Only the name can change in this case; the status text stays empty for
                        // every alarm subclass.
                        break;
                    }
                    default:
                        break;
                }
                break;

            // Battery
            case ZWave.COMMAND_CLASS_BATTERY:
            {
                // %c with '%' adds the percent sign after the padded number, so 7 gives "[Battery
                // = 07%]".
                sstr = String.format("[Battery = %02d%c]", ZWave.getValueByTag(map, "battery").hashCode(), '%');
                break;
            }
            // Sensor Alarm
            case ZWave.COMMAND_CLASS_SENSOR_ALARM:
            {
                // The value under sensor_type is cast to a list of JSON objects, and each object
                // adds its own bracketed part to sstr, such as "[CO Status = Nomal][Heat Status =
                // Abnormal]".
                ArrayList<JSONObject> retObjectArray = (ArrayList<JSONObject>) ZWave.getValueByTag(map, "sensor_type");
                for (JSONObject i : retObjectArray)
                {
                    int sensorType = 0, sensorStatus = 0;
                    try {
                    	// JSONObject.get throws JSONException for a missing key, so each key is
                    	// checked in the object's text first; if a key is missing, its value stays
                    	// 0.
                    	if(i.toString().contains("sensor_type"))
                    		sensorType = i.get("sensor_type").hashCode();
                        if(i.toString().contains("sensor_state"))
                        	sensorStatus = i.get("sensor_state").hashCode();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A type that matches no known constant falls into the general-purpose text; a
					// state of zero or below reads "Nomal", and a positive state reads "Abnormal".
					switch(sensorType)
					{
					case ZWave.SENSOR_ALARM_Smork_Alarm:
						sstr = sstr + "[Smork Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					case ZWave.SENSOR_ALARM_CO_Alarm:
                        sstr = sstr + "[CO Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					case ZWave.SENSOR_ALARM_CO2_Alarm:
                        sstr = sstr + "[CO2 Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					case ZWave.SENSOR_ALARM_Heat_Alarm:
                        sstr = sstr + "[Heat Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					case ZWave.SENSOR_ALARM_Water_Leak_Alarm:
                        sstr = sstr + "[Water leak Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					default:
                        sstr = sstr + "[General Purpose Status = " + ((sensorStatus <= 0) ? "Nomal" : "Abnormal") + "]";
						break;
					}
                }
                break;
            }
            default:
                // Any command class not handled above gets this fixed text and keeps the name from
                // the map.
                sstr = String.format("[Status= none]");
                break;
        }

        holder.nameView.setText(strName);
        holder.statusView.setText(sstr);

        // The icon is chosen after the text, from the same numbers, but most cases read device
        // data again through ZWave rather than this map.
        int rid = WhichImageResource(map, nodeID, nodeClass, nodeSubclass, nodeIndex, node_generic, nodeManufacturer, nodeProduct, nodeProductType);

        holder.imageView.setImageResource(rid);

        return convertView;

    }
    
    
    
    /**
     * 
     * select the image by class and subclass.
     * 
     * @return the drawable resource id for the device row
     */
    int WhichImageResource(HashMap<String, Object> map,
            int nodeID, int nodeClass, int nodesubClass, int nodeIndex,
            int node_generic, int nodeManufacturer, int nodeProduct, int nodeProductType) {
        // Classes and subclasses with no match keep this bulb image, for example a multilevel
        // sensor subclass other than the four listed.
        int imageID = R.drawable.bulb_on; // normal bulb
        switch (nodeClass)
        {
            // Binary Switch
            case ZWave.COMMAND_CLASS_SWITCH_BINARY:
            {
                // A second pair, Everspring product 1, is included here that has no matching name
                // override in getView.
                if ((nodeManufacturer == ZWave.MFG_ID_VISION_SECURITY && nodeProduct == 1283)
                        || (nodeManufacturer == ZWave.MFG_ID_EVERSPRING && nodeProduct == 1)) {
                    // This branch reads sw_status through ZWave.getDeviceData with the node ID and
                    // index, not from the row map; zero or below gives the normal alarm icon.
                    if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                        imageID = R.drawable.alarm1_normal;
                    else
                        imageID = R.drawable.alarm1_active;
                    break;
                }
                // Every other binary switch gets the on or off switch image from the same
                // sw_status test.
                if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                    imageID = R.drawable.td1000_off;
                else
                    imageID = R.drawable.td1000_on;
                break;
            }

            // Multilevel Switch
            case ZWave.COMMAND_CLASS_SWITCH_MULTILEVEL:
            {
                if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                    imageID = R.drawable.td1010_off;
                else
                    imageID = R.drawable.td1010_on;
                break;
            }

            // Binary Sensor
            case ZWave.COMMAND_CLASS_SENSOR_BINARY:
            {
                // The product checks come before the subclass switch and end with break, in the
                // same order getView uses for the PIR name.
                if ((nodeManufacturer == ZWave.MFG_ID_GOOD_WAY_TECHNOLOGY_CO_LTD && nodeProduct == 12)
                        || (nodeManufacturer == ZWave.MFG_ID_VISION_SECURITY && nodeProduct == 515)) {
                    if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                        imageID = R.drawable.motion_normal;
                    else
                        imageID = R.drawable.motion_active;
                    break;
                }
                if(nodeManufacturer == ZWave.MFG_ID_EVERSPRING)
                {
                	if(nodeProductType == ZWave.EVERSPRING_DOOR_SENSOR_HSM02)
                	{
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.td1110_off;
                        else
                            imageID = R.drawable.td1110_on;
                	}
                    else if(nodeProductType == ZWave.EVERSPRING_MOTION_SENSOR_SP103)
                    {
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.motion_normal;
                        else
                            imageID = R.drawable.motion_active;
                    }
                	else
                	{
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.motion_normal;
                        else
                            imageID = R.drawable.motion_active;
                	}
                    break;
                }
                // Door/window and normally-closed sensors share text in getView but get different
                // icons here: td1110 for door/window and nc for normally closed.
                switch (nodesubClass) {
                    case ZWave.SENSOR_BINARY_Door_Window:
                    {
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.td1110_off;
                        else
                            imageID = R.drawable.td1110_on;
                        break;
                    }
                    case ZWave.SENSOR_BINARY_NO:
                    {
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.no_normal;
                        else
                            imageID = R.drawable.no_trigger;
                        break;
                    }
                    case ZWave.SENSOR_BINARY_NC:
                    {
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.nc_normal;
                        else
                            imageID = R.drawable.nc_trigger;
                        break;
                    }
                    default:
                        if(ZWave.getDeviceData(nodeID, nodeIndex, "sw_status") <= 0)
                            imageID = R.drawable.motion_normal;
                        else
                            imageID = R.drawable.motion_active;
                        break;
                }
            }
                break;

            // Multilevel Sensor
            case ZWave.COMMAND_CLASS_SENSOR_MULTILEVEL:
                switch (nodesubClass)
                {
                    case ZWave.SENSOR_Air_temperature:
                    	imageID = R.drawable.temperature;
                        break;
                    case ZWave.SENSOR_Luminance:
                    	imageID = R.drawable.luminance;
                        break;
                    case ZWave.SENSOR_Power:
                    	imageID = R.drawable.zct110eu;
                        break;
                    case ZWave.SENSOR_Humidity:
                    	imageID = R.drawable.humidity;
                        break;
                    default:
                        break;
                    }
                break; 

            // Meter
            case ZWave.COMMAND_CLASS_METER_V3:
            	imageID = R.drawable.zct110eu;
                break;

            // Color Switch
            case ZWave.COMMAND_CLASS_COLOR_CONTROL:
            {
                // The light shows as off only when all three channels are zero or below; any
                // positive channel, for example Red 1, gives the on image.
                if(ZWave.getDeviceData(nodeID, nodeIndex, "Red") <= 0 && ZWave.getDeviceData(nodeID, nodeIndex, "Green") <= 0 && ZWave.getDeviceData(nodeID, nodeIndex, "Blue") <= 0)
                    imageID = R.drawable.td1010_off;
                else
                    imageID = R.drawable.td1010_on;
                break;
            }

            // Thermostat classes
            case ZWave.COMMAND_CLASS_THERMOSTAT_MODE:
            case ZWave.COMMAND_CLASS_THERMOSTAT_SETPOINT:
            case ZWave.COMMAND_CLASS_THERMOSTAT_FAN_MODE:
                // All three thermostat classes fall through to the same icon.
                imageID = R.drawable.zxt120;
                break;

            // Alarm
            case ZWave.COMMAND_CLASS_ALARM:
                imageID = R.drawable.motion_normal;
                break;

            // Battery
            case ZWave.COMMAND_CLASS_BATTERY:
            {
                // Unlike most cases here, battery reads the row map; 80 gives full, 50 middle, 10
                // low and 9 empty, since each threshold includes its lower bound.
                int battery = ZWave.getValueByTag(map, "battery").hashCode();
                if(battery >= 75)
                    imageID = R.drawable.icon_battery_full;
                else if(battery >= 40)
                    imageID = R.drawable.icon_battery_middle;
                else if(battery >= 10)
                    imageID = R.drawable.icon_battery_low;
                else
                    imageID = R.drawable.icon_battery_empty;
                break;
            }
            // Sensor Alarm: active if any sensor reports an abnormal state
            case ZWave.COMMAND_CLASS_SENSOR_ALARM:
            {
                ArrayList<JSONObject> retObjectArray = (ArrayList<JSONObject>) ZWave.getValueByTag(map, "sensor_type");
                int sensorStatus = 0;
                // The loop stops at the first entry with a positive sensor_state and skips entries
                // without that key, so sensorStatus is positive only if some entry reported one.
                for (JSONObject i : retObjectArray)
                {
                    try {
                    	if(!i.toString().contains("sensor_state"))
                    	{
                    		continue;
                    	}
                        sensorStatus = i.get("sensor_state").hashCode();
                        if(sensorStatus <= 0)
                        	continue;
                        else
                        	break;
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }
                
                // An empty list or a list of all-normal entries leaves sensorStatus at zero or
                // below, which gives the normal icon.
                if(sensorStatus <= 0)
                    imageID = R.drawable.motion_normal;
                else
                    imageID = R.drawable.motion_active;
                
            	break;
            }
            default:
                break;
        }
        
        // The result is always a drawable id, so getView can pass it straight to setImageResource.
        return imageID;
    }

    
    /**
     * 
     * ViewHolder.
     * 
     */
    public static class ViewHolder {
        /**
         * The views are filled once when the row is inflated and read back from the row's tag when
         * the row is reused.
         */
        public TextView nameView;
        public TextView typeView;
        public TextView statusView;
        public ImageView imageView;
    }

}
