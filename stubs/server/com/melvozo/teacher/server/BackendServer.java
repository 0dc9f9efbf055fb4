// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) over in-memory data seeded from seed.json.
package com.melvozo.teacher.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import io.rong.imlib.ImCloud;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class BackendServer {

    /** One endpoint: gets the form fields (and uploaded files as byte[]), answers the envelope. */
    interface Handler {
        JSONObject handle(Map<String, Object> p);
    }

    private static final String DIR = "stubs/server/com/melvozo/teacher/server/";
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;
    private static JSONObject db;
    private static String base;

    /** Starts the server on the port of src/main/assets/config.properties (once per JVM) with fresh data. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            Properties config = new Properties();
            try (InputStream in = new FileInputStream("src/main/assets/config.properties")) {
                config.load(in);
            }
            base = config.getProperty("url");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
            server.createContext("/", BackendServer::serve);
            server.start();
        }
        // "{url}" in the seed is the configured url, so the file links follow the port
        db = JSON.parseObject(new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()), StandardCharsets.UTF_8).replace("{url}", base));
        smsCodes.clear();
        files.put("files/teacher.apk", "APK".getBytes(StandardCharsets.UTF_8));
    }

    /** The SMS code last sent to a phone (the stand-in's "SMS inbox"). */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, Object> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = read(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/")) parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), p);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            Handler h = routes.get(path);
            if (path.startsWith("files/") && files.containsKey(path)) {
                out = files.get(path);
                type = "application/octet-stream";
            } else if (path.equals("api/view/notic/detail") || path.equals("apiteacher/view/teacherNotice/detail")) {
                JSONObject n = find("notices", "id", s(p, "id"));
                if (n != null) synchronized (BackendServer.class) { n.put("is_read", 1); }
                out = ("<html><body><h3>" + (n == null ? "通知不存在" : n.getString("title") + "</h3><p>" + n.getString("content"))
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else if (path.equals("api/view/about")) {
                out = ("<html><body><p>" + find("sysconfig", "p_code", "mobile_about_us").getString("value") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else if (h == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            } else {
                synchronized (BackendServer.class) {
                    out = JSON.toJSONString(h.handle(p)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            out = JSON.toJSONString(fail("服务器异常：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }

    private static void parseForm(String form, Map<String, Object> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Form fields become strings, file parts byte[]; the part's file name goes under "<name>.filename". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, Object> p) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = attr(headers, "name");
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String filename = attr(headers, "filename");
            if (filename != null) {
                p.put(name, content);
                p.put(name + ".filename", filename);
            } else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
    }

    // ---- envelope and data helpers ----

    static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("CODE", 1);
        r.put("msg", "成功");
        r.put("data", data);
        return r;
    }

    static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("CODE", 0);
        r.put("msg", msg);
        return r;
    }

    /** One page ("page" from 1, "rows" default 10) of the matching rows, with their count in "total". */
    static JSONObject page(Map<String, Object> p, List<Object> rows) {
        int page = Math.max(1, i(p, "page", 1)), size = i(p, "rows", 10);
        JSONObject r = ok(new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        r.put("total", rows.size());
        return r;
    }

    public static JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    static List<Object> where(String table, Predicate<JSONObject> test) {
        List<Object> rows = new ArrayList<>();
        for (Object o : table(table)) if (test.test((JSONObject) o)) rows.add(o);
        return rows;
    }

    /** The newest of the notices (a list of at most one) with the count of the unread ones in total. */
    static JSONObject latest(List<Object> rows) {
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("create_time"), ((JSONObject) a).getLongValue("create_time")));
        JSONObject r = ok(new JSONArray(rows.subList(0, Math.min(1, rows.size()))));
        r.put("total", (int) rows.stream().filter(n -> ((JSONObject) n).getIntValue("is_read") == 0).count());
        return r;
    }

    static JSONObject find(String table, String key, String value) {
        List<Object> rows = where(table, o -> String.valueOf(o.get(key)).equals(value));
        return rows.isEmpty() ? null : (JSONObject) rows.get(0);
    }

    static String s(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString();
    }

    static int i(Map<String, Object> p, String key, int dflt) {
        String v = s(p, key);
        return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
    }

    static String md5(String text) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject userByPhone(String phone) {
        for (Object o : table("users")) {
            JSONObject u = (JSONObject) o;
            if (phone.equals(u.getString("phone")) || phone.equals(u.getString("login_name"))) return u;
        }
        return null;
    }

    /** The teacher (subject entity) a request is about: by account_id, else by teacher_id / id. */
    static JSONObject entity(Map<String, Object> p) {
        if (!s(p, "account_id").isEmpty()) return find("entities", "account_id", s(p, "account_id"));
        return find("entities", "id", s(p, "teacher_id").isEmpty() ? s(p, "id") : s(p, "teacher_id"));
    }

    static String teacherPhone(Map<String, Object> p) {
        if (!s(p, "teaphone").isEmpty()) return s(p, "teaphone");
        JSONObject e = entity(p);
        return e == null ? "" : e.getString("phone");
    }

    static JSONObject nextId(String table, JSONObject row) {
        int max = 0;
        for (Object o : table(table)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    static String store(Map<String, Object> p, String key) {
        String path = "files/" + System.nanoTime() + "_" + s(p, key + ".filename");
        files.put(path, (byte[]) p.get(key));
        return base + path;
    }

    static boolean chatOf(JSONObject c, String a, String b) {
        return (c.getString("fromuserid").equals(a) && (b == null || c.getString("touserid").equals(b)))
                || (c.getString("touserid").equals(a) && (b == null || c.getString("fromuserid").equals(b)));
    }

    static JSONObject setField(String table, Map<String, Object> p, String field, Object value) {
        JSONObject row = find(table, "id", s(p, "id"));
        if (row == null) return fail("记录不存在");
        row.put(field, value);
        return ok(null);
    }

    static List<Object> students(Map<String, Object> p, String type) {
        JSONObject e = entity(p);
        int lo = i(p, "startScore", 0), hi = i(p, "endScore", 0);
        return where("students", st -> (e == null || e.get("school_id") == null || st.getIntValue("school_id") == e.getIntValue("school_id"))
                && (type.isEmpty() || "0".equals(type) || type.equals(st.getString("stud_type")))
                && (s(p, "province").isEmpty() || s(p, "province").equals(st.getString("province")))
                && st.getIntValue("gaokaofen") >= lo && (hi <= 0 || st.getIntValue("gaokaofen") <= hi));
    }

    /** Copies of student rows with sex as the program's callers read it (男/女); the seed and the other version's endpoints keep "1"/"2". */
    static List<Object> sexText(List<Object> rows) {
        List<Object> out = new ArrayList<>();
        for (Object o : rows) {
            JSONObject st = (JSONObject) ((JSONObject) o).clone();
            st.put("sex", "1".equals(st.getString("sex")) ? "男" : "女");
            out.add(st);
        }
        return out;
    }

    static {
        // ---- login, SMS codes and password ----
        Handler login = p -> {
            JSONObject u = userByPhone(s(p, "login_name"));
            if (u == null || !u.getString("login_pwd").equalsIgnoreCase(s(p, "login_pwd"))) return fail("用户名或密码错误");
            JSONObject data = (JSONObject) u.clone();
            data.remove("login_pwd");
            return ok(data);
        };
        routes.put("api/login/teaapp", login);
        routes.put("apiteacher/login", login);
        routes.put("api/SMS/CreateCode", p -> {
            if (userByPhone(s(p, "tel")) == null) return fail("该手机号未注册");
            smsCodes.put(s(p, "tel"), String.format("%06d", random.nextInt(1000000)));
            return ok(null);
        });
        routes.put("api/SMS/VaildCode", p -> s(p, "smsCode").equals(smsCodes.get(s(p, "tel"))) ? ok(null) : fail("验证码错误"));
        routes.put("api/user/forgotpwd", p -> {
            JSONObject u = userByPhone(s(p, "tel"));
            if (u == null || !s(p, "smsCode").equals(smsCodes.get(s(p, "tel")))) return fail("验证码错误");
            if (s(p, "password").length() < 5) return fail("密码至少5位");
            u.put("login_pwd", md5(s(p, "password")));
            smsCodes.remove(s(p, "tel"));
            return ok(null);
        });
        routes.put("api/getSubjectEntity", p -> {
            JSONObject e = entity(p);
            return e == null ? fail("账户不存在") : ok(e);
        });
        routes.put("api/chat/token", p -> {
            if (find("entities", "account_id", s(p, "account_id")) == null) return fail("账户不存在");
            String token = md5(s(p, "account_id") + System.nanoTime() + random.nextInt());
            ImCloud.putToken(token, s(p, "account_id"));
            return ok(token);
        });
        routes.put("api/jpush/config", p -> {
            JSONObject e = find("entities", "id", s(p, "id"));
            if (e == null) return fail("用户不存在");
            JSONObject data = new JSONObject();
            data.put("alias", s(p, "jtype") + "_" + e.getString("id"));
            data.put("tags", s(p, "jtype") + ",school_" + e.getIntValue("school_id"));
            return ok(data);
        });
        for (String path : new String[] {"api/loginRecord", "api/logout"}) routes.put(path, p -> {
            if (find("entities", "account_id", s(p, "account_id")) == null) return fail("账户不存在");
            JSONObject r = new JSONObject();
            r.put("account_id", s(p, "account_id"));
            r.put("path", path);
            r.put("time", System.currentTimeMillis());
            db.computeIfAbsent("records", k -> new JSONArray());
            table("records").add(r);
            return ok(null);
        });
        routes.put("api/update/version", p -> {
            JSONObject v = db.getJSONObject("version");
            return v.getIntValue("version_code") > i(p, "version_code", 0) ? ok(v) : fail("已是最新版本");
        });
        routes.put("api/sysconfig/getSysConfigList", p -> ok(where("sysconfig", c -> s(p, "p_code").equals(c.getString("p_code")))));

        // ---- user ----
        Handler photo = p -> {
            if (!(p.get("user_avator") instanceof byte[])) return fail("请选择头像");
            JSONObject u = find("users", "id", s(p, "id"));
            JSONObject e = entity(p);
            if (u == null && e != null) u = userByPhone(e.getString("phone"));
            if (u == null) return fail("用户不存在");
            String path = store(p, "user_avator");
            u.put("photoRealPath", path);
            return ok(path);
        };
        routes.put("api/user/changePhoto", photo);
        routes.put("apiteacher/upload", p -> p.get("file") instanceof byte[] ? ok(store(p, "file")) : fail("请选择文件"));
        routes.put("apiteacher/teacher/addopinion", p -> {
            if (s(p, "content").trim().isEmpty()) return fail("请输入反馈内容");
            db.computeIfAbsent("opinions", k -> new JSONArray());
            table("opinions").add(new JSONObject(p));
            return ok(null);
        });

        // ---- notices ----
        Handler sysList = p -> page(p, where("notices", n -> n.getIntValue("type") == 1));
        routes.put("api/base/noticlist", sysList);
        routes.put("api/base/teacherNoticList", sysList);
        routes.put("apiteacher/teacher/noticlist", p -> {
            JSONObject e = entity(p);
            return page(p, where("notices", n -> n.getIntValue("type") == 2 && e != null && n.getIntValue("teacher_id") == e.getIntValue("id")));
        });
        routes.put("api/base/newnotic", p -> {
            return latest(where("notices", n -> n.getIntValue("type") == 1));
        });
        routes.put("apiteacher/teacher/newnotic", p -> {
            JSONObject e = entity(p);
            if (e == null) return fail("用户不存在");
            return latest(where("notices", n -> n.getIntValue("type") == 2 && n.getIntValue("teacher_id") == e.getIntValue("id")));
        });
        routes.put("apiteacher/teacher/deleteNotice", p -> table("notices").remove(find("notices", "id", s(p, "id"))) ? ok(null) : fail("通知不存在"));

        // ---- areas ----
        routes.put("api/base/getProvince", p -> ok(table("provinces")));
        routes.put("api/base/getNameByCode", p -> {
            List<Object> rows = where("provinces", c -> !s(p, "name").isEmpty() && (s(p, "name").contains(c.getString("area_name")) || c.getString("area_name").contains(s(p, "name"))));
            return rows.isEmpty() ? fail("未找到该地区") : ok(rows.get(0));
        });

        // ---- students and chats ----
        routes.put("apiteacher/student/list", p -> {
            JSONObject e = find("entities", "id", s(p, "school_id"));
            int school = e == null ? i(p, "school_id", 0) : e.getIntValue("school_id");
            int lo = i(p, "bscore", 0), hi = i(p, "escore", 0);
            return page(p, sexText(where("students", st -> st.getIntValue("school_id") == school
                    && (s(p, "province").isEmpty() || s(p, "province").equals(st.getString("province")))
                    && st.getIntValue("gaokaofen") >= lo && (hi <= 0 || st.getIntValue("gaokaofen") <= hi))));
        });
        routes.put("apiteacher/student/getListByPhones", p -> {
            List<String> ids = java.util.Arrays.asList(s(p, "account_id").split(","));
            return ok(sexText(where("students", st -> ids.contains(st.getString("account_id")))));
        });
        routes.put("apiteacher/student/listByType", p -> page(p, students(p, s(p, "type"))));
        routes.put("apiteacher/student/massList", p -> {
            JSONObject e = entity(p);
            if (e == null) return fail("账户不存在");
            JSONObject r = ok(null);
            r.put("list", students(p, ""));
            r.put("lookList", students(p, "1"));
            r.put("watchList", students(p, "2"));
            r.put("applyList", students(p, "3"));
            r.put("weeks_count", 3);
            r.put("mass_count", 50);
            r.put("text_length", 200);
            r.put("sendOpen", e.getIntValue("mass_sent") < 3);
            return r;
        });
        routes.put("apiteacher/student/file", p -> {
            JSONObject st = find("students", "account_id", s(p, "account_id"));
            if (st == null) return fail("学生不存在");
            JSONObject file = new JSONObject();
            file.put("baseInfo", st);
            file.put("studentType", st.getIntValue("studentType"));
            file.put("recentlyScore", st.getIntValue("yugufen"));
            return ok(file);
        });
        routes.put("apiteacher/student/mark", p -> {
            JSONObject st = find("students", "account_id", s(p, "account_id"));
            if (st == null || i(p, "type", 0) < 1 || i(p, "type", 0) > 3) return fail("标记失败");
            st.put("studentType", i(p, "type", 0));
            return ok(null);
        });
        routes.put("apiteacher/student/chatstudents", p -> {
            String tea = teacherPhone(p);
            List<Object> rows = new ArrayList<>();
            for (Object o : table("students")) {
                JSONObject st = (JSONObject) ((JSONObject) o).clone();
                st.put("total", where("chats", c -> chatOf(c, tea, st.getString("telphone"))).size());
                st.put("num", st.get("total"));
                if (st.getIntValue("total") > 0) rows.add(st);
            }
            return page(p, sexText(rows));
        });
        routes.put("apiteacher/student/chatlist", p -> page(p, where("chats", c -> chatOf(c, s(p, "teaphone"), s(p, "stuphone")))));
        routes.put("apiteacher/teacher/chatnum", p -> {
            String tea = teacherPhone(p);
            JSONObject r = new JSONObject();
            r.put("exchange_count", where("chats", c -> chatOf(c, tea, null)).size());
            r.put("chat_count", where("students", st -> !where("chats", c -> chatOf(c, tea, st.getString("telphone"))).isEmpty()).size());
            r.put("look_count", students(p, "1").size());
            return ok(r);
        });
        routes.put("api/teacher/getChatTimes", p -> {
            String tea = teacherPhone(p);
            long now = System.currentTimeMillis(), weekAgo = now - 7L * 24 * 3600 * 1000;
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JSONObject r = new JSONObject();
            r.put("startDate", day.format(new Date(weekAgo)));
            r.put("endDate", day.format(new Date(now)));
            r.put("totalTimes", where("chats", c -> tea.equals(c.getString("fromuserid"))).size());
            r.put("weekTimes", where("chats", c -> tea.equals(c.getString("fromuserid")) && c.getLongValue("createtime") >= weekAgo).size());
            return ok(r);
        });
        routes.put("apiteacher/chat/autoReplyStatus", p -> {
            JSONObject e = entity(p);
            if (e == null) return fail("账户不存在");
            JSONObject r = new JSONObject();
            r.put("is_open", e.getBooleanValue("auto_reply_open"));
            r.put("autoReply", e.getIntValue("autoReply"));
            return ok(r);
        });
        routes.put("apiteacher/chat/toggleAutoReply", p -> {
            JSONObject e = entity(p);
            if (e == null) return fail("账户不存在");
            e.put("autoReply", e.getIntValue("autoReply") ^ 1);
            return ok(null);
        });
        routes.put("apiteacher/message/notify", p -> {
            JSONObject e = find("entities", "account_id", s(p, "teacher_id")); // EditMsgActivity sends the account id
            if (e == null) return fail("用户不存在");
            if (e.getIntValue("mass_sent") >= 3) return fail("本周群发次数已用完");
            e.put("mass_sent", e.getIntValue("mass_sent") + 1);
            smsCodes.put(e.getString("phone"), String.format("%06d", random.nextInt(1000000)));
            return ok(null);
        });

        // ---- common problems ----
        routes.put("api/school/questionList", p -> page(p, where("questions", q -> q.getString("school_id").equals(s(p, "school_id"))
                && q.getString("title").contains(s(p, "title")))));
        routes.put("api/school/questionDetail", p -> {
            JSONObject q = find("questions", "id", s(p, "id"));
            if (q == null) return fail("问题不存在");
            q.put("scan_num", q.getIntValue("scan_num") + 1);
            return ok(q);
        });

        // ---- live rooms ----
        routes.put("apiteacher/live/list", p -> page(p, where("rooms", r -> r.getIntValue("status") == 2 || r.getIntValue("status") == 3)));
        routes.put("apiteacher/live/my", p -> page(p, where("rooms", r -> r.getString("account_id").equals(s(p, "account_id")))));
        routes.put("apiteacher/live/detail", p -> {
            JSONObject r = find("rooms", "id", s(p, "id"));
            return r == null ? fail("直播室不存在") : ok(r);
        });
        routes.put("apiteacher/live/apply", p -> {
            if (s(p, "name").isEmpty() || s(p, "start_date").isEmpty()) return fail("请填写直播信息");
            JSONObject r = new JSONObject(p);
            r.put("live_start_time", new SimpleDateFormat("yyyy-M-d H:mm").parse(s(p, "start_date") + " "
                    + (s(p, "start_time").isEmpty() ? "0:00" : s(p, "start_time")), new ParsePosition(0)).getTime());
            r.put("create_time", System.currentTimeMillis());
            r.put("status", 1);
            r.put("mute", 0);
            nextId("rooms", r);
            return ok(r.getIntValue("id"));
        });
        routes.put("apiteacher/live/muteStatus", p -> {
            JSONObject r = find("rooms", "id", s(p, "id"));
            return r == null ? fail("直播室不存在") : ok(r.getString("mute"));
        });
        routes.put("apiteacher/live/mute", p -> setField("rooms", p, "mute", i(p, "mute", 0)));

        // ---- orders ----
        routes.put("apiteacher/order/list", p -> page(p, where("orders", o -> o.getString("seller_id").equals(s(p, "account_id"))
                && ("0".equals(s(p, "type")) || o.getString("correlate_status").equals(s(p, "type"))))));
        routes.put("apiteacher/order/detail", p -> {
            JSONObject o = find("orders", "id", s(p, "id"));
            if (o == null) return fail("订单不存在");
            JSONObject r = new JSONObject();
            r.put("order", o);
            r.put("evaluate_content", o.getString("evaluate_content"));
            r.put("evaluate_score", o.getFloatValue("evaluate_score"));
            r.put("process_time", o.getLongValue("process_time"));
            return ok(r);
        });
        routes.put("apiteacher/order/delete", p -> table("orders").remove(find("orders", "id", s(p, "id"))) ? ok(null) : fail("订单不存在"));
        routes.put("apiteacher/order/finish", p -> {
            JSONObject o = find("orders", "id", s(p, "id"));
            return o == null || o.getIntValue("correlate_status") != 3 ? fail("订单不能完成") : setField("orders", p, "correlate_status", "5");
        });
        routes.put("apiteacher/order/open", p -> setField("orders", p, "is_open", 1));
        routes.put("apiteacher/order/account", p -> {
            String month = String.format("%s-%02d", s(p, "year"), i(p, "month", 0));
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM");
            List<Object> rows = where("orders", o -> o.getString("seller_id").equals(s(p, "account_id"))
                    && fmt.format(new Date(o.getLongValue("create_time"))).equals(month));
            double income = 0, clearing = 0;
            for (Object o : rows) {
                income += ((JSONObject) o).getDoubleValue("pay_price");
                if (((JSONObject) o).getIntValue("clearing_status") != 1) clearing += ((JSONObject) o).getDoubleValue("pay_price"); // 1 = 待结算
            }
            JSONObject money = new JSONObject();
            money.put("income_price", income);
            money.put("clearing_price", clearing);
            JSONObject r = page(p, rows);
            JSONObject data = new JSONObject();
            data.put("orderList", r.get("data"));
            data.put("income", money);
            r.put("data", data);
            return r;
        });
    }
}
