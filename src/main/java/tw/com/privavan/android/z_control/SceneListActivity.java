/*
 * Shows a fixed list of scenes built from the names array. Tapping "All Power Off" sends an off or
 * zero command to every device in ZWave.colorLEDList, ZWave.dimmerList and ZWave.powerSwitchList.
 * getListData turns each name into a one-key row map for SceneListAdapter. The tap handler is the
 * only place commands are sent, and it sends nothing when deviceClient is null.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.privavan.android.z_control.sdk.ZWave;

public class SceneListActivity extends BaseActivity {
	
	private static final String TAG = "SceneListActivity";

	private SceneListAdapter adapter;
    private ListView list;
    private boolean isClick;
    /**
     * Each name becomes one row, in array order, and a row's position selects its case in the tap
     * handler.
     */
    private String[] names = {"All Power Off"};
    
    private List<HashMap<String, Object>> SceneList = new ArrayList<HashMap<String, Object>>();
    
    public static <T extends Activity> void start(Context context) {
		final Intent intent = new Intent(context, SceneListActivity.class);
		setParentActivity(intent , context.getClass());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		list  = (ListView)findViewById(R.id.list);
	
		SceneList = getListData();
		adapter = new SceneListAdapter(this, SceneList);//novo adaptador
		list.setAdapter(adapter);//调用该组件的setAdapter方法将其与ListView组件关联起来
		isClick = false;
				
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "onItemClick = " + position);
				// isClick is set while a tap's commands go out and cleared after them, so each later
				// tap sends them again.
				if (isClick == false) {
					isClick = true;
					// With no deviceClient nothing is sent, but isClick is still cleared below.
					if (SceneListActivity.deviceClient != null) {
						// Only position 0 has a case, so any other row does nothing.
						switch (position) {
							case 0://All Power Off:
							{
								int i, nodeID, index;
								HashMap<String, Object> map = null;
								// The three device lists are handled in turn: colour LEDs get
								// setColorLED 0, dimmers get setDimmer 0 and switches get OnOff 0.
								// For example, two dimmers and three switches give five calls.
								if (ZWave.colorLEDList.size() > 0) {
									for (i=0;i<ZWave.colorLEDList.size();i++){
										map = ZWave.colorLEDList.get(i);
										nodeID = map.get("nodeID").hashCode();
										index = map.get("Index").hashCode();
										
										app.setColorLED(nodeID, index, 0);								
									}
								}			

								if (ZWave.dimmerList.size() > 0) {
									for (i=0;i<ZWave.dimmerList.size();i++){
										map = ZWave.dimmerList.get(i);
										nodeID = map.get("nodeID").hashCode();
										index = map.get("Index").hashCode();
										
										app.setDimmer(nodeID, index, 0);								
									}
								}		

								if (ZWave.powerSwitchList.size() > 0) {
									for (i=0;i<ZWave.powerSwitchList.size();i++){
										map = ZWave.powerSwitchList.get(i);
										nodeID = map.get("nodeID").hashCode();
										index = map.get("Index").hashCode();
										
										app.OnOff(nodeID, index, 0);										
									}
								}	
								
								map = null;				
								break;
							}
																			
						}					
					}			
					isClick = false;
				}		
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
	protected void onStop() {
		super.onStop();
	}	
	
	/**
	 * Builds one HashMap per name, holding the name under the key TAG_NAME. An empty names array
	 * would give an empty list.
	 */
	private ArrayList<HashMap<String, Object>> getListData() {
		ArrayList<HashMap<String, Object>> dataSet = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < names.length; i++) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("TAG_NAME", names[i]);		
			dataSet.add(data);
		}
		return dataSet;
	}

	@Override
	protected boolean showsActionBarProgress() {
		return true;
	}	
}
