/*
 * Holds the fixed server URL used when no server URL has been saved in preferences.
 */
package tw.com.privavan.android.z_control.sdk;

public final class DeviceHiveConfig {
    /**
     * Default DeviceHive server URL.
     */
	public static final String API_ENDPOINT = "https://203.0.113.10/api";
}
