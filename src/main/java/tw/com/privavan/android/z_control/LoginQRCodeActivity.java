/*
 * Signs the user in by scanning a QR code whose text becomes both the login and the password, then
 * sets up that account on the server before moving on to the network request flow. On create, if
 * preferences already hold both credentials, scanning is skipped and startNetworksRequest runs at
 * once. A scan result must pass checkQRCode; it is then saved to preferences and handed to
 * RestPost. RestPost works on a background thread: it creates the user with fixed admin
 * credentials, or reads the existing user, then finds or creates a network named after the code
 * and assigns the user to it. When RestPost finishes, startNetworksRequest always runs, whatever
 * the outcome; every HTTP helper takes the base URL from params[0] and a Basic auth header from
 * params[1] and params[2].
 */
package tw.com.privavan.android.z_control;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zxing.activity.CaptureActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.privavan.android.z_control.sdk.DeviceHiveConfig;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;

public class LoginQRCodeActivity extends BaseActivity{
	
	private Button btLogin ;
	private TextView tvLogin;
	/**
	 * Filled either from stored preferences or from a scan; after a scan both hold the same
	 * scanned text.
	 */
	public String username;
	public String password;
	/**
	 * Kept between calls so showToast replaces the text of the toast already on screen instead of
	 * queuing a new one each time.
	 */
	private Toast mToast;
	private ProgressBar pbLogin;
	/**
	 * Assigned only in the connection's onServiceConnected callback.
	 */
	private TimerService.ZControlBinder mZControlBinder;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_qr);		
		app.resetAllList();
		
		tvLogin = (TextView)findViewById(R.id.tvlogin);
		btLogin = (Button)findViewById(R.id.btlogin);
		pbLogin = (ProgressBar)findViewById(R.id.pbLogin);
		btLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 0 is never checked in onActivityResult, so any result returned to
				// this activity is handled as a scan.
				startActivityForResult(new Intent(LoginQRCodeActivity.this, CaptureActivity.class), 0);
			}
		});
		
		//================preset user=====================//
		  ZControlPreferences pref = new ZControlPreferences(this);
		 
		  // Both values must be non-null; then the scan button is hidden and the network request
		  // starts directly, without the RestPost provisioning step.
		  if (pref.getUsername() != null && pref.getPassword() != null){
			  username = pref.getUsername();
			  password = pref.getPassword();
			  showLogin(true);
			  startNetworksRequest();
		  }
	    
	    
		 
	}
	
	
	 private void showToast(String msg) {
	        if (mToast == null) {
	            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
	        } else {
	            mToast.setText(msg);
	        }
	        mToast.show();
	    }
	 
	 /**
	  * true shows the busy state (progress bar and text, button hidden); false brings back the
	  * scan button so the user can try again.
	  */
	 private void  showLogin(Boolean status){
		 if(status){
			 btLogin.setVisibility(View.INVISIBLE);
			 pbLogin.setVisibility(View.VISIBLE);
			 tvLogin.setVisibility(View.VISIBLE);	 
		 }else{
			 btLogin.setVisibility(View.VISIBLE);
			 pbLogin.setVisibility(View.INVISIBLE);
			 tvLogin.setVisibility(View.INVISIBLE);
		 }
		 
	 }
	 
	 public void showSettingsDialog(String title, String message) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        AlertDialog dialog = builder
	                .setTitle(title)
	                .setMessage(message)
	                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                    	// Restores the scan button before the dialog closes, so dismissing an
	                    	// error always leaves the screen ready for another scan.
	                    	showLogin(false);
	                        dialog.dismiss();
	                    }
	                })
	                .create();
	        dialog.show();
	    }

	 /**
	  * Copies only the top-level keys; nested objects and arrays are stored as JSONObject and
	  * JSONArray values. Text that is not a JSON object, such as an array body, throws
	  * JSONException.
	  */
	 public HashMap<String,Object> JSonParse(String jsonString) throws JSONException{
		 	HashMap<String,Object> hm = new HashMap<String,Object>();
			JSONObject jSONObject = new JSONObject(jsonString);
          Iterator i= jSONObject.keys();
          while(i.hasNext()){
              String key = i.next().toString();
              hm.put(key, jSONObject.get(key));
          }
          return hm;
     }
	 
	 
	 /**
	  * The reader uses the platform default charset, and the joined text is what the JSON parsers
	  * in this class receive.
	  */
	 public String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
	        BufferedReader rd = new BufferedReader(new InputStreamReader(entity.getContent()));
	        StringBuffer out = new StringBuffer();
	        // Lines are joined without their line breaks
	        String line;
	        while ((line = rd.readLine()) != null) {
	            out.append(line);
	        }
	        return out.toString();
	 }
	 
	 /**
	  * params holds [0] base URL, [1] and [2] the Basic auth credentials, and [3] the network
	  * name, which is the scanned code. The result is the new network's id, or "" when the status
	  * is 300 or above or the body has no "id".
	  */
	 public String createNetwork(String... params)throws Exception{
		 String networkId = "";
		 String url = params[0] + "/network";
		 HttpPost httpPost = new HttpPost(url);
 	    
		 httpPost.addHeader(BasicScheme.authenticate(
		    								new UsernamePasswordCredentials(params[1],params[2]),
		    								"UTF-8", false));
		 	
 	     List<NameValuePair> list = new ArrayList<NameValuePair>();
	     list.add(new BasicNameValuePair("name", params[3]));
	     httpPost.setEntity(new UrlEncodedFormEntity(list)); 
		 HttpClient httpClient = new DefaultHttpClient();
		 	
		 HttpResponse response = httpClient.execute(httpPost);
		 int status= response.getStatusLine().getStatusCode();
		 if(status < 300){
		    HttpEntity entity = response.getEntity();
		    String text = getASCIIContentFromEntity(entity);
		    HashMap<String,Object> hm = JSonParse(text);
		    if(hm.containsKey("id"))
	        	networkId = hm.get("id").toString();
		 }
		 return networkId;
	}
	 
	 /**
	  * Lists every network and returns the id of the first one whose "name" equals params[3]; ""
	  * means no match or a status of 300 or above.
	  */
	 public String getNetworkId(String... params)throws Exception{
		 	String url = params[0] + "/network";
		 	String networkId = "";
			HttpGet httpGet = new HttpGet(url);
		    
			httpGet.addHeader(BasicScheme.authenticate(
		    								new UsernamePasswordCredentials(params[1],params[2]),
		    								"UTF-8", false));
	    
		 	HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			
	        if (status < 300) {
	          HttpEntity entity = response.getEntity();
	          String text = getASCIIContentFromEntity(entity);  
	          // Only a body that starts with "[" is searched; any other body leaves networkId as
	          // "".
	          if(text.substring(0, 1).equals("[")){
	        	  JSONArray jarray = new JSONArray(text);
	        	  int item = jarray.length();
	              for (int i=0; i<item; i++){ 
	                  JSONObject obj = jarray.getJSONObject(i);  
	                  HashMap<String,Object> hm = new HashMap<String,Object>();
	                  Iterator<String> keys = obj.keys();
	                  while(keys.hasNext()){
	                	  String key = keys.next();
	                	  hm.put(key, obj.get(key));
	        	  		}
	                  // Entries without a "name" are skipped, and the break makes the first
	                  // matching entry win.
	                  if(hm.containsKey("name"))
	                	  if(hm.get("name").toString().equals(params[3])){
	                		  networkId =  hm.get("id").toString();
	                		  break; 
	                	  }
	              	}
	        		  
	        	   
	          }
	        }
	        
	        return networkId;  
	 }
	 
	 /**
	  * Sends a PUT with an empty form body that links the user to the network; the result is true
	  * only for 204 No Content.
	  */
	 public boolean assignNetwork(String userId,String networkId, String... params)throws Exception{
		 
		 String url = params[0] + "/user/"+userId+ "/network/"+networkId;
		 HttpPut httpPut = new HttpPut(url);
	    
		 httpPut.addHeader(BasicScheme.authenticate(
		    								new UsernamePasswordCredentials(params[1],params[2]),
		    								"UTF-8", false));
	    
	     List<NameValuePair> list = new ArrayList<NameValuePair>();
	     httpPut.setEntity(new UrlEncodedFormEntity(list));  
		 HttpClient httpClient = new DefaultHttpClient();			
		 HttpResponse response = httpClient.execute(httpPut);
		 return response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_NO_CONTENT;
	 }
	 
	/**
	 * params holds [0] base URL, [1] and [2] admin credentials, [3] login and [4] password. The
	 * result is the last response body read, or an exception message; onPostExecute does not use
	 * it.
	 */
	private class RestPost  extends AsyncTask<String, Void, String> {
			
	        @Override protected String doInBackground(String... params) {
	          try { 
	        		String text="";
	        		String uId = "";
	        		String networkId = "";	
	        		HttpClient httpClient = new DefaultHttpClient();
	        		String url = params[0] + "/user";
	        		HttpPost httpPost = new HttpPost(url);
	        	    
	        	    httpPost.addHeader(BasicScheme.authenticate(
	        	    								new UsernamePasswordCredentials(params[1],params[2]),
	        	    								"UTF-8", false));
	        	    
	        	    List<NameValuePair> list = new ArrayList<NameValuePair>();
	        	    list.add(new BasicNameValuePair("login", params[3]));
	        	    // Every account created here gets role "1" and status "0" as fixed form
	        	    // values.
	        	    list.add(new BasicNameValuePair("role", "1"));
	        	    list.add(new BasicNameValuePair("status", "0"));
	        	    list.add(new BasicNameValuePair("password", params[4]));
	        	    httpPost.setEntity(new UrlEncodedFormEntity(list));  			
	        		HttpResponse response = httpClient.execute(httpPost);
	        		int status = response.getStatusLine().getStatusCode();
	        		
	        		// On 201 the new user's id is read, an existing network with the scanned name
	        		// is reused or a new one is created, and the user is assigned to it.
	        		if(status == HttpURLConnection.HTTP_CREATED ){
	        			HttpEntity entity = response.getEntity();
		        		text = getASCIIContentFromEntity(entity);
		        		HashMap<String,Object> hm = JSonParse(text);
		        		uId = hm.get("id").toString();
		        		networkId = getNetworkId(params);
		    			
		    			if(networkId.equals("")){
		    				networkId = createNetwork(params);
		    			}
		    			assignNetwork(uId,networkId, params);
	        		}else if(status == HttpURLConnection.HTTP_FORBIDDEN ){
	        			String currentUserUrl = params[0] + "/user/current";
	        			HttpGet httpGet = new HttpGet(currentUserUrl);
		        	    
		        		httpGet.addHeader(BasicScheme.authenticate(
		        		    								new UsernamePasswordCredentials(params[3],params[4]),
		        		    								"UTF-8", false));       		 
		        		HttpResponse currentUserResponse = httpClient.execute(httpGet);
		        		int currentUserStatus = currentUserResponse.getStatusLine().getStatusCode();
		        		// text is still "" here, so the task ends without any network step and
		        		// onPostExecute still runs.
		        		if(currentUserStatus >= 300)
		        			return text;
		        		HttpEntity entity = currentUserResponse.getEntity();
		        		text = getASCIIContentFromEntity(entity);
		        		HashMap<String,Object> hm = JSonParse(text);
		        		if(hm.containsKey("id"))
		        			uId = hm.get("id").toString(); 
		            	
		        		// Each entry in the user's "networks" array wraps a nested "network"
		        		// object; its name is compared with params[3] to find an existing link.
		        		if(hm.containsKey("networks")){
		        				JSONObject currentUser = new JSONObject(text);
		            			JSONArray jarrayNetwork = currentUser.getJSONArray("networks");
		            			
		        				for(int i=0; i < jarrayNetwork.length(); i++){
		                			JSONObject obj = jarrayNetwork.getJSONObject(i);
		                			HashMap<String,Object> networkMap = JSonParse(obj.getJSONObject("network").toString());
			                		if(networkMap.containsKey("name"))
					                	  if(networkMap.get("name").toString().equals(params[3])){
					                		  networkId =  networkMap.get("id").toString();
					                		  break; 
					                	  }
			                	
		                    	}
		            		
		            		}
		        		
		        		// The global lookup, creation and assignment run only when the user has no
		        		// matching network yet, so a user who is already linked is not assigned
		        		// again.
		        		if(networkId.equals("")){
		        			networkId = getNetworkId(params);
			    			
			    			if(networkId.equals("")){
			    				networkId = createNetwork(params);
			    			}
			    			assignNetwork(uId,networkId, params);
		        		}
		        		
	        		}
	        		return text;
	          } catch (Exception e) { return e.getLocalizedMessage(); }
	        }
	        
	        /**
	         * Runs on the UI thread after the background work, whether provisioning succeeded or
	         * not.
	         */
	        @Override protected void onPostExecute(String results) {
	        	startNetworksRequest();
	        }
	      }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled scan, puts the scan button back.
        if (resultCode == RESULT_OK) {
        	showLogin(true);
            // The scanned text is read from the "result" extra returned by CaptureActivity.
            String scanResult = data.getExtras().getString("result");
            if(checkQRCode(scanResult)){
            	username =scanResult;
            	password =scanResult;
            	// save to Credential
            	ZControlPreferences pref = new ZControlPreferences(this);
            	// Credentials are stored before provisioning begins, so the next onCreate goes
            	// straight to startNetworksRequest with them.
            	pref.setCredentialsSync(username, password, true);
            	
            	Toast.makeText(this, scanResult, Toast.LENGTH_SHORT).show();
            	// The server URL from preferences is used if set, otherwise
            	// DeviceHiveConfig.API_ENDPOINT; the scanned text serves as the login, the
            	// password and, through params[3], the network name.
            	new RestPost().execute(pref.getServerUrl() != null ? pref.getServerUrl() : DeviceHiveConfig.API_ENDPOINT, "ADMIN_USERNAME", "ADMIN_PASSWORD", scanResult,scanResult);
            }else{
            	Toast.makeText(this, "Not Correct QRCode", Toast.LENGTH_SHORT).show();
            	showLogin(false);
            }
        }else{
        	
        	showLogin(false);
        }
    }

  /**
   * Accepts text with exactly one underscore-separated pair whose second part is 12 characters
   * long; only the length is checked. Example: "abc_0123456789AB" gives two parts with 12
   * characters and passes. "a_b_c" gives three parts and fails. "abc_" splits to just ["abc"]
   * because trailing empty strings are dropped, so it fails too.
   */
  private boolean checkQRCode(String qrcode){
	  if(qrcode.contains("_")){
		  String[] stringArray = qrcode.split("_");
		  if(stringArray.length == 2){
			  String mac = stringArray[1];
			  if(mac.toCharArray().length ==12){
				  return true;
			  }
		  }
	  }
	  return false;
  }
	    
  
    /**
     * Once connected, it stores the binder cast to TimerService.ZControlBinder and calls
     * startDownload on it.
     */
    private ServiceConnection connection = new ServiceConnection() {
    	 
        public void onServiceConnected(ComponentName className,
                IBinder service) {
            mZControlBinder = (TimerService.ZControlBinder) service;
            mZControlBinder.startDownload();
        }
 
         
        public void onServiceDisconnected(ComponentName arg0) {
        }
 
    };

}
