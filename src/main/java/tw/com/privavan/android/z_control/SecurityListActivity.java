/*
 * Lists the devices in ZWave.securityList and redraws the list when notifications arrive. onCreate
 * registers the activity with the application and builds the list, and the options menu sends
 * refresh and other commands through the application. setupNotifications, called with incoming
 * notifications, tells the adapter to redraw. Row clicks do nothing, and long clicks are left
 * unhandled.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dataart.android.devicehive.Notification;

import java.util.List;

import tw.com.privavan.android.z_control.sdk.ZWave;

public class SecurityListActivity extends BaseActivity{
  private static final String TAG = "DeviceActivity";   
	private MenuInflater menuInflater;
    private ListView list;
    ZWaveDeviceListAdapter zadapter ;
    
    /**
     * Records the caller's class through setParentActivity before starting the activity.
     */
    public static <T extends Activity> void start(Context context) {
        Intent starter = new Intent(context, SecurityListActivity.class);
        setParentActivity(starter, context.getClass());
        context.startActivity(starter);
          
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.addActivity( this);	         
        setContentView(R.layout.main);
        showDeviceView();
        setTitle("");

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
    protected void onStop() {
        super.onStop();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Inflating R.menu.main and then clearing it leaves only the three items added below, and
		// the menu is rebuilt this way each time it is prepared.
		menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.main, menu);
		menu.clear();
		// Add menu items
		menu.add(0, MENU_VERSION, 0, R.string.version);		
		menu.add(0, MENU_REFRESH, 0, R.string.refresh);
		menu.add(0, MENU_QUIT, 0, R.string.exit);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = true;
		// Only version, refresh and quit are added to the menu here; the other cases act on any
		// item that carries their IDs, and unknown IDs go to the base class.
		switch (item.getItemId()) {

		case MENU_REFRESH:
			app.commandGetALIST();
			break;

		case MENU_DEVICE:
			break;
		case MENU_INCLUSION:
			app.commandInclusion(true);
			break;
		case MENU_EXCLUSION:
			app.commandExclusion(true);
			break;
		case MENU_RESET:
			app.commandReset();
			break;

		case MENU_QUIT:
			showQuitConfirm();
			break;
		case MENU_VERSION:
			GetSoftwareVersion();
		    break;
		default:
			isConsumed = super.onOptionsItemSelected(item);
			break;
		}
		return isConsumed;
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
       Log.i(TAG, " showDeviceView");   
       
       list = (ListView) findViewById(R.id.list)  ;  	   	
       // The adapter is built on ZWave.securityList, the same list that TimerService checks before
       // it sends door broadcasts.
       zadapter = new ZWaveDeviceListAdapter(this,ZWave.securityList);
       list.setAdapter(zadapter)  ;		  
	   list.setClickable(true);
       list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
       {
           public void onItemClick(AdapterView<?> parent, View view,int position,	long id) 
           {

				 		   
           }
       }              
         ); 

       list.setOnItemLongClickListener(new  AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Returning false reports the long click as not handled.
			return false;
		}
    	   			
		});	    
    }
    
    @Override
	public void setupNotifications(List<Notification> notifications) {
		super.setupNotifications(notifications);
		// A null list skips the redraw, but an empty non-null list still triggers it.
		if (notifications != null) {
			zadapter.notifyDataSetChanged();
		}
	}  

}
