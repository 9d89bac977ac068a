package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * A small working stand-in for the school server, not the real one. It answers the requests that
 * com.alravio.protector.api.Api makes, from a JSON data file (default stubs/data.json: notices,
 * homework, files, appTypes, apps, version); byte files are looked up relative to that file's
 * folder. Download counts live in memory only.
 *
 * URL shapes (all GET; page counts from 1; K is URL-encoded UTF-8):
 *   /notice/list?type=T&page=P&perpage=N              notices, newest first; T "0" every publisher
 *                                                     role, else only pubUserRoleType T
 *   /notice/search?type=T&keyword=K&page=P&perpage=N  the same, K in subject or content
 *   /homework/list?start=S&count=C                    [{date, homeworks}] by the day of sendTime,
 *                                                     newest first: C groups from group number S
 *   /homework/search?keyword=K&start=S&count=C        the same, of homework with K in subject or content
 *   /files/list?folder=F&page=P&perpage=N             the items whose parent is folder F ("0" the top)
 *   /files/search?folder=F&keyword=K&page=P&perpage=N K in fname, in F and every folder below it
 *   /apps/types                                       the categories
 *   /apps/list?scope=0&type=T&page=P&perpage=N        the apps of category T ("0" all)
 *   /apps/search?scope=0&keyword=K&page=P&perpage=N   K in title (the app only sends scope 0, all)
 *   /version/latest                                   {version, downloadAddress (this server's URL
 *                                                     of the stored path), bugfix, newFeatures}
 *   /res/PATH                                         the bytes of PATH (icons, shared files, client)
 *   /download/app?id=I&path=PATH                      the bytes of PATH, one more download for app I
 *
 * Alone: java -cp gson.jar:stubs-classes server.SchoolServer [port] [data file]
 * (defaults 8086 and stubs/data.json); the README gives the maven command.
 */
public class SchoolServer {

	private final File dataFile;
	private final int port;
	private HttpServer server;
	private ExecutorService executor;
	private JsonObject data;

	public SchoolServer(File dataFile, int port) {
		this.dataFile = dataFile;
		this.port = port;
	}

	public SchoolServer start() throws IOException {
		try (Reader in = Files.newBufferedReader(this.dataFile.toPath(), StandardCharsets.UTF_8)) {
			this.data = JsonParser.parseReader(in).getAsJsonObject();
		}
		this.server = HttpServer.create(new InetSocketAddress(this.port), 0);
		this.executor = Executors.newCachedThreadPool();
		this.server.setExecutor(this.executor);
		this.server.createContext("/", this::handle);
		this.server.start();
		return this;
	}

	public int port() {
		return this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
		this.executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		File data = new File(args.length > 1 ? args[1] : "stubs/data.json");
		SchoolServer s = new SchoolServer(data, port).start();
		System.out.println("SchoolServer on http://localhost:" + s.port() + " from " + data);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.startsWith("/res/")) {
				sendFile(ex, path.substring("/res/".length()));
			} else if (path.equals("/download/app")) {
				downloadApp(ex, q);
			} else {
				String body = json(ex, path, q);
				if (body == null) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Serialised under the lock, so that a download counted meanwhile can't change it half way.
	 */
	private synchronized String json(HttpExchange ex, String path, Map<String, String> q) {
		JsonElement body = answer(ex, path, q);
		return body == null ? null : new Gson().toJson(body);
	}

	private JsonElement answer(HttpExchange ex, String path, Map<String, String> q) {
		String kw = q.get("keyword");
		switch (path) {
		case "/notice/list":
		case "/notice/search": {
			String type = q.get("type");
			List<JsonObject> list = select("notices", n -> ("0".equals(type) || type.equals(str(n, "pubUserRoleType")))
					&& (kw == null || contains(n, kw, "subject", "content")));
			list.sort(Comparator.comparing((JsonObject n) -> str(n, "sendTime")).reversed());
			return page(list, q);
		}
		case "/homework/list":
		case "/homework/search":
			return homework(select("homework", h -> kw == null || contains(h, kw, "subject", "content")),
					Integer.parseInt(q.get("start")), Integer.parseInt(q.get("count")));
		case "/files/list":
			return page(select("files", f -> str(f, "parent").equals(q.get("folder"))), q);
		case "/files/search":
			return page(select("files", f -> inFolder(f, q.get("folder")) && contains(f, kw, "fname")), q);
		case "/apps/types":
			return this.data.get("appTypes");
		case "/apps/list": {
			String type = q.get("type");
			return page(select("apps", a -> "0".equals(type) || str(a, "typeId").equals(type)), q);
		}
		case "/apps/search":
			return page(select("apps", a -> contains(a, kw, "title")), q);
		case "/version/latest": {
			JsonObject v = this.data.getAsJsonObject("version").deepCopy();
			v.addProperty("downloadAddress",
					"http://" + ex.getRequestHeaders().getFirst("Host") + "/res/" + str(v, "downloadAddress"));
			return v;
		}
		default:
			return null;
		}
	}

	private List<JsonObject> select(String name, Predicate<JsonObject> keep) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : this.data.getAsJsonArray(name)) {
			if (keep.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
		int perpage = Integer.parseInt(q.get("perpage"));
		int from = Math.min(Math.max(0, (Integer.parseInt(q.get("page")) - 1) * perpage), list.size());
		return array(list.subList(from, Math.min(from + perpage, list.size())));
	}

	/**
	 * Groups by the day of sendTime (its first 10 characters), newest day first.
	 */
	private static JsonArray homework(List<JsonObject> list, int start, int count) {
		list.sort(Comparator.comparing((JsonObject h) -> str(h, "sendTime")).reversed());
		Map<String, List<JsonObject>> days = new LinkedHashMap<>();
		for (JsonObject h : list) {
			days.computeIfAbsent(str(h, "sendTime").substring(0, 10), d -> new ArrayList<>()).add(h);
		}
		JsonArray out = new JsonArray();
		int i = 0;
		for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
			if (i >= start && i < start + count) {
				JsonObject group = new JsonObject();
				group.addProperty("date", day.getKey());
				group.add("homeworks", array(day.getValue()));
				out.add(group);
			}
			i++;
		}
		return out;
	}

	/**
	 * Whether the item lies in folder id, at any depth; everything lies in "0".
	 */
	private boolean inFolder(JsonObject item, String id) {
		Map<String, JsonObject> byId = new HashMap<>();
		for (JsonElement e : this.data.getAsJsonArray("files")) {
			byId.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		String parent = str(item, "parent");
		while (!"0".equals(id) && !parent.equals(id) && !parent.equals("0")) {
			parent = str(byId.get(parent), "parent");
		}
		return "0".equals(id) || parent.equals(id);
	}

	private void downloadApp(HttpExchange ex, Map<String, String> q) throws IOException {
		File f = new File(this.dataFile.getAbsoluteFile().getParentFile(), q.get("path"));
		if (f.isFile()) {
			synchronized (this) {
				for (JsonObject a : select("apps", a -> str(a, "id").equals(q.get("id")))) {
					a.addProperty("download_count", String.valueOf(Integer.parseInt(str(a, "download_count")) + 1));
				}
			}
		}
		sendFile(ex, q.get("path"));
	}

	private void sendFile(HttpExchange ex, String path) throws IOException {
		File f = new File(this.dataFile.getAbsoluteFile().getParentFile(), path);
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static boolean contains(JsonObject o, String keyword, String... fields) {
		for (String field : fields) {
			if (str(o, field).contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonArray array(List<JsonObject> list) {
		JsonArray out = new JsonArray();
		for (JsonObject o : list) {
			out.add(o);
		}
		return out;
	}
}
