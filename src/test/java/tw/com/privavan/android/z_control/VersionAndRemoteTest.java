/*
 * Opens TVRemoteActivity and checks its layout's first text, then builds SecurityListActivity,
 * fills a menu through onPrepareOptionsMenu, and selects item 11, which must show the app version
 * in a dialog.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The TV remote screen shows its layout; a list's Version item shows the manifest's version. */
@RunWith(RobolectricTestRunner.class)
public class VersionAndRemoteTest {
	@Test
	public void tvRemoteOpensAndVersionItemShowsAppVersion() {
		TVRemoteActivity remote = Robolectric.setupActivity(TVRemoteActivity.class);
		// The layout root is the content frame's first child, and its first child must be the
		// title TextView.
		ViewGroup root = (ViewGroup) ((ViewGroup) remote.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("TV Remote", ((TextView) root.getChildAt(0)).getText().toString());

		// Only create runs; PopupMenu supplies an empty Menu that onPrepareOptionsMenu fills so
		// item 11 can be found and selected.
		SecurityListActivity list = Robolectric.buildActivity(SecurityListActivity.class).create().get();
		Menu menu = new PopupMenu(list, list.findViewById(R.id.list)).getMenu();
		list.onPrepareOptionsMenu(menu);
		list.onOptionsItemSelected(menu.findItem(11));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("App Version : V1.0.0", shadowOf(dialog).getMessage().toString());
	}
}
