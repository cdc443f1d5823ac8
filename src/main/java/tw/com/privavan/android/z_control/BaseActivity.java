/*
 * Base screen for the app's activities: it binds each screen to the current gateway's device
 * client, runs the chain of server requests, reacts to device notifications and timer broadcasts,
 * and drives a webcam capture. onCreate picks the gateway and network from the application and
 * builds the client; onResume attaches listeners and the broadcast receiver, and onPause removes
 * them again. Commands go out through startCommand with a config built from preferences, and every
 * result comes back through one lazily created result receiver into onReceiveResult. That method
 * chains the requests: networks, then network devices, then equipment, then equipment state, then
 * the ALIST command, retrying failed equipment requests after RETRY_DELAY. The static fields are
 * shared by every subclass instance, so whichever activity wrote them last decides the current
 * client, device and network.
 */
package tw.com.privavan.android.z_control;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.dataart.android.devicehive.Command;
import com.dataart.android.devicehive.DeviceData;
import com.dataart.android.devicehive.Network;
import com.dataart.android.devicehive.Notification;
import com.dataart.android.devicehive.client.commands.DeviceClientCommand;
import com.dataart.android.devicehive.client.commands.GetDeviceClassEquipmentCommand;
import com.dataart.android.devicehive.client.commands.GetDeviceCommand;
import com.dataart.android.devicehive.client.commands.GetDeviceEquipmentStateCommand;
import com.dataart.android.devicehive.client.commands.GetNetworkDevicesCommand;
import com.dataart.android.devicehive.client.commands.GetNetworksCommand;
import com.dataart.android.devicehive.network.DeviceHiveResultReceiver;
import com.dataart.android.devicehive.network.NetworkCommand;
import com.dataart.android.devicehive.network.NetworkCommandConfig;
import com.evvidor.jarkview.Main;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.privavan.android.z_control.sdk.DeviceHiveConfig;
import tw.com.privavan.android.z_control.sdk.ZControlApplication;
import tw.com.privavan.android.z_control.sdk.ZControlDeviceClient;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;
import tw.com.privavan.android.z_control.sdk.ZWave;

/**
 * Receives device-client notifications and command callbacks, and connection and frame callbacks
 * from the Main video object.
 */
