/*
 * Signs in by scanning a code through CaptureActivity and changes the server from the error
 * dialog's settings, all against a DeviceHiveServer. scan clicks the login button, types the code
 * into CaptureActivity's viewfinder_view field, confirms, and hands the result back to the login
 * screen. waitForDashboard polls until the login screen starts MainActivity, then returns the
 * application's current network.
 */
package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dataart.android.devicehive.Network;
import com.zxing.activity.CaptureActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.sdk.ZControlApplication;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;

/** Sign in by code through the scanner stand-in, and the settings; against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Initialised per test instance; prefs writes the same application's preferences that the
	 * activities read.
	 */
	private final DeviceHiveServer server = AppTestSupport.startServer();
	private final ZControlApplication app = (ZControlApplication) RuntimeEnvironment.getApplication();
	private final ZControlPreferences prefs = new ZControlPreferences(app);

	@After
	public void stopServer() {
		AppTestSupport.stop(server);
	}

	@Test
	public void codeSignsInNewUserThenExistingUser() throws Exception {
		// The short code is rejected with a toast and leaves the login button visible; the full
		// code creates a network named after it.
		prefs.setServerUrlSync(server.getUrl());
		LoginQRCodeActivity login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		scan(login, "Home_A1B2C3");
		assertEquals("Not Correct QRCode", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, login.findViewById(R.id.btlogin).getVisibility());

		String code = "Home_A1B2C3D4E5F6";
		scan(login, code);
		Network network = waitForDashboard(login);
		assertEquals(code, network.getName());

		// With credentials cleared the same code signs in again and must reach the same network
		// id, so an existing user is found rather than created anew.
		prefs.setCredentialsSync(null, null);
		login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		scan(login, code);
		assertEquals(network.getId(), waitForDashboard(login).getId());
	}

	@Test
	public void settingsFromTheErrorDialogChooseTheServer() throws Exception {
		// Nothing listens on port 1, so the connection fails; the stored credentials make the
		// login screen try at once.
		prefs.setServerUrlSync("http://127.0.0.1:1/api");
		prefs.setCredentialsSync(AppTestSupport.GATEWAY_CODE, AppTestSupport.GATEWAY_CODE, true);
		LoginQRCodeActivity login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		AppTestSupport.waitUntil("the error dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Failed to connect to the server.", shadowOf(dialog).getMessage());
		// The positive button starts SettingsActivity, which shows the failing URL.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		assertEquals("http://127.0.0.1:1/api", text(settings, R.id.server_url_edit).getText().toString());
		text(settings, R.id.server_url_edit).setText(server.getUrl());
		text(settings, R.id.webcam_ip_edit).setText("127.0.0.1");
		text(settings, R.id.webcam_port_edit).setText("9000");
		text(settings, R.id.username).setText("cam");
		text(settings, R.id.password).setText("secret");
		// Saving finishes the screen and stores the webcam fields while keeping the stored
		// username.
		settings.findViewById(R.id.save_button).performClick();
		assertTrue(settings.isFinishing());
		assertEquals("127.0.0.1:9000 cam/secret " + AppTestSupport.GATEWAY_CODE, prefs.getWebcamIP() + ":"
				+ prefs.getWebcamPort() + " " + prefs.getWebcamUsername() + "/" + prefs.getWebcamPassword() + " " + prefs.getUsername());

		// A new login screen uses the saved server URL and reaches the dashboard.
		waitForDashboard(Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get());
	}

	/** Login -> scanner stand-in: types the code and confirms. */
	private static void scan(LoginQRCodeActivity login, String code) {
		// The login button starts CaptureActivity for a result; the result is passed back with the
		// same request intent.
		login.findViewById(R.id.btlogin).performClick();
		ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
		text(capture, R.id.viewfinder_view).setText(code);
		capture.findViewById(R.id.return_scan_result).performClick();
		shadowOf(login).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	private Network waitForDashboard(final LoginQRCodeActivity login) throws Exception {
		AppTestSupport.waitUntil("the dashboard", new Callable<Boolean>() {
			public Boolean call() {
				// Each poll consumes one started intent, so intents for other activities are
				// dropped.
				Intent next = shadowOf(login).getNextStartedActivity();
				return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
			}
		});
		return app.getCurrentNetWork();
	}

	/**
	 * Casts to EditText; used for both text fields and the scanner's viewfinder.
	 */
	private static EditText text(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}
}
