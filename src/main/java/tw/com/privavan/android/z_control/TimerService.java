/*
 * Runs a repeating one-second check and sends a door broadcast each time the application's
 * security counter rises while ZWave.securityList has entries. onCreate starts the loop, and
 * onDestroy removes it. Binding returns a binder whose only method writes a log line.
 */
package tw.com.privavan.android.z_control;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import tw.com.privavan.android.z_control.sdk.ZControlApplication;
import tw.com.privavan.android.z_control.sdk.ZWave;

public class TimerService extends Service {
    private static final String TAG = "TimerService";    
    /** Only apps signed like this one hold it, so only they can send the timer broadcasts. */
    public static final String PERMISSION = "tw.com.privavan.android.z_control.permission.TIMER";
    private ZControlApplication app; 
    private HandlerThread mThread; 
    private ZControlBinder mZControlBinder = new ZControlBinder();  
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the service, and every check runs on that thread.
     */
    private Handler handler = new Handler();     
    private final long Second = 1000;
    private final long Minute = 60*Second;
    
    public TimerService() {
    }

	
	public class ZControlBinder extends Binder {

        public void startDownload() {
            Log.d("TAG", "startDownload() executed");          
    }
    }
	@Override
	public IBinder onBind(Intent intent) {
	    return mZControlBinder;
       }

	@Override
    public void onCreate() {
	    super.onCreate();
        app = (ZControlApplication)getApplication();
        // The first check runs one second after creation, and each run then schedules the next
        // one.
        handler.postDelayed(update1SecLoop, Second);
    }
 
    @Override
    public void onDestroy() {
      // Removes the pending check, so the loop stops with the service.
      handler.removeCallbacks(update1SecLoop);
      super.onDestroy();
    }

	@Override
	public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


   
    // Checks the security counter once a second
    private Runnable update1SecLoop = new Runnable() {
        @Override
        public void run() {
        	Scene();
        	handler.postDelayed(this, Second);
        }
    };
    private Runnable update15SecLoop = new Runnable() {
        @Override
        public void run() {
        	handler.postDelayed(this, Second*15);
        }
    };
    private Runnable update1MinLoop = new Runnable() {
        @Override
        public void run() {           
        	handler.postDelayed(this, Minute);
        }
    };
    private boolean isAlarm = false;

    
    /**
     * Example: an old count of 2 and a current count of 3 send one broadcast and store 3, so the
     * next tick at 3 sends nothing. While the list is empty, the old count is not updated, so a
     * rise during that time is reported once the list has entries.
     */
    void Scene(){
    	if (ZWave.securityList.size()>0){
    		if (app.securityOnCounter > 0 ){
    			if ( app.oldSecurityOnCounter < app.securityOnCounter){
    				Intent intent = new Intent();
    				intent.setAction("TimerService.Notify.Door");
    				intent.putExtra("Notify", true);
    				// The permission argument limits delivery to receivers that hold PERMISSION.
    				sendBroadcast(intent, PERMISSION);
    			}
    		}
        	app.oldSecurityOnCounter = app.securityOnCounter;
    	}
    }

}