public class BaseActivity extends Activity implements ZControlDeviceClient.NotificationsListener,
		ZControlDeviceClient.CommandListener, Main.IMainNotification {
	private static final String TAG = "BaseActivity";
	
	/**
	 * The extra keys are prefixed with this class's name so they cannot clash with extras that
	 * other code puts on the same intent.
	 */
	private static final String NAMESPACE = BaseActivity.class.getName();
	private static final String EXTRA_PARENT_ACTIVITY = NAMESPACE.concat(".EXTRA_PARENT_ACTIVITY");
	private static final String EXTRA_PARENT_ACTIVITY_EXTRAS = NAMESPACE.concat(".EXTRA_PARENT_ACTIVITY_EXTRAS");

	/**
	 * Of these ids, this class adds and handles only MENU_USER and MENU_ID_REFRESH; subclasses use
	 * the rest.
	 */
	protected static final int MENU_REFRESH=1, MENU_QUIT=10, MENU_USER=2, MENU_DEVICE=3, MENU_EQUIPMENT=4, MENU_SYNC_GATEWAY=6, MENU_INCLUSION=7, MENU_EXCLUSION=8;
	protected static final int MENU_NETWORK=5, MENU_VERSION=11, MENU_RESET=9, MENU_ID_REFRESH=12, MENU_WEBCAM_SETTING=13;

	/** A failed equipment request is sent again after this many milliseconds. */
	private static final long RETRY_DELAY = 5000;

	/**
	 * Shared by all instances; onReceviceNotification adds and removes one entry around each
	 * setupNotifications call, so the list is normally empty between callbacks.
	 */
	public static List<Notification> receivedNotifications = new LinkedList<Notification>();
	
	/**
	 * Each tag id is derived from a command class name through getTagId, and onReceiveResult
	 * compares incoming tag ids against these to know which command finished.
	 */
	public static final int TAG_GET_NETWORKS = getTagId(GetNetworksCommand.class);
	public static final int TAG_GET_NETWORK_DEVICES = getTagId(GetNetworkDevicesCommand.class);
	public static final int TAG_GET_DEVICE = getTagId(GetDeviceCommand.class);
	public static final int TAG_GET_EQUIPMENT = getTagId(GetDeviceClassEquipmentCommand.class);
	public static final int TAG_GET_EQUIPMENT_STATE = getTagId(GetDeviceEquipmentStateCommand.class);

	/**
	 * Static and shared across activities: each onCreate overwrites app, device and network, and a
	 * network-devices result replaces deviceClient.
	 */
	public static ZControlApplication app;
	public ZControlPreferences prefs;
	public static DeviceData device;
	public static Network network;
	public static ZControlDeviceClient deviceClient;
	
	public Menu optionsMenu;
	ImageView image;
	
	public ProgressDialog progressdialog;
	public AlertDialog dialog;

	/**
	 * Created on first use by getResultReceiver and dropped in onStop, so the first command after
	 * a restart builds a fresh receiver.
	 */
	private DeviceHiveResultReceiver resultReceiver = null;
	
	public Bitmap captureBitmap;
	public Boolean isVideoConnectBoolean = false;
	public int currentVideoCam = 0;
	/**
	 * Each activity owns its own video object; enter is called in onCreate and exit in onDestroy.
	 */
	public Main mJarKViewMain = new Main();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getActionBar();
		if (actionBar != null && showsHomeAsUpButton()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		prefs = new ZControlPreferences(this);

		app = (ZControlApplication) getApplication();
		app.addActivity(this);
		
		device = app.getCurrentGateWay();
		network = app.getCurrentNetWork();
		// With no current gateway, deviceClient keeps whatever static value an earlier activity
		// left, which may be null.
		if (device!=null) {
			deviceClient = app.setupClientForDevice(device);	
		}

		mJarKViewMain.enter(this);
		// One image view is created per activity and reused by every showDialog call for the
		// dialog's picture.
		image = new ImageView(BaseActivity.this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		// Listeners are attached only while the activity is resumed and are removed in onPause, so
		// only the visible activity handles callbacks; notifications are started only if the
		// client is not already receiving them.
		if (deviceClient!=null) {
			deviceClient.addNotificationsListener(this);
			deviceClient.addCommandListener(this);
			if (!deviceClient.isReceivingNotifications()) {
				deviceClient.startReceivingNotifications();
			}
		}
	 	// The four TimerService actions handled by receiver; registering with
	 	// TimerService.PERMISSION limits delivery to senders holding that permission. This
	 	// registration must stay paired with the unregisterReceiver call in onPause.
	 	IntentFilter filter = new IntentFilter("TimerService.RingSiren.Door");
		filter.addAction("TimerService.Notify.Door");
		filter.addAction("TimerService.RingSiren.PIR");
		filter.addAction("TimerService.Notify.PIR");
		registerReceiver(receiver, filter, TimerService.PERMISSION, null);	 
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (deviceClient!=null) {
			deviceClient.removeCommandListener(this);
			deviceClient.removeNotificationsListener(this);
		}
		// Unregistering a receiver that is not registered throws, so this relies on onResume
		// always having run before onPause.
		unregisterReceiver(receiver);	
	}
		
	@Override
	protected void onStop() {
		super.onStop();
		// Detaching stops results that arrive after onStop from reaching this activity; clearing
		// the field makes getResultReceiver create a new receiver on the next command.
		if (resultReceiver != null) {
			resultReceiver.detachResultListener();
			resultReceiver = null;
		}
	}
	@Override
	protected void onDestroy() {
		mJarKViewMain.exit(this);
		super.onDestroy();
	}
	
	//	companion part
	/**
	 * Starts given {@link NetworkCommand} instance using current config.
	 * 
	 * @param
	 *            <T> - type of a command to start.
	 * @param command
	 *            - command to start.
	 */
	protected final <T extends NetworkCommand> void startCommand(T command) {
		// The config is rebuilt on every call, so changes to server URL or credentials in
		// preferences take effect on the next command.
		command.start(getApplicationContext(), getNetworkCommandConfig());
	}
	
	/**
	 * Gets {@link DeviceHiveResultReceiver} instance.
	 * 
	 * @return {@link DeviceHiveResultReceiver}.
	 */
	protected DeviceHiveResultReceiver getResultReceiver() {
		// The receiver is created once and shared by every command this activity starts until
		// onStop clears it.
		if (resultReceiver == null) {
			resultReceiver = new DeviceHiveResultReceiver();
			resultReceiver.setResultListener(resultListener, true);
		}
		return resultReceiver;
	}
	
	/**
	 * Gets {@link NetworkCommandConfig} using user settings.
	 * 
	 * @return {@link NetworkCommandConfig} instance.
	 */
	protected NetworkCommandConfig getNetworkCommandConfig() {
		// A fresh preferences object is used here, not the prefs field, so this also works before
		// onCreate has assigned that field.
		ZControlPreferences prefs = new ZControlPreferences(this);
		
		String url = prefs.getServerUrl();
		// With no saved server URL, DeviceHiveConfig.API_ENDPOINT is used and also saved, so later
		// calls read it from preferences.
		if (url == null) {
			//Default server
			url = DeviceHiveConfig.API_ENDPOINT;
			
			prefs.setServerUrlSync(url);
		}
		
		NetworkCommandConfig config = new NetworkCommandConfig(url,
				getResultReceiver(), false);
		// Every command carries basic authorisation built from the saved username and password.
		config.setBasicAuthorisation(prefs.getUsername(), prefs.getPassword());
		return config;
	}
	
	/**
	 * Fetches list of the networks using {@link GetNetworksCommand} and
	 * {@link NetworkCommand#start(Context, NetworkCommandConfig)} with current
	 * settings.
	 */
	protected void startNetworksRequest() {
		startCommand(new GetNetworksCommand());		
	}

	protected void startNetworkDevicesRequest() {
		// Requires a current network in the application; with none, getId is called on null and
		// throws.
		startCommand(new GetNetworkDevicesCommand(app.getCurrentNetWork().getId()));
	}
	
	protected void startEquipmentRequest() {
		// Requires deviceClient to be set, either by onCreate or by a network-devices result, and
		// its device to have a device class.
		startCommand(new GetDeviceClassEquipmentCommand(deviceClient.getDevice().getDeviceClass().getId()));
	}
	
	/**
	 * Receives result from the service.
	 * 
	 * @param resultCode
	 *            - result code.
	 * @param tagId
	 *            - command tag.
	 * @param resultData
	 *            - additional data.
	 */
	protected void onReceiveResult(int resultCode, int tagId, Bundle resultData) {		
		// Successful results drive the next request: networks choose a network and open
		// MainActivity; network devices choose the gateway and start the equipment request;
		// equipment starts the state request; equipment state sends ALIST and starts
		// notifications.
		switch (resultCode) {
			case DeviceHiveResultReceiver.MSG_COMPLETE_REQUEST:
				if (tagId == TAG_GET_NETWORKS) {			
					
					// Networks are sorted by name ignoring case and the first becomes current; for
					// example "Office" and "home" sort as "home", "Office". A null or empty list
					// leaves the activity where it is.
					List<Network> networks = GetNetworksCommand.getNetworks(resultData);
					Log.d(TAG, "Fetched networks: " + networks);
					if (networks != null && !networks.isEmpty()) {
						Collections.sort(networks, new Comparator<Network>(){
							public int compare(Network lhs, Network rhs) {
								return lhs.getName().compareToIgnoreCase(rhs.getName());
							}
						});
						app.setCurrentNetWork(networks.get(0));
						
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);					
						// finish removes this activity so going back from MainActivity does not
						// return here.
						finish();	
					}
				} 
				else if (tagId == TAG_GET_NETWORK_DEVICES) {
					Log.d(TAG, "(tagId == TAG_GET_NETWORK_DEVICES");
					List<DeviceData> devices = GetNetworkDevicesCommand.getNetworkDevices(resultData);
					// An empty device list leaves the gateway, client and requests unchanged.
					if (devices.size()>0) {
						
						Collections.sort(devices, new Comparator<DeviceData>(){
							public int compare(DeviceData lhs, DeviceData rhs) {
								return lhs.getName().compareToIgnoreCase(rhs.getName());
							}
						});
					
						app.setGateWayList(devices);
						
						// The current gateway is kept if its id is still among the fetched
						// devices; otherwise the first device by name is chosen. For example, a
						// current gateway "B" with a fetched list "a", "C" switches to "a".
						if (app.getCurrentGateWay()!=null) {
							Boolean isinList = false;
							for(DeviceData item: devices){
								if(item.getId().equals(app.getCurrentGateWay().getId())){		
									isinList = true;
									break;
								}						
							}
							if (!isinList) {
								app.setCurrentGateWay(devices.get(0));
							}
						}
						else {
							app.setCurrentGateWay(devices.get(0));
						}
							
						// A new client is built for the chosen gateway; only the notifications
						// listener is attached here, and the command listener follows on the next
						// onResume.
						deviceClient = app.setupClientForDevice(app.getCurrentGateWay());
						deviceClient.addNotificationsListener(this);
						
						// Calling run directly starts the equipment request right away on this
						// thread; no new thread is created.
						getDeviceListThread.run();
					}				
				} 
				else if (tagId == TAG_GET_DEVICE) {
					Log.d(TAG, "(tagId == TAG_GET_DEVICE");
				}
				else if (tagId == TAG_GET_EQUIPMENT) {
					Log.d(TAG, "(tagId == TAG_GET_EQUIPMENT");
					startCommand(new GetDeviceEquipmentStateCommand(deviceClient.getDevice().getId()));
				}
				else if (tagId == TAG_GET_EQUIPMENT_STATE) {
					Log.d(TAG, "(tagId == TAG_GET_EQUIPMENT_STATE");
					
					// ALIST is requested before notifications are started, and its answer is later
					// parsed by the getALIST branch of setupNotifications.
					app.commandGetALIST();
					if (!deviceClient.isReceivingNotifications()) {
						deviceClient.startReceivingNotifications();
					}
				}				
				break;
			case DeviceHiveResultReceiver.MSG_STATUS_FAILURE:					
				// For a network-list failure only HTTP 404 shows the settings dialog and other
				// codes show nothing; failures of every other command show the status code.
				final int statusCode = DeviceClientCommand.getStatusCode(resultData);
				
				if (tagId == TAG_GET_NETWORKS) {
					if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {							
						showSettingsDialog("Error", "Failed to connect to the server.");
					}
				} 
				else {
					showErrorDialog("Server returned status code: " + statusCode);
				}
				break;
			case DeviceHiveResultReceiver.MSG_EXCEPTION:
				final Throwable exception = DeviceClientCommand.getThrowable(resultData);
				Log.e(TAG, "Failed to execute network command", exception);
				
				if (tagId == TAG_GET_NETWORKS) {						
					// A ClientProtocolException caused by MalformedChallengeException is reported
					// as invalid credentials; every other network-list exception is reported as a
					// connection failure.
					if (exception instanceof ClientProtocolException && exception.getCause() instanceof MalformedChallengeException) {
						showSettingsDialog("Authentication error!", "Looks like your credentials are not valid.");
					}
					else {
						showSettingsDialog("Error", "Failed to connect to the server.");
					}
				} 
				else if (tagId == TAG_GET_NETWORK_DEVICES) {
					showErrorDialog("Failed to execute network command");
				}				
				else if (tagId == TAG_GET_DEVICE) {	
					showErrorDialog("Failed to retrieve device data");
				}
				else if (tagId == TAG_GET_EQUIPMENT) {
					// A failed equipment request is sent again after RETRY_DELAY; new Handler()
					// binds to the calling thread's Looper, so this thread must have one.
					new Handler().postDelayed(getDeviceListThread, RETRY_DELAY);
				}
				else if (tagId == TAG_GET_EQUIPMENT_STATE) {
					// The retry reads deviceClient when it runs, so if the client was replaced
					// meanwhile, the new client's device id is used.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							startCommand(new GetDeviceEquipmentStateCommand(deviceClient.getDevice().getId()));
						}
					}, RETRY_DELAY);
				}
				break;
		}
	}
	
	/**
	 * Gets the result receiver id of a class name.
	 * 
	 * @param tag
	 *            - class whose name is used as the tag.
	 * @return tag id.
	 */
	protected static final int getTagId(Class<?> tag) {
		// Using the class name as the tag string ties each TAG constant to the command class it
		// was computed from.
		return getTagId(tag.getName());
	}

	/**
	 * Gets the result receiver id of a string tag.
	 * 
	 * @param tag
	 *            - tag string.
	 * @return tag id.
	 */
	protected static final int getTagId(String tag) {
		return DeviceHiveResultReceiver.getIdForTag(tag);
	}
	
	/**
	 * {@link DeviceHiveResultReceiver.ResultListener} for network commands result.
	 */
	private final DeviceHiveResultReceiver.ResultListener resultListener = new DeviceHiveResultReceiver.ResultListener() {
		@Override
		public void onReceiveResult(int resultCode, int tagId, Bundle resultData) {
			BaseActivity.this.onReceiveResult(resultCode, tagId, resultData);
		}
	};

