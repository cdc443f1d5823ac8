/*
 * Keeps the app's settings in one private SharedPreferences file: server URL, login credentials
 * with a save-password flag, four action switches, two schedule switches, one mode switch and four
 * webcam connection fields. Getters read with fixed defaults: null for the server and credentials,
 * an empty string for the webcam fields and false for every flag. Setters group their keys in one
 * editor and commit synchronously. The async credential variants run the matching synchronous
 * setter on an AsyncTask background thread. isWebcamConfigurationEmpty builds on the webcam
 * getters' empty-string defaults.
 */
package tw.com.privavan.android.z_control.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class ZControlPreferences {	

	private final static String NAMESPACE = "devicehive.";
	
	/**
	 * NAMESPACE already ends in a dot and each key adds another, so this key is stored as
	 * "devicehive..KEY_SERVER_URL". Changing either part would stop existing saved values from
	 * being found.
	 */
	private final static String KEY_SERVER_URL = NAMESPACE + ".KEY_SERVER_URL";
	private final static String KEY_USERNAME = NAMESPACE + ".KEY_USERNAME";
	private final static String KEY_PASSWORD = NAMESPACE + ".KEY_PASSWORD";
	private final static String KEY_ISSAVEPW = NAMESPACE + ".KEY_ISSAVEPW";
	
	private final static String KEY_ACTIONS1STATUS = NAMESPACE + ".KEY_ACTIONS1STATUS";
	private final static String KEY_ACTIONS2STATUS = NAMESPACE + ".KEY_ACTIONS2STATUS";
	private final static String KEY_ACTIONS3STATUS = NAMESPACE + ".KEY_ACTIONS3STATUS";
	private final static String KEY_ACTIONS4STATUS = NAMESPACE + ".KEY_ACTIONS4STATUS";
	
	private final static String KEY_SCHEDULE1STATUS = NAMESPACE + ".KEY_SCHEDULE1STATUS";
	private final static String KEY_SCHEDULE2STATUS = NAMESPACE + ".KEY_SCHEDULE2STATUS";
	
	private final static String KEY_MODESSTATUS = NAMESPACE + ".KEY_MODESSTATUS";
	
	private final static String KEY_WEBCAM_IP = NAMESPACE + ".KEY_WEBCAM_IP";
	private final static String KEY_WEBCAM_PORT = NAMESPACE + ".KEY_WEBCAM_PORT";
	private final static String KEY_WEBCAM_USERNAME = NAMESPACE + ".KEY_WEBCAM_USERNAME";
	private final static String KEY_WEBCAM_PASSWORD = NAMESPACE + ".KEY_WEBCAM_PASSWORD";
	
	private final Context context;
	private final SharedPreferences preferences;

	public ZControlPreferences(final Context context) {
		super();
		this.context = context;
		// The file name is the package name plus "_devicehiveprefs", for example
		// "com.example.app_devicehiveprefs". MODE_PRIVATE limits access to this app.
		this.preferences = context.getSharedPreferences(context.getPackageName() + "_devicehiveprefs", Context.MODE_PRIVATE);
	}	
	
	public String getServerUrl() {
		// Returns null until a URL has been saved, so callers must check for null.
		return preferences.getString(KEY_SERVER_URL, null);
	}

	public String getUsername() {
		return preferences.getString(KEY_USERNAME, null);
	}
	
	public String getPassword() {
		return preferences.getString(KEY_PASSWORD, null);
	}
	
	public Boolean getIsSavePW(){
		// The primitive result is boxed, so this never returns null, only true or false.
		return preferences.getBoolean(KEY_ISSAVEPW, false);
	}
	
	public String getWebcamIP()
	{
		// The empty-string default, instead of null, lets isWebcamConfigurationEmpty call
		// isEmpty() without a null check.
		return preferences.getString(KEY_WEBCAM_IP, "");
	}
	
	public String getWebcamPort()
	{
		return preferences.getString(KEY_WEBCAM_PORT, "");
	}
	
	public String getWebcamUsername()
	{
		return preferences.getString(KEY_WEBCAM_USERNAME, "");
	}
	
	public String getWebcamPassword()
	{
		return preferences.getString(KEY_WEBCAM_PASSWORD, "");
	}
	
	public void setWebcamSync(String ipAddress, String port, String username, String password)
	{
		// All four fields go through one editor and one commit, so they are written together.
		// commit() blocks the calling thread until the write finishes.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_WEBCAM_IP, ipAddress);
		editor.putString(KEY_WEBCAM_PORT, port);
		editor.putString(KEY_WEBCAM_USERNAME, username);
		editor.putString(KEY_WEBCAM_PASSWORD, password);
		editor.commit();
	}
	
	public void setServerUrlSync(String serverUrl) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_SERVER_URL, serverUrl);
		editor.commit();
	}
	
	public void setCredentialsSync(String username, String password) 
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_PASSWORD, password);
		editor.commit();
	}
	
	public void setCredentialsSync(String username, String password, Boolean isSavePW) 
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_USERNAME, username);
		editor.putString(KEY_PASSWORD, password);
		// isSavePW is unboxed here, so passing null throws NullPointerException.
		editor.putBoolean(KEY_ISSAVEPW, isSavePW);
		editor.commit();
	}
	
	public void setCredentialsAsync(final String username, final String password) {
		// Moves the blocking commit off the calling thread. No completion or failure result is
		// reported back, so a read made right after this call may still see the old values.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				setCredentialsSync(username, password);
				return null;
			}}.execute();
	}
	
	public void setCredentialsAsync(final String username, final String password, final Boolean isSavePW) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				setCredentialsSync(username, password, isSavePW);
				return null;
			}}.execute();
	}
	
	public Boolean[] getActionsStatus() {
		// Index 0 to 3 map to the action 1 to 4 keys. The initial false values are all overwritten
		// by the reads below.
		Boolean[] switchStatus={false,false,false,false};
		
		switchStatus[0] = preferences.getBoolean(KEY_ACTIONS1STATUS, false);
		switchStatus[1] = preferences.getBoolean(KEY_ACTIONS2STATUS, false);
		switchStatus[2] = preferences.getBoolean(KEY_ACTIONS3STATUS, false);
		switchStatus[3] = preferences.getBoolean(KEY_ACTIONS4STATUS, false);
		return switchStatus;
	}
	
	public void setActionsStatus(Boolean[] switchStatus) {
		SharedPreferences.Editor editor = preferences.edit();
		// The array must hold at least four elements, or ArrayIndexOutOfBoundsException is thrown
		// before anything is committed. A null element throws NullPointerException when unboxed.
		editor.putBoolean(KEY_ACTIONS1STATUS, switchStatus[0]);
		editor.putBoolean(KEY_ACTIONS2STATUS, switchStatus[1]);
		editor.putBoolean(KEY_ACTIONS3STATUS, switchStatus[2]);
		editor.putBoolean(KEY_ACTIONS4STATUS, switchStatus[3]);
		
		editor.commit();
	}
	
	public Boolean[] getScheduleStatus() {
		Boolean[] switchStatus={false,false};
		
		switchStatus[0] = preferences.getBoolean(KEY_SCHEDULE1STATUS, false);
		switchStatus[1] = preferences.getBoolean(KEY_SCHEDULE2STATUS, false);

		return switchStatus;
	}
	
	public void setScheduleStatus(Boolean[] switchStatus) {
		SharedPreferences.Editor editor = preferences.edit();
		// Needs at least two non-null elements, with index 0 for schedule 1 and index 1 for
		// schedule 2.
		editor.putBoolean(KEY_SCHEDULE1STATUS, switchStatus[0]);
		editor.putBoolean(KEY_SCHEDULE2STATUS, switchStatus[1]);
		
		editor.commit();
	}
	
	public boolean getModesStatus() {		
		return preferences.getBoolean(KEY_MODESSTATUS, false);
	}
	
	public void setModesStatus(Boolean switchStatus) {
		SharedPreferences.Editor editor = preferences.edit();
		// A null switchStatus throws NullPointerException on unboxing.
		editor.putBoolean(KEY_MODESSTATUS, switchStatus);
		
		editor.commit();
	}
	
	public boolean isWebcamConfigurationEmpty()
	{
		// True if any one field is empty. For example, a port of "" gives true even when IP,
		// username and password are all set.
		return getWebcamIP().isEmpty() || getWebcamPort().isEmpty() || getWebcamUsername().isEmpty() || getWebcamPassword().isEmpty();
	}
	
}
