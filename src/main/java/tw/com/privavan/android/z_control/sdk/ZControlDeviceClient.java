/*
 * Runs two independent loops for one gateway device, both driven by results that the shared
 * DeviceHiveResultReceiver sorts by request tag. Commands wait in a FIFO queue with only one in
 * flight: sendCommand starts the queue when it is idle, and each result, success or failure, is
 * reported to the command listeners and starts the next command. Notifications come from chained
 * poll requests that resume after the last notification seen. A failed poll is retried after a
 * delay, and stopping only discards results that come in afterwards. No field is synchronized, so
 * calls and results must stay on the main thread.
 */
package tw.com.privavan.android.z_control.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dataart.android.devicehive.Command;
import com.dataart.android.devicehive.DeviceData;
import com.dataart.android.devicehive.Notification;
import com.dataart.android.devicehive.client.commands.PollDeviceNotificationsCommand;
import com.dataart.android.devicehive.client.commands.SendDeviceCommandCommand;
import com.dataart.android.devicehive.network.DeviceHiveResultReceiver;
import com.dataart.android.devicehive.network.NetworkCommandConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client of one gateway device on the DeviceHive server. Commands go out one at a time, in order; while
 * receiving is on, the device's notifications are long-polled from the time receiving first started.
 * Listeners are called on the main thread, and the methods here are called there too.
 */
public class ZControlDeviceClient {
	public interface NotificationsListener {
		void onReceviceNotification(Notification notification);
	}
	public interface CommandListener {
		void onStartSendindCommand(Command command);
		void onFinishSendindCommand(Command command);
		void onFailSendindCommand(Command command);
	}

	/**
	 * Request tags that tell send results apart from poll results in the shared receiver.
	 */
	private static final int TAG_SEND = DeviceHiveResultReceiver.getIdForTag(SendDeviceCommandCommand.class.getName());
	private static final int TAG_POLL = DeviceHiveResultReceiver.getIdForTag(PollDeviceNotificationsCommand.class.getName());
	/**
	 * Milliseconds to wait before retrying a failed poll, so a server that is down is not polled
	 * in a tight loop.
	 */
	private static final long POLL_RETRY_DELAY = 2000;

	private final Context context;
	private final DeviceData device;
	private String apiEndpointUrl;
	private String username;
	private String password;
	private boolean debugLoggingEnabled;

	private final List<NotificationsListener> notificationsListeners = new CopyOnWriteArrayList<NotificationsListener>();
	private final List<CommandListener> commandListeners = new CopyOnWriteArrayList<CommandListener>();
	private final LinkedList<Command> commandQueue = new LinkedList<Command>();
	/**
	 * The command in flight; null means idle, so the next sendCommand starts the queue.
	 */
	private Command sendingCommand;
	private boolean receiving;
	/**
	 * True while a poll request is out, so that no second poll is started alongside it.
	 */
	private boolean polling;
	/**
	 * Where the next poll starts; set once and then advanced to each received notification.
	 */
	private String lastTimestamp;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DeviceHiveResultReceiver resultReceiver = new DeviceHiveResultReceiver();

	public ZControlDeviceClient(Context context, DeviceData device) {
		this.context = context;
		this.device = device;
		resultReceiver.setResultListener(new DeviceHiveResultReceiver.ResultListener() {
			@Override
			public void onReceiveResult(int resultCode, int tagId, Bundle resultData) {
				if (tagId == TAG_SEND) {
					onCommandSent(resultCode == DeviceHiveResultReceiver.MSG_COMPLETE_REQUEST);
				} else if (tagId == TAG_POLL) {
					onPolled(resultCode, resultData);
				}
			}
		}, true);
	}

	public DeviceData getDevice() {
		return device;
	}
	public void setApiEnpointUrl(String url) {
		apiEndpointUrl = url;
	}
	public void setAuthorisation(String username, String password) {
		this.username = username;
		this.password = password;
	}
	public void setDebugLoggingEnabled(boolean enabled) {
		debugLoggingEnabled = enabled;
	}

