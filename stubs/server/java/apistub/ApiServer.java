/* Stand-in for the publisher's API server: an HTTP server on loopback answering POST <base>/<Method>
   (the request bean as JSON) from the JSON tables in stubs/server/data (classpath apistub/). */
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public interface Api {
        Object answer(JSONObject req);
    }

    public final Map<String, Api> apis = new HashMap<>();
    // every request body received, with the method name as "_method"
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final HttpServer http;

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ApiServer() throws IOException {
        base();
        government();
        mine();
        app();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void base() {
        // data = [[banners of the column]]; topnum "5-0" caps the count at 5
        add("getPlaceList", req -> {
            JSONArray rows = filter(table("banner"), "cateid", req.get("cateid"));
            String top = req.getString("topnum");
            int max = top == null || top.isEmpty() ? rows.size() : Integer.parseInt(top.split("-")[0]);
            return ok(Collections.singletonList(page(rows, 1, max)));
        });
        add("getColumnNewsList", req -> ok(page(filter(table("news"), "column", req.get("coulmntype")), req)));
        add("getNextColumnList", req -> ok(filter(table("column"), "parent", req.get("cateid"))));
        add("getNewsAdList", req -> ok(filter(table("newsad"), "adcolumnid", req.get("adcolumnid"))));
        add("AddOpenApp", req -> ok(new JSONArray()).fluentPut("gift", "http://127.0.0.1/qrcode/app.png"));
        add("AddAppUseTime", req -> ok(new JSONArray()));
        add("readAdGold", req -> {
            String user = req.getString("userid");
            return user == null || user.isEmpty() ? fail("请先登录") : ok(new JSONArray(), "阅读广告获得10金币");
        });
    }

    private void government() {
        // agid 0: all questions
        add("getGovernQuestionList", req -> {
            JSONArray rows = table("govern_question");
            return ok(page(req.getIntValue("agid") == 0 ? rows : filter(rows, "agid", req.get("agid")), req));
        });
        add("getGovernQuestionDetail", req -> one(filter(table("govern_question"), "qid", req.get("qid")), "问题不存在"));
        add("addGovernQuestion", req -> {
            String title = req.getString("title"), content = req.getString("content");
            if (title == null || title.isEmpty() || content == null || content.isEmpty()) return fail("标题和内容不能为空");
            JSONArray rows = table("govern_question");
            int qid = 0;
            for (Object r : rows) qid = Math.max(qid, ((JSONObject) r).getIntValue("qid"));
            JSONArray ins = filter(table("govern_institution"), "agid", req.getIntValue("agid"));
            rows.add(0, new JSONObject().fluentPut("qid", qid + 1).fluentPut("agid", req.getIntValue("agid"))
                    .fluentPut("agname", ins.isEmpty() ? "市民问政" : ins.getJSONObject(0).getString("agname"))
                    .fluentPut("title", title).fluentPut("content", content)
                    .fluentPut("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .fluentPut("reply", "").fluentPut("replytime", ""));
            return ok(new JSONArray(), "提问成功");
        });
        add("getGovernInfoList", req -> ok(page(table("govern_info"), req)));
        add("getGovernInfoDetail", req -> one(filter(table("govern_info"), "infoid", req.get("infoid")), "信息不存在"));
        add("getInstitutionList", req -> ok(filter(table("govern_institution"), "classid", req.getIntValue("classid"))));
    }

    private void mine() {
        // a user without a row gets the "" row: no unread, the contact phone
        add("getUserNoticeNum", req -> {
            JSONArray rows = filter(table("mine_notice"), "userid", req.getString("userid"));
            return ok(rows.isEmpty() ? filter(table("mine_notice"), "userid", "") : rows);
        });
        // an unknown openid answers no user (the app then binds a phone)
        add("otherLogin", req -> ok(filter(table("mine_user"), "openid", req.get("openid")), "请绑定手机号"));
        add("sendPhoneCode", req -> {
            String phone = req.getString("phone");
            if (phone == null || phone.isEmpty()) return fail("请输入手机号");
            codes.put(phone, "123456");
            return ok(new JSONArray(), "验证码已发送");
        });
        // binds the openid to the user with this phone, or to a new user
        add("bindPhone", req -> {
            String phone = req.getString("phone");
            if (phone == null || !String.valueOf(req.getString("code")).equals(codes.get(phone))) return fail("验证码错误");
            JSONArray users = table("mine_user");
            JSONArray found = filter(users, "account", phone);
            JSONObject user = found.isEmpty() ? new JSONObject() : found.getJSONObject(0);
            if (found.isEmpty()) {
                String id = String.valueOf(2000 + users.size());
                user.fluentPut("userid", id).fluentPut("locke", req.getString("nickname")).fluentPut("headimg", req.getString("headimg"))
                        .fluentPut("account", phone).fluentPut("glevel", 1).fluentPut("sex", 1)
                        .fluentPut("referralcode", "ZZ" + id).fluentPut("referralurl", "http://127.0.0.1/invite.html");
                users.add(user);
            }
            user.put("openid", req.getString("openid"));
            user.put("platform", req.getString("platform"));
            return ok(Collections.singletonList(user));
        });
        add("updateUserSex", req -> {
            JSONArray found = filter(table("mine_user"), "userid", req.get("userid"));
            if (found.isEmpty()) return fail("用户不存在");
            found.getJSONObject(0).put("sex", req.getIntValue("sex"));
            return ok(new JSONArray());
        });
        add("getUserDynamic", req -> ok(page(filter(filter(table("mine_dynamic"), "userid", req.get("userid")), "type", req.get("type")), req)));
        add("getGoldOrderList", req -> ok(filter(table("mine_goldorder"), "userid", req.get("userid"))));
    }

    private void app() {
        add("getStartAdList", req -> ok(table("app_ads")));
        add("getVersion", req -> ok(filter(table("app_version"), "source", req.getString("source"))));
        add("getAgreement", req -> ok(filter(table("app_agreement"), "type", req.get("type"))));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void add(String method, Api api) {
        apis.put(method, api);
    }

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
            received.add(new JSONObject(req).fluentPut("_method", method));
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

    // apistub/<name>.json, kept in memory: an array of rows or {"fields":[..],"defaults":{..},"rows":[[..],..]}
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

    // rows whose field equals value as text
    public static JSONArray filter(JSONArray rows, String field, Object value) {
        JSONArray out = new JSONArray();
        for (Object r : rows) {
            if (String.valueOf(((JSONObject) r).get(field)).equals(String.valueOf(value))) out.add(r);
        }
        return out;
    }

    private static JSONArray page(List<?> rows, JSONObject req) {
        return page(rows, req.getIntValue("pageindex"), req.getIntValue("pagesize"));
    }

    private static JSONArray page(List<?> rows, int pageindex, int pagesize) {
        JSONArray out = new JSONArray();
        int from = (pageindex - 1) * pagesize;
        for (int i = Math.max(from, 0); i < rows.size() && i < from + pagesize; i++) out.add(rows.get(i));
        return out;
    }

    private static JSONObject one(JSONArray rows, String missing) {
        return rows.isEmpty() ? fail(missing) : ok(rows);
    }

    private static JSONObject ok(List<?> data) {
        return ok(data, "");
    }

    private static JSONObject ok(List<?> data, String msg) {
        return new JSONObject().fluentPut("success", true).fluentPut("msg", msg).fluentPut("data", data);
    }

    public static JSONObject fail(String msg) {
        return new JSONObject().fluentPut("success", false).fluentPut("msg", msg).fluentPut("data", new JSONArray());
    }
}
