/*
 * Reads one group number and a list of node IDs from two text fields. The Add and Delete buttons
 * share one listener, which parses both fields and then sends either a set or a remove command for
 * the node passed in the intent. Any text that is not a number ends with a toast, and nothing is
 * sent.
 */
package tw.com.privavan.android.z_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Adds or removes associations of one node: a group and the associated node IDs (separated by
 * spaces) are typed in.
 */
public class AssociationActivity extends BaseActivity {

	private int nodeID;
	private EditText etGroup;
	private EditText etNodeID;

	public static <T extends Activity> void start(Context context, int nodeID, int index) {
		Intent intent = new Intent(context, AssociationActivity.class);
		intent.putExtra("nodeID", nodeID);
		setParentActivity(intent, context.getClass());
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_association_set);
		// A missing extra gives node 0.
		nodeID = getIntent().getIntExtra("nodeID", 0);
		setTitle("Node " + nodeID);
		etGroup = (EditText)findViewById(R.id.etGroup);
		etNodeID = (EditText)findViewById(R.id.etNodeID);
		findViewById(R.id.btAdd).setOnClickListener(sendListener);
		findViewById(R.id.btDelete).setOnClickListener(sendListener);
	}

	private final View.OnClickListener sendListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				int group = Integer.parseInt(etGroup.getText().toString().trim());
				// Splits on runs of whitespace, so "3  5 7" gives three IDs. An empty field gives
				// one empty string, which parseInt rejects, so the toast appears.
				String[] nodes = etNodeID.getText().toString().trim().split("\\s+");
				int[] nodeIDs = new int[nodes.length];
				for (int i = 0; i < nodes.length; ++i) {
					nodeIDs[i] = Integer.parseInt(nodes[i]);
				}
				// The view's id picks the command. Any button other than Add removes.
				if (v.getId() == R.id.btAdd) {
					app.commandSetAssociation(nodeID, group, nodes);
				} else {
					app.commandRemoveAssociation(nodeID, group, nodeIDs);
				}
			} catch (NumberFormatException e) {
				Toast.makeText(AssociationActivity.this, "Enter the group and the node IDs as numbers.", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