//	action bar	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept so setActionBarProgressVisibility can find the refresh item later.
		optionsMenu = menu;
		if (showsSettingsActionItem()) {
			menu.add(Menu.NONE, MENU_USER, Menu.NONE, "Settings")
			.setIcon(R.drawable.ic_menu_settings)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}		
		if (showsRefreshActionItem()) {
			menu.add(Menu.NONE, MENU_ID_REFRESH, Menu.NONE, "Refresh")
			.setIcon(R.drawable.ic_menu_refresh)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);	
		}
		return super.onCreateOptionsMenu(menu);
   }	
	/**
	 * Stores parent {@link Activity} information. When the Home button is pressed in an {@link Activity},
	 * the {@link Intent} created using {@link #getHomeUpNavigationTarget()} method is used to navigate to the parent activity.
	 * 
	 * @param intent - activity launch intent.
	 * @param parentActivityClass - parent activity class.
	 * @return activity launch intent.
	 */
	protected static final <T extends Context> Intent setParentActivity(Intent intent, Class<T> parentActivityClass) {
		return setParentActivity(intent, parentActivityClass, null);
	}
	
	/**
	 * Stores parent {@link Activity} information. When the Home button is pressed in an activity,
	 * the {@link Intent} created using {@link #getHomeUpNavigationTarget()} method is used to navigate to the parent activity.
	 * 
	 * @param intent - activity launch intent.
	 * @param parentActivityClass - parent activity class.
	 * @param parentActivityExtras - parent activity extras.
	 * @return activity launch intent.
	 */
	protected static final <T extends Context> Intent setParentActivity(Intent intent, Class<T> parentActivityClass, Bundle parentActivityExtras) {
		// The parent is stored as a class name string so it fits in an intent extra;
		// getHomeUpNavigationTarget turns it back into a ComponentName.
		intent.putExtra(EXTRA_PARENT_ACTIVITY, parentActivityClass.getName());
		
		if (parentActivityExtras != null) {
			intent.putExtra(EXTRA_PARENT_ACTIVITY_EXTRAS, parentActivityExtras);
		}
		
		return intent;
	}	
	/**
	 * Gets the Home button navigation target. The default navigation target is the {@link MainActivity}.
	 * To specify another activity or add extras use the {@link #setParentActivity(Intent, Class, Bundle)} method.
	 * 
	 * @return navigation target of the Home button.
	 */
	protected Intent getHomeUpNavigationTarget() {
		// With no parent extra in the launch intent, Home leads to MainActivity.
		final String parentActivityClass = getIntent().getStringExtra(EXTRA_PARENT_ACTIVITY);
		final Intent intent;
		
		if (parentActivityClass == null) {
			intent = new Intent(this, MainActivity.class);
		}
		else {
			intent = new Intent();
			intent.setComponent(new ComponentName(this, parentActivityClass));
		}
		
		// Parent extras are copied onto the target in both branches, including the MainActivity
		// fallback.
		final Bundle parentExtras = getIntent().getBundleExtra(EXTRA_PARENT_ACTIVITY_EXTRAS);
		if (parentExtras != null) {
			intent.putExtras(parentExtras);
		}
				
		return intent;
	}	
	
	/**
	 * Handles settings, refresh and {@code android.R.id.home} action bar item clicks.
	 * The Home item navigates the user to the parent activity specified in the activity launch intent. 
	 * To specify the parent use the {@link #setParentActivity(Intent, Class)} method.
	 * 
	 * @param item - selected menu item.
	 * @return true when item click was handled; false otherwise.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_USER:
				onShowSettings();
				break;
			case MENU_ID_REFRESH:
				onRefresh();
				break;
			case android.R.id.home:
				final Intent intent = getHomeUpNavigationTarget();
				// CLEAR_TOP finishes the activities above the target when it is already in the
				// task, so Home returns to it instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
//	override	
	
	/**
	 * Determines whether current activity shows {@code android.R.id.home} action bar item.
	 * By default {@code android.R.id.home} action bar item is enabled (returns true).
	 * Override this method in subclasses to change this behaviour.
	 * 
	 * @return true if {@code android.R.id.home} action bar item should be enabled; false otherwise.
	 */
	protected boolean showsHomeAsUpButton() {
		return true;
	}
		
	/**
	 * Determines whether current activity shows settings action bar item.
	 * By default settings action bar item is disabled (returns false).
	 * Override this method in subclasses to change this behaviour.
	 * 
	 * @return true if settings action bar item should be enabled; false otherwise.
	 */
	protected boolean showsSettingsActionItem() {
		return false;
	}
		
	/**
	 * Determines whether current activity shows refresh action bar item.
	 * By default refresh action bar item is disabled (returns false).
	 * Override this method in subclasses to change this behaviour.
	 * 
	 * @return true if refresh action bar item should be enabled; false otherwise.
	 */
	protected boolean showsRefreshActionItem() {
		return false;
	}
	
	/**
	 * Handles settings action bar item click.
	 */
	protected void onShowSettings() {
		startSettingsActivity();
	}
	
	/**
	 * Handles refresh action bar item click.
	 */
	protected void onRefresh() {
	};
	
	/**
	 * Determines whether current activity shows progress in the action bar.
	 * By default action bar progress is disabled (returns false).
	 * Override this method in subclasses to change this behaviour.
	 * 
	 * @return true if application shows progress in the action bar; false otherwise.
	 */
	protected boolean showsActionBarProgress() {
		return false;
	}
	
	/**
	 * Starts settings activity.
	 */
	protected void startSettingsActivity() {
		startActivity(new Intent(this, SettingsActivity.class));
	}
	
	/**
	 * Sets action bar progress visibility.
	 * 
	 * @param visible - flag that determine whether progress is visible.
	 */
	protected void setActionBarProgressVisibility(boolean visible) {
		// Does nothing until onCreateOptionsMenu has run and a refresh item exists, that is, when
		// showsRefreshActionItem returns true.
		if (optionsMenu != null) {
			final MenuItem item = optionsMenu.findItem(MENU_ID_REFRESH);
			
			if (item != null) {
				if (visible) {
					item.setActionView(R.layout.menu_progress);
				} else {
					item.setActionView(null);
				}
			}
		}
	}
	