	public void startReceivingNotifications() {
		// Set only on the first start, so a restart resumes after the last notification seen
		// instead of skipping ahead to the present.
		if (lastTimestamp == null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			// One millisecond before now, in UTC, formatted with milliseconds and no zone suffix.
			lastTimestamp = format.format(new Date(System.currentTimeMillis() - 1));
		}
		receiving = true;
		if (!polling) {
			poll();
		}
	}

	public void stopReceivingNotifications() {
		// Only clears the flag: a poll already out still completes, and onPolled then drops its
		// result and stops the loop.
		receiving = false;
	}
	public boolean isReceivingNotifications() {
		return receiving;
	}

	public void clearAllListeners() {
		notificationsListeners.clear();
		commandListeners.clear();
	}

	public void sendCommand(Command command) {
		commandQueue.add(command);
		if (sendingCommand == null) {
			sendNextCommand();
		}
	}

	public void addNotificationsListener(NotificationsListener listener) {
		// A listener that is already registered is not added a second time.
		if (!notificationsListeners.contains(listener)) {
			notificationsListeners.add(listener);
		}
	}
	public void removeNotificationsListener(NotificationsListener listener) {
		notificationsListeners.remove(listener);
	}
	public void addCommandListener(CommandListener listener) {
		if (!commandListeners.contains(listener)) {
			commandListeners.add(listener);
		}
	}
	public void removeCommandListener(CommandListener listener) {
		commandListeners.remove(listener);
	}

	private NetworkCommandConfig getConfig() {
		// Built fresh for each request, so a new URL or new credentials apply from the next
		// request on.
		NetworkCommandConfig config = new NetworkCommandConfig(apiEndpointUrl, resultReceiver, debugLoggingEnabled);
		config.setBasicAuthorisation(username, password);
		return config;
	}

	private void sendNextCommand() {
		// An empty queue yields null, which leaves the client idle.
		sendingCommand = commandQueue.poll();
		if (sendingCommand != null) {
			for (CommandListener listener : commandListeners) {
				listener.onStartSendindCommand(sendingCommand);
			}
			new SendDeviceCommandCommand(device.getId(), sendingCommand).start(context, getConfig());
		}
	}

	private void onCommandSent(boolean sent) {
		for (CommandListener listener : commandListeners) {
			if (sent) {
				listener.onFinishSendindCommand(sendingCommand);
			} else {
				listener.onFailSendindCommand(sendingCommand);
			}
		}
		// The next command goes out after every result; a failed command is reported but not
		// queued again.
		sendNextCommand();
	}

	private final Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			// Rechecked when the retry fires, because receiving may have stopped or a poll may
			// have started during the delay.
			if (receiving && !polling) {
				poll();
			}
		}
	};

	private void poll() {
		polling = true;
		new PollDeviceNotificationsCommand(device.getId(), lastTimestamp).start(context, getConfig());
	}

	private void onPolled(int resultCode, Bundle resultData) {
		// Cleared first, so that the checks below and a later start can issue a new poll.
		polling = false;
		if (!receiving) {
			return;
		}
		if (resultCode != DeviceHiveResultReceiver.MSG_COMPLETE_REQUEST) {
			// A failure waits 2000 ms and then tries again from the same timestamp.
			handler.postDelayed(pollRunnable, POLL_RETRY_DELAY);
			return;
		}
		for (Notification notification : PollDeviceNotificationsCommand.getNotifications(resultData)) {
			// Each notification moves the start point forward, so the next poll asks only for
			// newer ones.
			lastTimestamp = notification.getTimestamp();
			for (NotificationsListener listener : notificationsListeners) {
				listener.onReceviceNotification(notification);
			}
		}
		// Chains straight into the next poll. The guards cover listeners that stopped receiving,
		// or started a poll, while being called.
		if (receiving && !polling) {
			poll();
		}
	}
}
