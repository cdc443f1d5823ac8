/*
 * Stand-in for the DeviceHive server (REST API under /api, basic auth; an admin account, users, networks) and
 * the Z-Wave gateway device registered on it, in the network named after the gateway's code. The gateway keeps
 * a node table loaded from a JSON file, answers each "REQ" command of type ZWAVE (parameter cmd: JSON with its
 * Func) by posting notifications named after the Func, and keeps the state the commands set.
 * Plain Java on com.sun.net.httpserver, listening on 127.0.0.1.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DeviceHiveServer {
	private static final long POLL_WAIT = 30000;

	private static final class User {
		final int id;
		final String login;
		final String password;
		final int role;
		final Set<Integer> networks = new LinkedHashSet<Integer>();

		User(int id, String login, String password, int role) {
			this.id = id;
			this.login = login;
			this.password = password;
			this.role = role;
		}
	}

	private static final class Note {
		final int id;
		final String name;
		final String result;
		final long time;

		Note(int id, String name, String result, long time) {
			this.id = id;
			this.name = name;
			this.result = result;
			this.time = time;
		}
	}

	private final String gatewayCode;
	private final String deviceId;
	private final int gatewayNetwork;
	private final JSONArray nodes;
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<Integer, String> networks = new LinkedHashMap<Integer, String>();
	private final Map<String, TreeSet<Integer>> associations = new HashMap<String, TreeSet<Integer>>();
	private final List<Note> notes = new ArrayList<Note>();
	private final List<String> commands = new ArrayList<String>();
	private final Map<String, Integer> failures = new LinkedHashMap<String, Integer>();
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
	private long lastTime;
	private boolean stopped;
	private HttpServer http;
	private ExecutorService executor;

	/**
	 * @param adminLogin admin account (the server's setting), e.g. "ADMIN_USERNAME"
	 * @param gatewayCode the gateway's code; its network has this name, e.g. "ZGate_001122334455"
	 * @param nodeTable JSON data file holding the gateway's node list (array of node objects)
	 */
	public DeviceHiveServer(String adminLogin, String adminPassword, String gatewayCode, File nodeTable) {
		this.gatewayCode = gatewayCode;
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			deviceId = UUID.nameUUIDFromBytes(gatewayCode.getBytes("UTF-8")).toString();
			nodes = new JSONArray(new String(Files.readAllBytes(nodeTable.toPath()), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read the node table " + nodeTable, e);
		}
		users.put(adminLogin, new User(1, adminLogin, adminPassword, 0));
		gatewayNetwork = network(gatewayCode);
	}

	/** Starts listening on 127.0.0.1 on a free port; returns the port. */
	public int start() {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "DeviceHiveServer");
				thread.setDaemon(true);
				return thread;
			}
		});
		http.setExecutor(executor);
		http.createContext("/api", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (Exception e) {
					reply(exchange, 400, null);
				} finally {
					exchange.close();
				}
			}
		});
		http.start();
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:PORT/api" */
	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
	}

	public void stop() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		http.stop(0);
		executor.shutdownNow();
	}

	/** Adds a user (role 1) assigned to the networks of the given names. */
	public synchronized void addUser(String login, String password, String... networkNames) {
		User user = new User(users.size() + 1, login, password, 1);
		users.put(login, user);
		for (String name : networkNames) {
			user.networks.add(network(name));
		}
	}

	/** The next request whose path starts with pathPrefix (after /api) is answered with this status and no body. */
	public synchronized void failNext(String pathPrefix, int status) {
		failures.put(pathPrefix, status);
	}

	/** Current node table, as JSON text. */
	public synchronized String nodesJson() {
		return nodes.toString();
	}

	/** Every ZWAVE cmd JSON the gateway received, in order. */
	public synchronized List<String> receivedCommands() {
		return new ArrayList<String>(commands);
	}

	/**
	 * A device on the gateway changes by itself (a door opens, a sensor reads anew): the Value elements of the
	 * node that hold key take value; with report the gateway posts updateNodeValue with the node.
	 */
	public synchronized void changeNode(int nodeID, int index, String key, Object value, boolean report) throws JSONException {
		JSONObject node = node(nodeID, index);
		JSONArray values = node.getJSONArray("Value");
		for (int i = 0; i < values.length(); i++) {
			if (values.getJSONObject(i).has(key)) {
				values.getJSONObject(i).put(key, value);
			}
		}
		if (report) {
			post("updateNodeValue", node);
		}
	}

	private synchronized void serve(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath().substring("/api".length());
		String body = read(exchange.getRequestBody());
		for (Iterator<Map.Entry<String, Integer>> it = failures.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Integer> failure = it.next();
			if (path.startsWith(failure.getKey())) {
				it.remove();
				reply(exchange, failure.getValue(), null);
				return;
			}
		}
		User user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
		if (user == null) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"DeviceHive\"");
			reply(exchange, 401, null);
			return;
		}
		// the route with ids as "*": "GET /network/*"; an unknown device id stays as it is and finds no route
		String[] p = path.split("/");
		StringBuilder route = new StringBuilder(exchange.getRequestMethod()).append(' ');
		for (int i = 1; i < p.length; i++) {
			route.append('/').append(p[i].matches("\\d+") || p[i].equals(deviceId) ? "*" : p[i]);
		}
		String r = route.toString();
		boolean admin = user.role == 0;
		boolean seesGateway = admin || user.networks.contains(gatewayNetwork);
		// Bodies of POST /user and POST /network are read as URL-encoded form fields here, whereas
		// the DeviceHive REST API takes JSON bodies.
		Map<String, String> form = form(body);

		if (r.equals("POST /user") && admin) {
			if (users.containsKey(form.get("login"))) {
				reply(exchange, 403, null);
			} else {
				User created = new User(users.size() + 1, form.get("login"), form.get("password"), Integer.parseInt(form.get("role")));
				users.put(created.login, created);
				reply(exchange, 201, new JSONObject().put("id", created.id));
			}
		} else if (r.equals("GET /user/current")) {
			JSONArray assigned = new JSONArray();
			for (int id : user.networks) {
				assigned.put(new JSONObject().put("network", networkJson(id)));
			}
			reply(exchange, 200, new JSONObject().put("id", user.id).put("login", user.login).put("role", user.role)
					.put("status", 0).put("networks", assigned));
		} else if (r.equals("PUT /user/*/network/*") && admin && userById(p[2]) != null
				&& networks.containsKey(Integer.valueOf(p[4]))) {
			userById(p[2]).networks.add(Integer.valueOf(p[4]));
			reply(exchange, 204, null);
		} else if (r.equals("GET /network")) {
			JSONArray list = new JSONArray();
			for (int id : networks.keySet()) {
				if (admin || user.networks.contains(id)) {
					list.put(networkJson(id));
				}
			}
			reply(exchange, 200, list);
		} else if (r.equals("POST /network") && admin && form.get("name") != null) {
			reply(exchange, 201, new JSONObject().put("id", network(form.get("name"))));
		} else if (r.equals("GET /network/*") && networks.containsKey(Integer.valueOf(p[2]))
				&& (admin || user.networks.contains(Integer.valueOf(p[2])))) {
			JSONArray devices = new JSONArray();
			if (Integer.parseInt(p[2]) == gatewayNetwork) {
				devices.put(deviceJson());
			}
			reply(exchange, 200, networkJson(Integer.parseInt(p[2])).put("devices", devices));
		} else if (r.equals("GET /device/class/*") && p[3].equals("1")) {
			reply(exchange, 200, deviceClassJson().put("equipment", new JSONArray().put(new JSONObject().put("id", 1)
					.put("name", "Z-Wave controller").put("code", "zwave").put("type", "controller"))));
		} else if (r.equals("GET /device/*/equipment") && seesGateway) {
			reply(exchange, 200, new JSONArray().put(new JSONObject().put("id", "zwave").put("timestamp", time(lastTime))
					.put("parameters", new JSONObject().put("nodes", nodes.length()))));
		} else if (r.equals("POST /device/*/command") && seesGateway) {
			JSONObject command = new JSONObject(body);
			// The id is the count of ZWAVE REQ commands so far plus one, so a command of another
			// kind shares its id with the next ZWAVE one; DeviceHive gives each command its own
			// id.
			reply(exchange, 201, new JSONObject().put("id", commands.size() + 1).put("timestamp", time(System.currentTimeMillis())));
			try {
				gateway(command);
			} catch (JSONException e) {
				// a command the gateway cannot read gets no answer
			}
		} else if (r.equals("GET /device/*/notification/poll") && seesGateway) {
			String query = exchange.getRequestURI().getQuery();
			// Only a query beginning with timestamp= is read, and SimpleDateFormat.parse ignores
			// text after the date, so a waitTimeout after it is dropped and every poll waits up to
			// POLL_WAIT, whereas DeviceHive takes waitTimeout to set the wait.
			long since = query != null && query.startsWith("timestamp=")
					? timeFormat.parse(query.substring("timestamp=".length())).getTime()
					: System.currentTimeMillis();
			long end = System.currentTimeMillis() + POLL_WAIT;
			JSONArray found = new JSONArray();
			while (!stopped && found.length() == 0 && System.currentTimeMillis() < end) {
				for (Note note : notes) {
					if (note.time > since) {
						found.put(new JSONObject().put("id", note.id).put("notification", note.name).put("timestamp", time(note.time))
								.put("parameters", new JSONObject().put("result", new JSONTokener(note.result).nextValue())));
					}
				}
				if (found.length() == 0) {
					wait(Math.max(1, end - System.currentTimeMillis()));
				}
			}
			reply(exchange, 200, found);
		} else {
			reply(exchange, 404, null);
		}
	}

	/** The gateway: answers one ZWAVE command from its node table. */
	private void gateway(JSONObject command) throws JSONException {
		JSONObject parameters = command.optJSONObject("parameters");
		if (!"REQ".equals(command.optString("command")) || parameters == null || !"ZWAVE".equals(parameters.optString("type"))) {
			return;
		}
		commands.add(parameters.getString("cmd"));
		JSONObject cmd = new JSONObject(parameters.getString("cmd"));
		String func = cmd.optString("Func");
		int nodeID = cmd.optInt("nodeID");
		JSONObject node = node(nodeID, cmd.optInt("Index"));
		if (func.equals("getALIST") || func.equals("reset")) {
			post(func, nodes);
		} else if ((func.equals("inclusion") || func.equals("exclusion")) && "START".equals(cmd.optString("CommandType"))) {
			post("Event", new JSONObject().put("Func", "Event").put("Type", func.equals("inclusion") ? 3 : 4));
			post(func, nodes);
		} else if (func.equals("getNodeValue") && node != null) {
			post(func, reply(node));
		} else if (func.equals("setNodeValue") && node != null) {
			setNodeValue(node, ints(cmd.optString("CommandValue")));
			post("updateNodeValue", reply(node));
		} else if (func.equals("configuration") && node(nodeID, -1) != null) {
			post(func, reply(node(nodeID, -1)).put("Parameter", cmd.optInt("Parameter")));
		} else if (func.equals("association")) {
			String key = nodeID + "/" + cmd.optInt("Group");
			if (!associations.containsKey(key)) {
				associations.put(key, new TreeSet<Integer>());
			}
			for (int id : ints(cmd.optString("CommandValue"))) {
				if (cmd.optString("CommandType").equals("add")) {
					associations.get(key).add(id);
				} else if (cmd.optString("CommandType").equals("remove")) {
					associations.get(key).remove(id);
				}
			}
			String members = associations.get(key).toString().replaceAll("[\\[\\],]", "");
			post(func, new JSONObject().put("nodeID", nodeID).put("Group", cmd.optInt("Group")).put("Value", members));
		} else if (func.equals("transportSend") && node != null) {
			// the module answers with the frame it got (CommandValue is "<length> <bytes>")
			String frame = cmd.optString("CommandValue");
			post("transportGet", new JSONObject().put("nodeID", nodeID).put("Index", cmd.optInt("Index"))
					.put("Value", frame.substring(frame.indexOf(' ') + 1)));
		}
	}

	/** The gateway's answer to a request about a node: the node with a return code (0: done). */
	private static JSONObject reply(JSONObject node) throws JSONException {
		return new JSONObject(node.toString()).put("Return", 0);
	}

	/** CommandValue numbers by position, per class: switch/dimmer level, colour "0 0 r g b ...", mode, setpoint "mode value". */
	private static void setNodeValue(JSONObject node, int[] values) throws JSONException {
		int nodeClass = node.optInt("Class");
		String slots = nodeClass == 37 || nodeClass == 38 ? "sw_status" : nodeClass == 51 ? ",,Red,Green,Blue"
				: nodeClass == 67 ? "mode,Celsius" : nodeClass == 64 || nodeClass == 68 ? "mode" : "";
		String[] keys = slots.split(",");
		JSONArray value = node.getJSONArray("Value");
		for (int i = 0; i < keys.length && i < values.length; i++) {
			for (int j = 0; j < value.length(); j++) {
				if (value.getJSONObject(j).has(keys[i])) {
					value.getJSONObject(j).put(keys[i], values[i]);
				}
			}
		}
	}

	/** The node entry of nodeID and index (index -1: its first entry), or null. */
	private JSONObject node(int nodeID, int index) throws JSONException {
		for (int i = 0; i < nodes.length(); i++) {
			JSONObject node = nodes.getJSONObject(i);
			if (node.getInt("nodeID") == nodeID && (index < 0 || node.getInt("Index") == index)) {
				return node;
			}
		}
		return null;
	}

	private void post(String name, Object result) {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		notes.add(new Note(notes.size() + 1, name, result.toString(), lastTime));
		notifyAll();
	}

	private int network(String name) {
		for (Map.Entry<Integer, String> network : networks.entrySet()) {
			if (network.getValue().equals(name)) {
				return network.getKey();
			}
		}
		networks.put(networks.size() + 1, name);
		return networks.size();
	}

	private User userById(String id) {
		for (User user : users.values()) {
			if (String.valueOf(user.id).equals(id)) {
				return user;
			}
		}
		return null;
	}

	private User authenticate(String header) throws IOException {
		if (header == null || !header.startsWith("Basic ")) {
			return null;
		}
		String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), "UTF-8").split(":", 2);
		User user = users.get(credentials[0]);
		return user != null && credentials.length == 2 && user.password.equals(credentials[1]) ? user : null;
	}

	private JSONObject networkJson(int id) throws JSONException {
		return new JSONObject().put("id", id).put("name", networks.get(id));
	}

	private JSONObject deviceClassJson() throws JSONException {
		return new JSONObject().put("id", 1).put("name", "Z-Wave Gateway").put("version", "1.0");
	}

	private JSONObject deviceJson() throws JSONException {
		return new JSONObject().put("id", deviceId).put("name", gatewayCode).put("status", "Online")
				.put("network", networkJson(gatewayNetwork)).put("deviceClass", deviceClassJson());
	}

	private String time(long millis) {
		return timeFormat.format(new Date(millis));
	}

	private static int[] ints(String text) {
		String[] parts = text.trim().split("\\s+");
		int[] values = new int[text.trim().isEmpty() ? 0 : parts.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = Integer.parseInt(parts[i]);
		}
		return values;
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	private static void reply(HttpExchange exchange, int status, Object json) throws IOException {
		byte[] bytes = json == null ? new byte[0] : json.toString().getBytes("UTF-8");
		if (json != null) {
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		}
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			exchange.getResponseBody().write(bytes);
		}
	}
}