//	Dialog	
		
	/**
	 * Shows error dialog with given message.
	 * 
	 * @param message
	 *            - error message to show.
	 */
	protected void showErrorDialog(String message) {
		showDialog("Error!", message, null);
	}

	/**
	 * Enable wait dialog.
	 */
	protected void enableWaitDialog(String title, int message) {
		// Any open wait dialog is dismissed first, so progressdialog tracks only the most recent
		// one.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		// The message argument is a string resource id, resolved here.
		progressdialog = ProgressDialog.show(BaseActivity.this, title, getResources().getString(message), true);
	}
	
	/**
	 * Enable wait dialog.
	 */
	protected void enableWaitDialog(String title, String message) {
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		progressdialog = ProgressDialog.show(BaseActivity.this, title, message, true);
	}
	
	/**
	 * Enable wait dialog have cancel button
	 */
	protected void enableWaitDialog(String title, int message, boolean enablebutton, final int functionID) {
		// Same replacement rule as the other overloads, but the dialog is built by hand so it can
		// get a cancel button.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		progressdialog = new ProgressDialog(this);	
		progressdialog.setTitle(title);
		progressdialog.setMessage(getResources().getString(message));
		if (enablebutton) {
			// The cancel button sits on the positive slot; functionID 1 turns inclusion off, 2
			// turns exclusion off, and any other value only closes the dialog.
			progressdialog.setButton(DialogInterface.BUTTON_POSITIVE,getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					if (functionID == 1) {
						app.commandInclusion(false);
					}
					else if (functionID == 2) {
						app.commandExclusion(false);
					}
					dialog.cancel();
				}		            	
			});
		}
		progressdialog.show();
	}

	/**
	 * Disable wait dialog.
	 */
	protected void disableWaitDialog() {
		// Does nothing when no wait dialog exists or it is already dismissed.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
	}
	
	/**
	 * Shows alarm dialog with given message.
	 * 
	 * @param message
	 *            - alarm message to show.
	 */
	protected void showAlarmDialog(String message) {
		showDialog("Alarm!", message, null);		
	}
	/**
	 * Shows dialog with given title, message and image.
	 * 
	 * @param title
	 *            - dialog title.
	 * @param message
	 *            - message to show.
	 * @param bitmap
	 *            - image to show, may be null.
	 */
	protected void showDialog(String title, String message, Bitmap bitmap) {
		// A null bitmap clears the picture, so a text-only alert never shows an image left over
		// from an earlier call.
		image.setImageBitmap(bitmap);
		// The alert dialog is built once per activity and reused; later calls replace its title,
		// view and message, and a dialog that is already showing is updated in place rather than
		// stacked.
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			dialog = builder.setTitle(title)
				.setIcon(R.drawable.icon_warning)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create();
		}
		dialog.setTitle(title);
		dialog.setView(image);
		dialog.setMessage(message);
		if (!dialog.isShowing()) {
			dialog.show();			
		}
	}
	
	public void GetSoftwareVersion(){
		
		// Version
		String szVersion = "App Version : V1.0.0" ;
	    // Keeps the fixed fallback text if the package lookup fails.
	    try
	    {
	     PackageInfo pInfo =  getPackageManager().getPackageInfo(getPackageName(), 0);
	     szVersion = "App Version : V" + pInfo.versionName;
	    }
	    catch(PackageManager.NameNotFoundException e){}
	    
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.version);
		dialog.setMessage(szVersion);
		dialog.setCancelable(false);
		dialog.setPositiveButton( android.R.string.ok , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
			}
		});						
		dialog.show();			
	}

	protected void showQuitConfirm() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.confirm_exit);
		dialog.setCancelable(true);
		dialog.setPositiveButton( R.string.exit , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Exit is left to the application object.
					app.exit();
			  }	
		  });	
		dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {}});	
		dialog.show();		
	}
	
	/**
	 * Shows configuration dialog.
	 */
	private void showSettingsDialog(String title, String message) {
		// Unlike showDialog, a new dialog is built on every call and is not stored.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialog = builder.setTitle(title)
			.setMessage(message)
			.setPositiveButton("Edit settings", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startSettingsActivity();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.create();
		
		dialog.show();
	}

//	Command & Notification	

	@Override
	public void onStartSendindCommand(Command command) {
	    Log.d(TAG, "Start sending command: " + command.getCommand());
	}

	@Override
	public void onFinishSendindCommand(Command command) {
		Log.d(TAG, "Finish sending command: " + command.toString());
	}
	
	@Override
	public void onFailSendindCommand(Command command) {
		Log.d(TAG, "Fail sending command: " + command.getCommand()+ "\n");
	}
	
	@Override
	public void onReceviceNotification(Notification notification) {
		// setupNotifications reads only element 0, which is this notification whenever the list
		// was empty before the add; the entry is removed again afterwards.
		receivedNotifications.add(notification);	
		setupNotifications(receivedNotifications);
		receivedNotifications.remove(notification);
	}
	
	public void setupNotifications(List<Notification> notifications) {
		String resultString;
		// The notification's string form is matched by substring, and the order of the checks
		// decides the branch, so text containing both "getALIST" and "Event" goes to the first
		// branch.
		if (notifications!=null && !notifications.isEmpty()) {
			resultString = notifications.get(0).toString();
			
			if (resultString.contains("getALIST")||resultString.contains("inclusion")||resultString.contains("exclusion")||resultString.contains("reset")) {
				// The start skips the six letters of "result" plus one more character and the end
				// is the last "]"; if "result" starts at index 40, the payload starts at 47.
				// Without "result", indexOf returns -1 and the start becomes 6.
				resultString = resultString.substring(resultString.indexOf("result")+7, resultString.lastIndexOf("]"));
				Log.d(TAG, "resultString = " + resultString);
				app.convertALISTback(resultString);
			}	
			else if (resultString.contains("Event")) {
				// Same start as above, but the end also drops the character just before the last
				// "]", so the remaining text is parsed as a JSON object.
				resultString = resultString.substring(resultString.indexOf("result")+7, resultString.lastIndexOf("]")-1);
				JSONObject JsonObject;
				try {
					JsonObject = new JSONObject(resultString);
					// Only a node-add or node-remove event type closes the wait dialog; other
					// types are ignored, and parse errors are only printed.
					int evenType = JsonObject.getInt("Type");
					switch (evenType) {
						case ZWave.EVENT_NODE_ADD:
							disableWaitDialog();
							break;
						case ZWave.EVENT_NODE_REMOVE:
							disableWaitDialog();
							break;
						default:
							break;
					}					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else if (resultString.contains("updateNodeValue")||resultString.contains("getNodeValue")||resultString.contains("setNodeValue")) {
				// A "Return" reply closes the wait dialog before parsing; the node value is then
				// updated and all lists refreshed, and JSON errors are dropped silently.
				if (resultString.contains("Return")) {
					disableWaitDialog();
				}
				resultString = resultString.substring(resultString.indexOf("result")+7, resultString.lastIndexOf("]"));
				Log.d(TAG, "resultString = " + resultString);
				try {
					ZWave.updateNodeValue(resultString);
					//update screen
					app.UpdateAllList();
				} catch (JSONException e) {
				}
			}	
			else if (resultString.contains("configuration")) {
				// Configuration replies are handled exactly like node-value replies.
				if (resultString.contains("Return")) {
					disableWaitDialog();
				}
				resultString = resultString.substring(resultString.indexOf("result")+7, resultString.lastIndexOf("]"));
				Log.d(TAG, "resultString = " + resultString);
				try {
					ZWave.updateNodeValue(resultString);
					//update screen
					app.UpdateAllList();
				} catch (JSONException e) {
				}
			}	
			else if (resultString.contains("AListReady ")) {
			}
			else if (resultString.contains("onReceviceNotification")) {
				//ignore
			}
		}
	}
	//Timer Service 
	public BroadcastReceiver receiver = new BroadcastReceiver() {   
		public void onReceive(Context context, Intent intent) {
		   String action = intent.getAction();
		   Log.i(TAG, "onReceive--------------------------------------------------------");
		   // The door and PIR siren branches do the same thing: each alert-list node whose
		   // sw_status is 0 gets app.OnOff with value 255.
		   if ("TimerService.RingSiren.Door".equals(action)){
			   Boolean RingSiren= intent.getBooleanExtra("RingSiren", false);
			   if (RingSiren) {
	    		   for (int i=0;i<ZWave.alertList.size();i++) {
	    			   HashMap alertItem = ZWave.alertList.get(i);
	    			   // hashCode of an Integer is the int itself, so this reads the stored number
	    			   // when the map holds Integer values.
	    			   int Node_id= alertItem.get("nodeID").hashCode();
	    			   int Index_id= alertItem.get("Index").hashCode();
	    			   //turn the siren on if it is off
					   if (ZWave.getDeviceData(Node_id, Index_id, "sw_status")==0) {
						   app.OnOff(Node_id, Index_id, 255);
					   }
	    		   }
			   }			   
		   } 
		   else if ("TimerService.Notify.Door".equals(action)){
			   Boolean Notify=intent.getBooleanExtra("Notify", false);
			   if (Notify) {
				   //Video Start to Capture
				   connectDVR(true);
			   }
		   }	
		   else if ("TimerService.RingSiren.PIR".equals(action)){
			   Boolean RingSiren=intent.getBooleanExtra("RingSiren", false);
			   if (RingSiren) {
				   for (int i=0;i<ZWave.alertList.size();i++) {
	    			   HashMap alertItem = ZWave.alertList.get(i);
	    			   int Node_id= alertItem.get("nodeID").hashCode();
	    			   int Index_id= alertItem.get("Index").hashCode();
	    			   //turn the siren on if it is off
					   if (ZWave.getDeviceData(Node_id, Index_id, "sw_status")==0) {
						   app.OnOff(Node_id, Index_id, 255);
					   }
				   }
			   }
		   }
		   else if ("TimerService.Notify.PIR".equals(action)){
			   Boolean Notify=intent.getBooleanExtra("Notify", false);
			   if (Notify) {
				   //Alarm Dialog
				   showDialog("Alarming!", "PIR is triggered", null);
				   
			   }			   
		   }	   
		}
	};
	
	//Runnables that start the gateway and equipment requests
	public Runnable getGateWayListThread = new Runnable() {
		@Override
		public void run() {
			startNetworkDevicesRequest();
		}
	};
	/**
	 * Also posted by onReceiveResult to retry a failed equipment request.
	 */
	public Runnable getDeviceListThread = new Runnable() {
		@Override
		public void run() {
			startEquipmentRequest();
		}
	};
	
	public void AlarmAction(String resultString) throws JSONException{
		HashMap<String, Object> Alarm;
			
		// Nothing happens unless both nodeID and Index can be read from the text.
		if (ZWave.getValueByTag(resultString, "nodeID") !=null&&ZWave.getValueByTag(resultString, "Index") !=null) {
			int nodeID = ZWave.getValueByTag(resultString, "nodeID").hashCode();
			int Index = ZWave.getValueByTag(resultString, "Index").hashCode();
		
			// The node map is looked up by node and index; its "Class" entry decides which alarm
			// branch runs.
			Alarm = ZWave.findMapBySID(nodeID, Index);
			
			if (Alarm.containsKey("Class")) {
				if (Alarm.get("Class").hashCode()==ZWave.COMMAND_CLASS_ALARM) {
					//  tamper alarm: level 17 is tamper, level 255 is low battery
					if (Alarm.get("M_id").hashCode()==ZWave.MFG_ID_EVERSPRING) {
						if (ZWave.getValueByTag(Alarm, "level").hashCode()==17) {
							showAlarmDialog("Node"+nodeID+", Tamper is opened.");
						}
						else if (ZWave.getValueByTag(Alarm, "level").hashCode()==255) {
							showAlarmDialog("Node"+nodeID+", Low battery.");
						}
					}
					else {
						showAlarmDialog("Node"+nodeID+", Alarm.");
					}
					
				}
				else if (Alarm.get("Class").hashCode()==ZWave.COMMAND_CLASS_SENSOR_ALARM) {
					int sensor_type=0;
					int sensor_state=0;
					// Each entry of the sensor_type list is checked on its own; both values are
					// reset to 0 for each entry so a missing key never keeps the previous entry's
					// value. Only entries with sensor_state above 0 produce a message, and because
					// showDialog reuses one dialog, the last matching entry's text is the one
					// shown.
					ArrayList<JSONObject> retObjectArray = (ArrayList<JSONObject>) ZWave.getValueByTag(Alarm, "sensor_type");
					for (JSONObject i:retObjectArray) {
						sensor_type = 0;
						sensor_state = 0;

						try {
							if (i.toString().contains("sensor_type")) {
								sensor_type=i.get("sensor_type").hashCode();
							}
							if (i.toString().contains("sensor_state")) {
								sensor_state=i.get("sensor_state").hashCode();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (sensor_state>0) {
							switch (sensor_type) {
							case ZWave.SENSOR_ALARM_General_Purpose_Alarm:
								//general purpose alarm							
								showAlarmDialog("Node"+nodeID+", General Purpose Alarm.");
								break;
							case ZWave.SENSOR_ALARM_Smork_Alarm:
								//Smork Alarm							
								showAlarmDialog("Node"+nodeID+", Smork Alarm.");
								break;
							case ZWave.SENSOR_ALARM_CO_Alarm:
								//CO Alarm														
								showAlarmDialog("Node"+nodeID+", CO Alarm.");
								break;
							case ZWave.SENSOR_ALARM_CO2_Alarm:
								//CO2 Alarm																		
								showAlarmDialog("Node"+nodeID+", CO2 Alarm.");
								break;
							case ZWave.SENSOR_ALARM_Heat_Alarm:
								//Heat Alarm																		
								showAlarmDialog("Node"+nodeID+", Heat Alarm.");
								break;							
							case ZWave.SENSOR_ALARM_Water_Leak_Alarm:
								//Water Leak Alarm																									
								showAlarmDialog("Node"+nodeID+", Water Leak Alarm.");
								break;
							default:
								break;
							}
						}
					}
					
				}			
				
			}			
		}
	
	}
	
	
	//JARKVIEW
	@Override
	public void notifyConnection(int state, int err) {
		// The state is passed through a Handler so it is handled on the thread the activity was
		// built on; the err argument is not used.
		mHandlerEvvidorVideoState.sendEmptyMessage(state);
	}
	
	public Handler mHandlerEvvidorVideoState = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// State 3 marks the video as connected and starts live view on currentVideoCam; -5 and
			// -1 mark it disconnected, and other states are ignored.
			case 3: {
				isVideoConnectBoolean = true;
				mJarKViewMain.deviceLiveStart(currentVideoCam);
				break;
			}
			case -5: {
				isVideoConnectBoolean = false;
				break;
			}
			case -1: {
				isVideoConnectBoolean = false;
				break;
			}
			default:
				break;
			}
		}
	};
	
	@Override
	public void notifyVideo(final Bitmap bitmap) {
		// The first frame closes the connection, so each connectDVR(true) yields one capture; the
		// frame is saved to the gallery and then posted to the handler for display.
		connectDVR(false);
		captureBitmap = bitmap;
		//Save Capture
		ImageTools.saveImageToGallery(this, captureBitmap);	
		
		//UI Notify
		videoHandlerBitmap.sendMessage(videoHandlerBitmap.obtainMessage(0, bitmap));
		return;
	}
	
	Handler videoHandlerBitmap = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a non-null frame opens the alert dialog with the picture.
			if (msg.obj != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				showDialog("Alarming!", "The door is opened", bitmap);
			}
		}
	};
	
	public void connectDVR(boolean doConnect) {
		if (doConnect) {
			// With no webcam configured, nothing connects and no capture or door picture follows.
			if(!prefs.isWebcamConfigurationEmpty()){
				mJarKViewMain.deviceAlloc(this,
										  prefs.getWebcamIP(),
										  prefs.getWebcamUsername(),
										  prefs.getWebcamPassword(),
										  prefs.getWebcamPort());
				mJarKViewMain.deviceConnect();
			}
		}
		else {
			closeDVR();
			isVideoConnectBoolean = false;
		}
	}
	
	private void closeDVR() {
		// Teardown runs in reverse of setup: live stop, disconnect, then unalloc, mirroring alloc,
		// connect and live start.
		mJarKViewMain.deviceLiveStop(currentVideoCam);
		mJarKViewMain.deviceDisconnect();		
		mJarKViewMain.deviceUnalloc();
	}
	
}
