/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the launcher activity against the
 * stand-in servers on this machine, follows every activity and service the app starts, and prints what each
 * screen shows.
 * Run: mvn -B test -Dtest=AppHost   (code to sign in with: -Dcode=NAME_112233445566)
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DeviceHiveServer;
import tw.com.privavan.android.z_control.LoginQRCodeActivity;
import tw.com.privavan.android.z_control.MainActivity;
import tw.com.privavan.android.z_control.sdk.ZControlPreferences;
import tw.com.privavan.android.z_control.sdk.ZWave;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
	private String lastScreen = "";
	private Toast lastToast;

	@Test
	public void run() throws Exception {
		String code = System.getProperty("code", "ZGate_001122334455");
		// the gateway on the server stand-in has the code that is signed in with
		DeviceHiveServer server = new DeviceHiveServer("ADMIN_USERNAME", "ADMIN_PASSWORD", code,
				new File(System.getProperty("stubs.dir"), "data/nodes.json"));
		server.start();
		System.out.println("DeviceHive server stand-in: " + server.getUrl());
		// the user's server URL setting points at the stand-in
		new ZControlPreferences(RuntimeEnvironment.getApplication()).setServerUrlSync(server.getUrl());

		Activity login = Robolectric.buildActivity(LoginQRCodeActivity.class).setup().get();
		show(login);
		System.out.println("> tap Login");
		login.findViewById(tw.com.privavan.android.z_control.R.id.btlogin).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
		Activity capture = Robolectric.buildActivity(Class.forName(scan.intent.getComponent().getClassName())
				.asSubclass(Activity.class), scan.intent).setup().get();
		show(capture);
		System.out.println("> type " + code + " and confirm");
		first(capture.getWindow().getDecorView(), EditText.class).setText(code);
		first(capture.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(login).clearNextStartedActivities();
		// Android hands this result to the login screen's onActivityResult by itself once the
		// capture screen finishes; here it is passed on by hand.
		shadowOf(login).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

		Activity current = login;
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !(current instanceof MainActivity && ZWave.aList.size() > 0)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				// The started activity is built and resumed here by hand, and the one before it is
				// never paused or stopped, as Android would do.
				current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				// Every start builds a fresh service and runs onCreate with start id 1, while
				// Android keeps a running service and gives each further start the next id.
				Robolectric.buildService(Class.forName(service.getComponent().getClassName())
						.asSubclass(Service.class), service).create().startCommand(0, 1);
			}
			show(current);
			Thread.sleep(50);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		show(current);
		System.out.println(ZWave.aList.size() + " nodes on the dashboard");
		server.stop();
	}

	private void show(Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		String screen = activity.getClass().getSimpleName() + ":" + text;
		if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			System.out.println("[toast: " + ShadowToast.getTextOfLatestToast() + " ]");
		}
		if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
			screen += " | dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
		}
		if (!screen.equals(lastScreen)) {
			System.out.println("[" + screen + " ]");
			lastScreen = screen;
		}
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	private static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
