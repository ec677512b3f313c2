/*
 * Stand-in for the school's SOAP backend, which can't be had: a small working server on the JDK's
 * HTTP server at Constants.endPoint. It answers the "execute" call (arg0 module, arg1 service,
 * arg2 "key=value;", arg3 "json") with the JSON text as the return value, from seed.json and from
 * what it is sent (kept in memory while it runs). Standalone: stubs/backend/start.sh; in a test JVM:
 * Backend.start().
 * To add a service: SERVICES.put("Module/nameService", handler) in the static block below,
 * the handler gets the arg2 map and returns the reply object ("returnCode" "000" from ok()).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tornenor.tongxinyuan.application.Constants;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Backend {
	public interface Service {
		JsonObject call(Map<String, String> params) throws Exception;
	}

	public static final Map<String, Service> SERVICES = new HashMap<>();
	/** Seed data, changed in place by the services that keep state. */
	public static JsonObject seed;
	/** account → day of its last sign-in */
	static final Map<String, String> signDays = new HashMap<>();
	private static HttpServer server;

	static {
		SERVICES.put("TxyCommon/loginService", Backend::login);
		SERVICES.put("TxyCommon/getUserCreditService", Backend::getUserCredit);
		SERVICES.put("TxyCommon/signService", Backend::sign);
		SERVICES.put("TxyCommon/selectCreditDetailService", Backend::selectCreditDetail);
		SERVICES.put("TxyInfo/listOfflineMsgService", Backend::listOfflineMsg);
		SERVICES.put("TxyInfo/delOfflineMsgService", Backend::delOfflineMsg);
		SERVICES.put("txyTeacherInfo/selectHonorService", WorkServices::selectHonor);
		SERVICES.put("txyTeacherInfo/addHonorService", WorkServices::addHonor);
		SERVICES.put("TxyCommon/selectRecipesService", WorkServices::selectRecipes);
		SERVICES.put("TxyMywork/selectToDoNumberService", WorkServices::selectToDoNumber);
		SERVICES.put("TxyCommon/listSchoolCamerasService", WorkServices::listSchoolCameras);
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "stubs/backend/seed.json");
		System.out.println("backend on " + Constants.endPoint);
	}

	/** Starts once; if the port is taken, the backend started by start.sh is already there. */
	public static void start() throws Exception {
		start("stubs/backend/seed.json");
	}

	public static synchronized void start(String seedPath) throws Exception {
		if (server != null) {
			return;
		}
		seed = JsonParser.parseString(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		HttpServer s;
		try {
			s = HttpServer.create(new InetSocketAddress(Constants.host, Constants.port), 0);
		} catch (BindException e) {
			return;
		}
		s.createContext(URI.create(Constants.endPoint).getPath(), Backend::handle);
		s.start();
		server = s;
	}

	private static void handle(HttpExchange exchange) {
		int status = 200;
		String reply;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes()));
			Node execute = firstElement(request.getElementsByTagNameNS("*", "Body").item(0).getFirstChild());
			Map<String, String> args = new HashMap<>();
			for (Node arg = firstElement(execute.getFirstChild()); arg != null; arg = firstElement(arg.getNextSibling())) {
				args.put(arg.getLocalName(), arg.getTextContent());
			}
			Service service = SERVICES.get(args.get("arg0") + "/" + args.get("arg1"));
			if (service == null) {
				throw new IllegalArgumentException("no service " + args.get("arg0") + "/" + args.get("arg1"));
			}
			JsonObject result;
			synchronized (Backend.class) {
				result = service.call(params(args.get("arg2")));
			}
			reply = "<soap:Body><ns2:executeResponse xmlns:ns2=\"http://service.example/\"><return>"
					+ escape(new Gson().toJson(result)) + "</return></ns2:executeResponse></soap:Body>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
					+ escape(String.valueOf(e)) + "</faultstring></soap:Fault></soap:Body>";
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ reply + "</soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		try (OutputStream out = exchange.getResponseBody()) {
			exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
			exchange.sendResponseHeaders(status, body.length);
			out.write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Node firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** "key=value;key=value;" → map */
	static Map<String, String> params(String arg2) {
		Map<String, String> map = new LinkedHashMap<>();
		if (arg2 != null) {
			for (String pair : arg2.split(";")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	// ---- helpers for services ----

	public static JsonObject ok() {
		JsonObject reply = new JsonObject();
		reply.addProperty("returnCode", "000");
		return reply;
	}

	/** One-row array of {key: value, ...} from alternating keys and values. */
	public static JsonArray row(String... keyValues) {
		JsonObject row = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			row.addProperty(keyValues[i], keyValues[i + 1]);
		}
		JsonArray rows = new JsonArray();
		rows.add(row);
		return rows;
	}

	public static JsonObject user(String account) {
		JsonElement user = seed.getAsJsonObject("users").get(account == null ? "" : account);
		return user == null ? null : user.getAsJsonObject();
	}

	public static String today() {
		return LocalDate.now().toString();
	}

	public static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	// ---- TxyCommon ----

	static JsonObject login(Map<String, String> p) {
		JsonObject user = user(p.get("username"));
		if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
			JsonObject reply = new JsonObject();
			reply.addProperty("returnCode", "001");
			reply.addProperty("returnMsg", "用户名或密码错误");
			return reply;
		}
		JsonObject reply = ok();
		JsonObject info = new JsonObject();
		for (String key : new String[] { "TENANT_ID", "nikeName", "type", "PTITLE", "SCHOOLID", "company_name" }) {
			info.add(key, user.get(key));
		}
		JsonArray users = new JsonArray();
		users.add(info);
		reply.add("user", users);
		for (String key : new String[] { "selectRoleMenu", "selectUserInfo", "selectUserChildInfo" }) {
			reply.add(key, user.get(key));
		}
		return reply;
	}

	static JsonObject getUserCredit(Map<String, String> p) {
		JsonObject user = user(p.get("username"));
		JsonObject reply = ok();
		reply.add("getUserCredit", row("CREDIT", user.get("CREDIT").getAsString()));
		reply.add("getUserSign", row("COUNT", today().equals(signDays.get(p.get("username"))) ? "1" : "0"));
		return reply;
	}

	static JsonObject sign(Map<String, String> p) {
		String account = p.get("username");
		JsonObject user = user(account);
		JsonObject reply = ok();
		if (today().equals(signDays.get(account))) {
			reply.add("sign", row("COLNUM", "0"));
			reply.add("getCredit", row("CREDIT", "0"));
			return reply;
		}
		int gained = seed.get("signCredit").getAsInt();
		signDays.put(account, today());
		user.addProperty("CREDIT", String.valueOf(user.get("CREDIT").getAsInt() + gained));
		JsonArray details = new JsonArray();
		details.addAll(row("CREATE_TIME", now(), "DESCRIPTION", "签到", "TYPE", "1", "CREDIT", String.valueOf(gained)));
		details.addAll(user.getAsJsonArray("creditDetail"));
		user.add("creditDetail", details);
		reply.add("sign", row("COLNUM", "1"));
		reply.add("getCredit", row("CREDIT", String.valueOf(gained)));
		return reply;
	}

	static JsonObject selectCreditDetail(Map<String, String> p) {
		JsonObject reply = ok();
		reply.add("selectCreditDetail", user(p.get("username")).getAsJsonArray("creditDetail"));
		return reply;
	}

	// ---- TxyInfo: offline messages (seed users.<account>.offlineMsg: ID, FROMUSER, CREATETIME, MESSAGE) ----

	static JsonObject listOfflineMsg(Map<String, String> p) {
		JsonObject user = user(p.get("username"));
		JsonObject reply = ok();
		reply.add("listOfflineMsg", user != null && user.has("offlineMsg") ? user.get("offlineMsg") : new JsonArray());
		return reply;
	}

	/** idStr: the IDs to delete, comma separated */
	static JsonObject delOfflineMsg(Map<String, String> p) {
		JsonObject user = user(p.get("username"));
		java.util.List<String> ids = java.util.Arrays.asList(String.valueOf(p.get("idStr")).split(","));
		JsonArray kept = new JsonArray();
		int deleted = 0;
		if (user != null && user.has("offlineMsg")) {
			for (JsonElement message : user.getAsJsonArray("offlineMsg")) {
				if (ids.contains(message.getAsJsonObject().get("ID").getAsString())) {
					deleted++;
				} else {
					kept.add(message);
				}
			}
			user.add("offlineMsg", kept);
		}
		JsonObject reply = ok();
		reply.add("delOfflineMsg", row("COLNUM", String.valueOf(deleted)));
		return reply;
	}
}
