/*
 * Stand-in for the DeviceHive Android client library: one REST call to the server (HttpURLConnection, basic
 * auth), run on a background thread. Its result reaches the config's receiver on the main thread, tagged with
 * the id of the command's class name: MSG_COMPLETE_REQUEST with the parsed data, MSG_STATUS_FAILURE with the
 * HTTP status, or MSG_EXCEPTION with the exception.
 */
package com.dataart.android.devicehive.network;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class NetworkCommand {
	protected static final String EXTRA_STATUS_CODE = "statusCode";
	protected static final String EXTRA_THROWABLE = "throwable";

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "NetworkCommand");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** Path after the base URL, e.g. "/network". */
	protected abstract String getRequestPath();

	protected String getRequestMethod() {
		return "GET";
	}

	/** JSON body, or null for none. */
	protected String toJson() throws Exception {
		return null;
	}

	/** Puts what the response holds into resultData. */
	protected void handleResponse(String response, Bundle resultData) throws Exception {
	}

	public void start(Context context, final NetworkCommandConfig config) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bundle resultData = new Bundle();
				int resultCode;
				try {
					resultCode = execute(config, resultData);
				} catch (Exception e) {
					resultData.putSerializable(EXTRA_THROWABLE, e);
					resultCode = DeviceHiveResultReceiver.MSG_EXCEPTION;
				}
				config.resultReceiver.send(resultCode,
						DeviceHiveResultReceiver.getIdForTag(NetworkCommand.this.getClass().getName()), resultData);
			}
		});
	}

	private int execute(NetworkCommandConfig config, Bundle resultData) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(config.baseUrl + getRequestPath()).openConnection();
		try {
			connection.setRequestMethod(getRequestMethod());
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(60000);
			if (config.username != null && config.password != null) {
				String credentials = config.username + ":" + config.password;
				connection.setRequestProperty("Authorization",
						"Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
			}
			String body = toJson();
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 300) {
				resultData.putInt(EXTRA_STATUS_CODE, status);
				return DeviceHiveResultReceiver.MSG_STATUS_FAILURE;
			}
			handleResponse(read(connection.getInputStream()), resultData);
			return DeviceHiveResultReceiver.MSG_COMPLETE_REQUEST;
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
