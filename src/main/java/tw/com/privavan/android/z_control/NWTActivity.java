/*
 * Sends hand-built byte commands to one node and index through app.commandSetNWTNodeValue, and
 * keeps a running transmit/receive log in tvDisplay. The node and index come from the extras that
 * start() puts in the intent. Fixed commands come from dedicated buttons. Two free-form commands
 * combine a code chosen in a spinner with two bytes typed by the user. The spinner listeners store
 * their code in strFunction or strInputDevice, and the send buttons read those fields later.
 * Replies arrive through setupNotifications, which pulls the Value field out of the first
 * notification and appends it as an <RX> line.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dataart.android.devicehive.Notification;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NWTActivity extends BaseActivity {
	
	private static final String TAG = "NWTActivity";
    
	private Button btInit, btSendID, btSend, btGetID, btGetDispState, btCheckOK, btCheckNG, btSecSend;
	private TextView tvDisplay;
	private EditText etByte1, etByte2, etSecByte1, etSecByte2;
	private Spinner spFunction, spInputDevice;
	
	private int nodeID, index;
	private String strCommand, strFunction, strByte1, strByte2, strInputDevice;
	
	
	/**
	 * The extra keys "nodeID" and "Index" must match the keys read in onCreate.
	 */
	public static <T extends Activity> void start(Context context, int nodeID, int index) {
		final Intent intent = new Intent(context, NWTActivity.class);
		intent.putExtra("nodeID", nodeID);
		intent.putExtra("Index", index);
		
		setParentActivity(intent , context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.nwtui);
	    
	    // Bundle.getInt yields 0 when a key is absent.
	    Bundle extras = getIntent().getExtras();
	    nodeID = extras.getInt("nodeID");
	    index = extras.getInt("Index");
	    
	    btInit = (Button)findViewById(R.id.btInit);
	    btSendID = (Button)findViewById(R.id.btSendID);
	    btSend = (Button)findViewById(R.id.btSend);
	    btGetID = (Button)findViewById(R.id.btGetID);
	    btSecSend = (Button)findViewById(R.id.btSecSend);
	    btGetDispState = (Button)findViewById(R.id.btGetDispState);
	    btCheckOK = (Button)findViewById(R.id.btCheckOK);
	    btCheckNG = (Button)findViewById(R.id.btCheckNG);
	    
	    tvDisplay = (TextView)findViewById(R.id.tvDisplay);
	    etByte1 = (EditText)findViewById(R.id.etByte1);
	    etByte2 = (EditText)findViewById(R.id.etByte2);
	    etSecByte1 = (EditText)findViewById(R.id.etSecByte1);
	    etSecByte2 = (EditText)findViewById(R.id.etSecByte2);
	    
	    spFunction = (Spinner)findViewById(R.id.spFunction);
	    spInputDevice = (Spinner)findViewById(R.id.spInputDevice);
	    
		// The entries come from R.array.moduleID, and the spFunction listener turns each position
		// into the code that btSend sends.
		ArrayAdapter<CharSequence> functionAdapter = ArrayAdapter.createFromResource(this, R.array.moduleID, android.R.layout.simple_spinner_item);
		functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFunction.setAdapter(functionAdapter);
		
		ArrayAdapter<CharSequence> inputDeviceAdapter = ArrayAdapter.createFromResource(this, R.array.inputDevice, android.R.layout.simple_spinner_item);
		inputDeviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spInputDevice.setAdapter(inputDeviceAdapter);
	    
		btInit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button sends the displayed bytes prefixed with "6 ", while tvDisplay shows
				// the same bytes without that prefix, labelled <TX>.
				strCommand = "6 55 A2 F0 0A 0A AA";
				tvDisplay.setText("<TX>:55 A2 F0 0A 0A AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btSendID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strCommand = "6 55 11 50 DB 30 AA";
				tvDisplay.setText("<TX>:55 11 50 DB 30 AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text fields are inserted as typed, with no checking or padding. For example,
				// with spinner position 2 ("26") and the fields 01 and FF, the command is "6 55 A2
				// 26 01 FF AA".
				strByte1 = etByte1.getText().toString();
				strByte2 = etByte2.getText().toString();
				strCommand = "6 55 A2 " + strFunction + " " + strByte1 + " " + strByte2 + " AA";
				tvDisplay.setText("<TX>:55 A2 " + strFunction + " " + strByte1 + " " + strByte2 + " AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btGetID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strCommand = "6 55 C0 11 50 DB AA";
				tvDisplay.setText("<TX>:55 C0 11 50 DB AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btGetDispState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strCommand = "6 55 C1 11 50 DB AA";
				tvDisplay.setText("<TX>:55 C1 11 50 DB AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btCheckOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strCommand = "6 55 B2 11 50 DB AA";
				tvDisplay.setText("<TX>:55 B2 11 50 DB AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btCheckNG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strCommand = "6 55 B2 FF FF FF AA";
				tvDisplay.setText("<TX>:55 B2 FF FF FF AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		btSecSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as btSend, but with the fixed byte AE and the code from
				// spInputDevice. For example, position 3 ("50") with 12 and 34 gives "6 55 AE 50
				// 12 34 AA".
				strByte1 = etSecByte1.getText().toString();
				strByte2 = etSecByte2.getText().toString();
				strCommand = "6 55 AE " + strInputDevice + " " + strByte1 + " " + strByte2 + " AA";
				tvDisplay.setText("<TX>:55 AE " + strInputDevice + " " + strByte1 + " " + strByte2 + " AA");
				app.commandSetNWTNodeValue(nodeID, index, strCommand);
			}
		});
		
		spFunction.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 15 each map to one two-character code; any other position leaves
				// strFunction unchanged.
				switch(position){
					case 0:
						strFunction = "01";
						break;
					case 1:
						strFunction = "20";
						break;
					case 2:
						strFunction = "26";
						break;
					case 3:
						strFunction = "30";
						break;
					case 4:
						strFunction = "31";
						break;
					case 5:
						strFunction = "32";
						break;
					case 6:
						strFunction = "33";
						break;
					case 7:
						strFunction = "34";
						break;
					case 8:
						strFunction = "35";
						break;
					case 9:
						strFunction = "36";
						break;
					case 10:
						strFunction = "40";
						break;
					case 11:
						strFunction = "50";
						break;
					case 12:
						strFunction = "52";
						break;
					case 13:
						strFunction = "60";
						break;
					case 14:
						strFunction = "66";
						break;
					case 15:
						strFunction = "70";
						break;
				}
            }
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}          
        });
		
		spInputDevice.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 4 map to codes; any other position leaves strInputDevice
				// unchanged.
				switch(position){
					case 0:
						strInputDevice = "10";
						break;
					case 1:
						strInputDevice = "20";
						break;
					case 2:
						strInputDevice = "30";
						break;
					case 3:
						strInputDevice = "50";
						break;
					case 4:
						strInputDevice = "60";
				}
            }
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}          
        });
	}
	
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
		String DisplayString, RxBuf, notificationsString;
		super.setupNotifications(notifications);
		if (notifications != null && !notifications.isEmpty()) {
			// Only the first notification is read; an empty list is skipped.
			notificationsString = notifications.get(0).toString();
			// Notifications whose text lacks "transportGet" add nothing to the display.
			if(notificationsString.contains("transportGet")){
				JSONObject jobj;
				// JSON text follows "result" and ends before the last ']'
				String resultString = notificationsString.substring(notificationsString.indexOf("result")+7
												, notificationsString.lastIndexOf("]"));
				// RxBuf stays empty when parsing fails or Value is missing, so an empty <RX> line
				// is still appended.
				RxBuf = "";
				try {
					jobj = new JSONObject(resultString);
					if (jobj.has("Value"))
						RxBuf = jobj.getString("Value");
					else
						RxBuf = "";
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// New text is appended to what is already shown, so the TX and RX lines build up
				// in order until a button overwrites the view.
				DisplayString = tvDisplay.getText().toString();
				tvDisplay.setText(DisplayString + "\n" + "<RX>:" + RxBuf);
			}
		}
	}
}
