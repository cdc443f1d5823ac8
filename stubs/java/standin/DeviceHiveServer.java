/*
 * Stand-in for the DeviceHive server and the Z-Wave gateway device registered on it (shell, to be written).
 */
package standin;

import java.io.File;

public class DeviceHiveServer {
	/**
	 * @param adminLogin admin account (the server's setting), e.g. "ADMIN_USERNAME"
	 * @param gatewayCode the gateway's code; its network has this name, e.g. "ZGate_001122334455"
	 * @param nodeTable JSON data file holding the gateway's node list (array of node objects)
	 */
	public DeviceHiveServer(String adminLogin, String adminPassword, String gatewayCode, File nodeTable) {}
	/** Starts listening on 127.0.0.1 on a free port; returns the port. */
	public int start() { return 0; }
	/** "http://127.0.0.1:PORT/api" */
	public String getUrl() { return null; }
	public void stop() {}
	/** Adds a user (role 1) assigned to the networks of the given names. */
	public void addUser(String login, String password, String... networkNames) {}
	/** The next request whose path starts with pathPrefix (after /api) is answered with this status and no body. */
	public void failNext(String pathPrefix, int status) {}
	/** Current node table, as JSON text. */
	public String nodesJson() { return "[]"; }
	/** Every ZWAVE cmd JSON the gateway received, in order. */
	public java.util.List<String> receivedCommands() { return new java.util.ArrayList<String>(); }
}
