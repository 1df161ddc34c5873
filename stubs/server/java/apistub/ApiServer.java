/* Stands in for the publisher's API server: a small HTTP server on loopback that answers the app's
   calls (POST <base>/<Method>, the request bean as JSON) from the JSON tables in stubs/server/data
   (classpath apistub/), computing each answer from the request. */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** One API method: gets the request body, returns a whole answer (ok/fail or a JSONObject). */
    public interface Api {
        Object answer(JSONObject req);
    }

    public final Map<String, Api> apis = new HashMap<>();
    /** Every request body received, with the method name added as "_method". */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final HttpServer http;

    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ApiServer(int port) throws IOException {
        BaseApis.register(this);
        NewsApis.register(this);
        GovernmentApis.register(this);
        MineApis.register(this);
        AppApis.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void add(String method, Api api) {
        apis.put(method, api);
    }

    /** The last request body received for this method, or null. */
    public JSONObject last(String method) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (method.equals(received.get(i).getString("_method"))) return received.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        String text = read(ex.getRequestBody()).trim();
        Object answer;
        try {
            JSONObject req = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            JSONObject seen = new JSONObject(req);
            seen.put("_method", method);
            received.add(seen);
            Api api = apis.get(method);
            answer = api == null ? fail("unknown method") : api.answer(req);
        } catch (RuntimeException e) {
            answer = fail(String.valueOf(e));
        }
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toString("UTF-8");
    }

    /**
     * The table apistub/<name>.json, loaded once and kept (changes stay in memory). A file is a JSON
     * array of rows, or the compact form {"fields":[..],"defaults":{..},"rows":[[..],..]} where each
     * row is the defaults plus fields[i] = row[i] (a short row leaves the rest at the defaults).
     */
    public synchronized JSONArray table(String name) {
        JSONArray rows = tables.get(name);
        if (rows != null) return rows;
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("apistub/" + name + ".json")) {
            if (in == null) throw new IllegalArgumentException("no table " + name);
            Object parsed = JSON.parse(read(in));
            if (parsed instanceof JSONArray) {
                rows = (JSONArray) parsed;
            } else {
                JSONObject t = (JSONObject) parsed;
                JSONArray fields = t.getJSONArray("fields");
                JSONObject defaults = t.getJSONObject("defaults");
                rows = new JSONArray();
                for (Object r : t.getJSONArray("rows")) {
                    JSONArray values = (JSONArray) r;
                    JSONObject row = defaults == null ? new JSONObject() : new JSONObject(new HashMap<>(defaults));
                    for (int i = 0; i < values.size(); i++) row.put(fields.getString(i), values.get(i));
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tables.put(name, rows);
        return rows;
    }

    /** Rows whose field equals value (compared as text, so 3 matches "3"). */
    public static JSONArray filter(JSONArray rows, String field, Object value) {
        JSONArray out = new JSONArray();
        for (Object r : rows) {
            if (String.valueOf(((JSONObject) r).get(field)).equals(String.valueOf(value))) out.add(r);
        }
        return out;
    }

    /** Page pageindex (from 1) of pagesize rows; a page past the end is empty. */
    public static JSONArray page(List<?> rows, int pageindex, int pagesize) {
        JSONArray out = new JSONArray();
        int from = (pageindex - 1) * pagesize;
        for (int i = Math.max(from, 0); i < rows.size() && i < from + pagesize; i++) out.add(rows.get(i));
        return out;
    }

    public static JSONObject ok(List<?> data) {
        return ok(data, "", null);
    }

    public static JSONObject ok(List<?> data, String msg, String gift) {
        JSONObject a = new JSONObject();
        a.put("success", true);
        a.put("msg", msg);
        if (gift != null) a.put("gift", gift);
        a.put("data", data);
        return a;
    }

    public static JSONObject fail(String msg) {
        JSONObject a = new JSONObject();
        a.put("success", false);
        a.put("msg", msg);
        a.put("data", new JSONArray());
        return a;
    }
}
