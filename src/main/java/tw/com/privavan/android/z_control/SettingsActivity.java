/*
 * Fills seven text fields from ZControlPreferences when the screen is created. Save writes them
 * back in three synchronous calls: server URL, account credentials, and webcam settings. It then
 * closes the screen. Leaving without Save keeps the stored values.
 */
package tw.com.privavan.android.z_control;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Edits the settings kept in ZControlPreferences: the server URL, the user name and password, and
 * the webcam's IP, port, user name and password. Save stores them and closes the screen.
 */
public class SettingsActivity extends BaseActivity {

	private EditText serverUrl, username, password, webcamIP, webcamPort, webcamUsername, webcamPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		serverUrl = (EditText)findViewById(R.id.server_url_edit);
		username = (EditText)findViewById(R.id.username_edit);
		password = (EditText)findViewById(R.id.password_edit);
		webcamIP = (EditText)findViewById(R.id.webcam_ip_edit);
		webcamPort = (EditText)findViewById(R.id.webcam_port_edit);
		// The webcam's user name and password use the view ids username and password, not the
		// *_edit ids used for the account.
		webcamUsername = (EditText)findViewById(R.id.username);
		webcamPassword = (EditText)findViewById(R.id.password);

		serverUrl.setText(prefs.getServerUrl());
		username.setText(prefs.getUsername());
		password.setText(prefs.getPassword());
		webcamIP.setText(prefs.getWebcamIP());
		webcamPort.setText(prefs.getWebcamPort());
		webcamUsername.setText(prefs.getWebcamUsername());
		webcamPassword.setText(prefs.getWebcamPassword());

		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prefs.setServerUrlSync(serverUrl.getText().toString().trim());
				// Passwords are stored untrimmed, so spaces at either end stay part of them; every
				// other field is trimmed.
				prefs.setCredentialsSync(username.getText().toString().trim(), password.getText().toString());
				prefs.setWebcamSync(webcamIP.getText().toString().trim(), webcamPort.getText().toString().trim(),
						webcamUsername.getText().toString().trim(), webcamPassword.getText().toString());
				// Closes only after all three writes have been called.
				finish();
			}
		});
	}
}
