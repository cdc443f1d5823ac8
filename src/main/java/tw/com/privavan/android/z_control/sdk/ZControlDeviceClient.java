package tw.com.privavan.android.z_control.sdk;

import android.content.Context;

import com.dataart.android.devicehive.Command;
import com.dataart.android.devicehive.DeviceData;
import com.dataart.android.devicehive.Notification;

public class ZControlDeviceClient {
	public interface NotificationsListener { void onReceviceNotification(Notification notification); }
	public interface CommandListener {
		void onStartSendindCommand(Command command);
		void onFinishSendindCommand(Command command);
		void onFailSendindCommand(Command command);
	}
	public ZControlDeviceClient(Context context, DeviceData device) {}
	public DeviceData getDevice() { return null; }
	public void setApiEnpointUrl(String url) {}
	public void setAuthorisation(String username, String password) {}
	public void setDebugLoggingEnabled(boolean enabled) {}
	public void startReceivingNotifications() {}
	public void stopReceivingNotifications() {}
	public boolean isReceivingNotifications() { return false; }
	public void clearAllListeners() {}
	public void sendCommand(Command command) {}
	public void addNotificationsListener(NotificationsListener listener) {}
	public void removeNotificationsListener(NotificationsListener listener) {}
	public void addCommandListener(CommandListener listener) {}
	public void removeCommandListener(CommandListener listener) {}
}
