/*
 * Supplies ListView rows from a list of string-keyed maps, one row per map, showing each map's
 * "TAG_NAME" value beside a fixed scene icon. Row views are reused through ViewHolder, so each
 * row's child views are looked up once.
 */
package tw.com.privavan.android.z_control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class  SceneListAdapter extends BaseAdapter {
   protected final String  TAG = "SceneListAdapter"; 
   private LayoutInflater myInflater;
   private Context mContext;
   public ViewGroup mParentView = null;
   /**
    * Kept as the reference passed to the constructor; each map needs a non-null "TAG_NAME" entry,
    * because getItemId and getView call methods on that value.
    */
   List<HashMap<String, Object>> mLST;
  
   
   SceneListAdapter(Context c,
			List<HashMap<String, Object>> lst) {
		myInflater = LayoutInflater.from(c);
		mContext = c;
		mLST = lst;
			
	}
   @Override
   public int getCount() {
       return mLST.size();
   }
   @Override
   public Object getItem(int position) {
       return mLST.get(position);
   }
   @Override
   public long getItemId(int position) {
       // The ID is the hash of the row's name, so rows whose names hash alike, such as two rows
       // with the same name, share one ID.
       return mLST.get(position).get("TAG_NAME").hashCode();
   }
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      HashMap<String, Object> map = mLST.get(position);
      ViewHolder holder;
      // Only a new row is inflated and searched for its two views; a recycled row gets them back
      // from the holder stored in its tag.
      if (convertView == null) {
          convertView = myInflater.inflate(R.layout.listrow2, null);
          holder = new ViewHolder();          
          holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
          holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
          convertView.setTag(holder);
      } else {
          holder = (ViewHolder) convertView.getTag();
      }
      holder.nameView.setText(map.get("TAG_NAME").toString()); 
      holder.imageView.setImageResource(R.drawable.icon_scene_color);    
      return convertView;
   }
    // 彙總所有的 View 以便快速訪問
   public static class ViewHolder {
       public TextView nameView;
       public ImageView imageView;
   }
}
