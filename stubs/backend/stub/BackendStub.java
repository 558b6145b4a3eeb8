// Stand-in for the app's backend server (the real PHP service can't be had): serves the HotApi paths on 127.0.0.1 with data it holds in memory.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * In-memory backend for Robolectric tests and local demo runs. Every reply is HTTP 200 JSON
 * {"code":0,"info":"ok","data":...}; a refusal carries a non-zero code, a Chinese reason and null data.
 * All store access happens under the instance lock.
 */
public final class BackendStub {
    private static final String API = "/engineering/index.php/";
    private static final String UPLOADS = "/engineering/uploads/";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final Set<Integer> ORDER_STATES = Set.of(39, 41, 45, 46);
    private static final Set<Integer> RECORD_STATES = Set.of(57, 58, 59);
    private static final List<String> PROFILE_KEYS =
            List.of("homeAddress", "position", "deptNature", "superiorDept", "deptLeader");
    private static final String[] PROJECT_ROW = {"id", "itemName", "name", "lat", "lng", "state", "region"};
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final JSONObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/engineering/";
        db = loadSeed(base);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of seed.json. */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/engineering/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The live store: the parsed seed as changed by writes. */
    public JSONObject data() {
        return db;
    }

    /** Last code "sent" to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static JSONObject loadSeed(String base) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new FileNotFoundException("seed.json not found beside stub.BackendStub");
            String text = new String(in.readAllBytes(), UTF_8).replace("${base}", base);
            return JSON.parseObject(text, Feature.OrderedField);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (path.startsWith(UPLOADS)) {
                serveUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            String reply;
            synchronized (this) {
                reply = reply(path, body, callerId(ex));
            }
            send(ex, 200, JSON_TYPE, reply.getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private String reply(String path, String body, int caller) {
        try {
            return envelope(0, "ok", dispatch(path, body, caller));
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            return envelope(500, "服务器内部错误：" + e, null);
        }
    }

    private static String envelope(int code, String info, Object data) {
        JSONObject o = obj("code", code, "info", info, "data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static int callerId(HttpExchange ex) {
        try {
            return Integer.parseInt(String.valueOf(ex.getRequestHeaders().getFirst("userId")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** GET uploads/<n>.png: the stored bytes, typed by their magic number. */
    private void serveUpload(HttpExchange ex, String name) throws IOException {
        String b64;
        synchronized (this) {
            JSONObject uploads = db.getJSONObject("uploads");
            b64 = uploads == null ? null : uploads.getString(name.replaceFirst("\\.\\w+$", ""));
        }
        if (b64 == null) {
            send(ex, 404, JSON_TYPE, envelope(404, "图片不存在", null).getBytes(UTF_8));
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(b64);
        send(ex, 200, sniff(bytes), bytes);
    }

    private static String sniff(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- dispatch

    private Object dispatch(String path, String raw, int caller) {
        if (path.equals("/Service/Seller.getsellercaseinfo")) return profile(user(form(raw).get("userId")));
        if (!path.startsWith(API)) throw new Refusal(404, "接口不存在：" + path);
        JSONObject b = body(raw);
        return switch (path.substring(API.length())) {
            case "User/login" -> login(b);
            case "User/getSmsCode" -> sendSmsCode(b);
            case "User/forgetPwd" -> forgetPwd(b);
            case "User/getUserInfo" -> obj("info", profile(user(caller)));
            case "User/updateUserInfo" -> updateUserInfo(b, caller);
            case "User/getSystemNotice" -> page(list("notices").stream()
                    .map(n -> pick(n, "title", "content", "time")), intArg(b, "page", 1));
            case "Index/mapItemList", "Super/getItemList" -> projects(opt(b, "searchCondition"));
            case "Index/mapItemInfo" -> mapItemInfo(order(b, "id"));
            case "Index/workCount" -> workCount(caller);
            case "Index/workList" -> workList(b, caller);
            case "Index/jobInfo" -> jobInfo(order(b, "id"));
            case "Index/frontPrepareInfo" -> frontPrepareInfo(order(b, "projectSendId"));
            case "Index/addFrontPrepare" -> addFrontPrepare(b);
            case "Index/timeDelayInfo" -> timeDelayInfo(order(b, "projectSendId"));
            case "Index/addTimeDelay" -> addTimeDelay(b);
            case "Index/addDesignChange" -> addDesignChange(b);
            case "Index/jobReturn" -> jobReturn(b);
            case "Index/updateState" -> updateState(b);
            case "Index/addConsLog" -> addConsLog(b);
            case "Index/updateMaterial" -> updateMaterial(b);
            case "Index/consLogList" -> obj("list", arr(list(order(b, "projectSendId"), "consLog").stream()
                    .map(l -> pick(l, "id", "title"))));
            case "Index/consLogInfo" -> found(first(consLogs(), l -> same(l, "id", opt(b, "id"))), "施工日志不存在");
            case "Index/addConsTrajectory" -> addTrajectory(b);
            case "Common/uploadsImg" -> upload(b);
            case "Super/getLogList" -> obj("list", arr(ofProject("superLogs", project(b))
                    .map(l -> pick(l, "id", "title"))));
            case "Super/logInfo" -> logInfo(b);
            case "Super/addLog" -> addLog(b);
            case "Super/rectificationList" -> obj("list", arr(ofProject("rectifications", project(b))
                    .map(r -> pick(r, "id", "problems"))));
            case "Super/rectificationInfo" -> pick(found(byId("rectifications", opt(b, "id")), "整改通知不存在"),
                    "id", "problems", "require");
            case "Super/companyValidate" -> companyValidate(b);
            case "Super/companyInfo" -> pick(found(byId("companies", opt(b, "id")), "企业不存在"),
                    "id", "companyName", "registerAddress", "aptitudeName", "level", "safetyCertDueTime");
            case "Super/certificateValidate" -> certificates(phone(b));
            default -> throw new Refusal(404, "接口不存在：" + path);
        };
    }

    // ---------------------------------------------------------------- users

    private Object login(JSONObject b) {
        String name = need(b, "username", "请输入用户名");
        String pwd = need(b, "password", "请输入登录密码");
        JSONObject u = first(list("users"), x -> (name.equals(x.getString("username")) || name.equals(x.getString("tel")))
                && pwd.equals(x.getString("password")));
        return profile(found(u, "用户名或密码错误"));
    }

    private Object sendSmsCode(JSONObject b) {
        String phone = phone(b);
        found(userByTel(phone), "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return null;
    }

    private Object forgetPwd(JSONObject b) {
        String phone = phone(b);
        String code = need(b, "code", "请输入短信验证码");
        String pwd = need(b, "password", "请输入新密码");
        String sent = smsCodes.get(phone);
        if (sent == null) throw refuse("请先获取短信验证码");
        if (!sent.equals(code)) throw refuse("短信验证码错误");
        if (pwd.length() < 8) throw refuse("密码至少8位");
        found(userByTel(phone), "该手机号未注册").put("password", pwd);
        smsCodes.remove(phone);
        return null;
    }

    private Object updateUserInfo(JSONObject b, int caller) {
        JSONObject u = user(caller);
        if (b.size() != 1) throw refuse("每次只能修改一项资料");
        String key = b.keySet().iterator().next();
        if (!PROFILE_KEYS.contains(key)) throw refuse("不支持修改该项资料");
        u.put(key, need(b, key, "请输入修改内容"));
        return obj("info", profile(u));
    }

    private JSONObject user(Object id) {
        String s = id == null ? "0" : String.valueOf(id).trim();
        if (s.isEmpty() || s.equals("0")) throw refuse("请先登录");
        return found(first(list("users"), u -> same(u, "userId", s)), "用户不存在");
    }

    private JSONObject userByTel(String tel) {
        return first(list("users"), u -> tel.equals(u.getString("tel")));
    }

    /** The user's record without the password. */
    private static JSONObject profile(JSONObject u) {
        JSONObject p = new JSONObject(true);
        p.putAll(u);
        p.remove("password");
        return p;
    }

    // ---------------------------------------------------------------- projects / work orders

    private JSONArray projects(String query) {
        return arr(list("orders").stream()
                .filter(o -> query.isEmpty() || Stream.of("itemName", "name", "region")
                        .anyMatch(k -> o.getString(k) != null && o.getString(k).contains(query)))
                .map(o -> pick(o, PROJECT_ROW)));
    }

    /** The map dialog's project; its name is the order's person in charge. */
    private static Object mapItemInfo(JSONObject o) {
        JSONObject info = pick(o, "id", "itemName", "typeDicId", "buildName", "consName", "tel", "state");
        info.put("name", o.get("consPerName"));
        return info;
    }

    private Object workCount(int caller) {
        List<JSONObject> mine = list("orders").stream().filter(o -> same(o, "userId", caller)).toList();
        Map<String, Integer> states = Map.of("complete", 46, "construction", 41, "meet", 39, "rectification", 45);
        JSONObject info = new JSONObject(true);
        for (String k : List.of("complete", "construction", "meet", "rectification")) {
            info.put(k, mine.stream().filter(o -> o.getIntValue("state") == states.get(k)).count());
        }
        return obj("info", info);
    }

    private Object workList(JSONObject b, int caller) {
        int state = intArg(b, "state", null);
        return page(list("orders").stream()
                .filter(o -> same(o, "userId", caller) && o.getIntValue("state") == state)
                .map(o -> pick(o, "id", "name", "region", "planStartTime", "state")), intArg(b, "page", 1));
    }

    private Object jobInfo(JSONObject o) {
        return obj("info", pick(o, "id", "name", "itemName", "state", "emerLevelId", "workTypeId", "planStartTime",
                        "cycle", "consName", "consPerName", "tel", "region", "lat", "lng"),
                "workSheetMaterial", sub(o, "materials"),
                "designChange", sub(o, "designChange"),
                "consLog", sub(o, "consLog"),
                "sketch", sub(o, "sketch"),
                "rectification", o.getString("rectification") == null ? "" : o.getString("rectification"));
    }

    private Object frontPrepareInfo(JSONObject o) {
        JSONObject info = obj("name", o.get("name"), "time", o.get("planStartTime"), "workStateId", 70);
        JSONObject fp = o.getJSONObject("frontPrepare");
        if (fp != null) info.putAll(fp);
        return obj("info", info);
    }

    private Object addFrontPrepare(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        String img = need(b, "frontImg", "请选择施工前图片");
        JSONObject fp = o.getJSONObject("frontPrepare");
        if (fp == null) o.put("frontPrepare", fp = new JSONObject(true));
        for (String k : List.of("isMateriel", "isTool", "isWhere")) fp.put(k, "1".equals(opt(b, k)) ? "1" : "0");
        fp.put("remark", opt(b, "remark"));
        fp.put("frontImg", img);
        fp.put("submitTime", now());
        return fp;
    }

    private Object timeDelayInfo(JSONObject o) {
        return obj("planStartTime", o.get("planStartTime"), "cycle", o.get("cycle"), "timeDelay", sub(o, "timeDelay"));
    }

    private Object addTimeDelay(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        JSONObject entry = obj("delayTime", need(b, "delayTime", "请选择延期时间"),
                "reason", need(b, "reason", "请输入延期原因"), "scenetImg", opt(b, "scenetImg"), "time", now());
        sub(o, "timeDelay").add(entry);
        return entry;
    }

    private Object addDesignChange(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        JSONObject entry = obj("oriDesign", "现场变更", "changeReason", need(b, "changeReason", "请输入变更原因"),
                "time", today(), "scenetImg", opt(b, "scenetImg"), "suggestImg", opt(b, "suggestImg"));
        sub(o, "designChange").add(entry);
        return entry;
    }

    private Object jobReturn(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        JSONObject entry = obj("reason", need(b, "reason", "请输入退回工单原因"),
                "scenetImg", opt(b, "scenetImg"), "time", now());
        o.put("jobReturn", entry);
        return entry;
    }

    private Object updateState(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        int state = intArg(b, "state", null);
        if (!ORDER_STATES.contains(state)) throw refuse("工单状态不正确");
        o.put("state", state);
        return obj("id", o.get("id"), "state", state);
    }

    private Object addConsLog(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        List<Runnable> writes = materialWrites(b.getJSONArray("material"));
        String who = opt(b, "consPerName");
        JSONObject log = obj("id", nextId(consLogs().stream(), 501), "title", (who + " " + today()).trim(),
                "consPerName", who);
        for (String k : List.of("securityState", "consWhere", "securityImg", "frontRemark", "afterRemark", "consInImg")) {
            log.put(k, opt(b, k));
        }
        log.put("workStateId", 71);
        log.put("planStartTime", o.get("planStartTime"));
        log.put("time", now());
        writes.forEach(Runnable::run);
        sub(o, "consLog").add(log);
        return log;
    }

    private Object updateMaterial(JSONObject b) {
        JSONArray entries = b.getJSONArray("material");
        if (entries == null || entries.isEmpty()) throw refuse("请填写物料用量");
        materialWrites(entries).forEach(Runnable::run);
        return arr(entries.stream().map(e -> material(((JSONObject) e).getString("id"))));
    }

    /** Checks every {id,num} entry first, then returns the writes that set each material's one quantity (usageQuan, num). */
    private List<Runnable> materialWrites(JSONArray entries) {
        List<Runnable> writes = new ArrayList<>();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            JSONObject e = entries.getJSONObject(i);
            JSONObject m = material(e.getString("id"));
            String num = opt(e, "num");
            if (num.isEmpty()) throw refuse("请填写" + m.getString("name") + "的用量");
            writes.add(() -> {
                m.put("usageQuan", num);
                m.put("num", num);
            });
        }
        return writes;
    }

    private JSONObject material(String id) {
        return found(first(list("orders").stream().flatMap(o -> list(o, "materials").stream()).toList(),
                m -> same(m, "id", id)), "物料不存在：" + id);
    }

    private Object addTrajectory(JSONObject b) {
        JSONObject o = order(b, "projectSendId");
        JSONObject point = obj("lat", coordinate(b, "lat"), "lng", coordinate(b, "lng"), "time", now());
        sub(o, "trajectory").add(point);
        return point;
    }

    private static double coordinate(JSONObject b, String key) {
        try {
            return Double.parseDouble(need(b, key, "缺少经纬度"));
        } catch (NumberFormatException e) {
            throw refuse("经纬度格式不正确");
        }
    }

    private List<JSONObject> consLogs() {
        return list("orders").stream().flatMap(o -> list(o, "consLog").stream()).toList();
    }

    private JSONObject order(JSONObject b, String key) {
        return found(byId("orders", opt(b, key)), "工单不存在");
    }

    // ---------------------------------------------------------------- uploads

    private Object upload(JSONObject b) {
        String s = opt(b, "base64Str").replaceAll("\\s+", "");
        if (s.startsWith("data:") && s.contains(",")) s = s.substring(s.indexOf(',') + 1);
        if (s.isEmpty()) throw refuse("请选择要上传的图片");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw refuse("图片数据无法解析");
        }
        if (bytes.length == 0) throw refuse("请选择要上传的图片");
        JSONObject uploads = db.getJSONObject("uploads");
        if (uploads == null) db.put("uploads", uploads = new JSONObject(true));
        int n = uploads.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
        uploads.put(String.valueOf(n), Base64.getEncoder().encodeToString(bytes));
        return obj("url", base + "uploads/" + n + ".png");
    }

    // ---------------------------------------------------------------- supervision

    private JSONObject project(JSONObject b) {
        return found(byId("orders", opt(b, "id")), "工程不存在");
    }

    private Stream<JSONObject> ofProject(String coll, JSONObject project) {
        return list(coll).stream().filter(x -> same(x, "projectId", project.get("id")));
    }

    private Object logInfo(JSONObject b) {
        JSONObject log = found(byId("superLogs", opt(b, "id")), "监理日志不存在");
        return obj("info", pick(log, "id", "projectId", "title", "consAddress", "concertSuper", "weather",
                "temperatureMin", "temperatureMax"), "record", sub(log, "record"));
    }

    /** id names an existing supervision log (update it) or else a project (add a new log to it). */
    private Object addLog(JSONObject b) {
        JSONArray in = b.getJSONArray("recordList");
        if (in == null || in.isEmpty()) throw refuse("请填写日志记录");
        JSONArray records = new JSONArray();
        for (int i = 0; i < in.size(); i++) {
            JSONObject r = in.getJSONObject(i);
            int state = intArg(r, "state", null);
            if (!RECORD_STATES.contains(state)) throw refuse("记录类型不正确");
            records.add(obj("state", state, "content", need(r, "content", "请填写完整的核查、检查和复查记录"),
                    "imgList", urls(r.get("imgList"))));
        }
        String id = opt(b, "id");
        JSONObject log = byId("superLogs", id);
        if (log == null) {
            JSONObject project = found(byId("orders", id), "工程或日志不存在");
            log = obj("id", nextId(list("superLogs").stream(), 1001), "projectId", project.get("id"),
                    "title", today() + " " + project.getString("name") + "监理日志");
            sub(db, "superLogs").add(log);
        }
        if (!opt(b, "title").isEmpty()) log.put("title", opt(b, "title"));
        for (String k : List.of("consAddress", "concertSuper", "weather", "temperatureMin", "temperatureMax")) {
            log.put(k, opt(b, k));
        }
        log.put("record", records);
        return log;
    }

    /** A comma-joined url string (or an array) as a JSON array of non-empty urls. */
    private static JSONArray urls(Object v) {
        Stream<?> parts = v instanceof List ? ((List<?>) v).stream()
                : v == null ? Stream.empty() : Stream.of(v.toString().split(","));
        return arr(parts.map(p -> String.valueOf(p).trim()).filter(p -> !p.isEmpty()));
    }

    private Object companyValidate(JSONObject b) {
        String name = need(b, "name", "请输入公司名字");
        return arr(list("companies").stream().filter(c -> c.getString("companyName").contains(name))
                .map(c -> pick(c, "id", "companyName")));
    }

    private Object certificates(String phone) {
        return arr(list("certificates").stream().filter(c -> phone.equals(c.getString("phone")))
                .map(c -> pick(c, "name", "certName", "certNo", "level", "dueTime")));
    }

    // ---------------------------------------------------------------- helpers

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String info) {
            super(info, null, false, false);
            this.code = code;
        }
    }

    private static Refusal refuse(String info) {
        return new Refusal(1, info);
    }

    private static <T> T found(T value, String reason) {
        if (value == null) throw refuse(reason);
        return value;
    }

    private static JSONObject body(String raw) {
        if (raw.isBlank()) return new JSONObject();
        try {
            Object v = JSON.parse(raw);
            if (v instanceof JSONObject) return (JSONObject) v;
        } catch (RuntimeException e) {
            // fall through to the refusal
        }
        throw refuse("请求数据不是有效的JSON");
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw refuse("请求参数格式错误");
        }
        return m;
    }

    private static String phone(JSONObject b) {
        String p = opt(b, "phone");
        if (!p.matches("\\d{11}")) throw refuse("请输入正确的11位手机号码");
        return p;
    }

    /** Trimmed string value, "" when absent. */
    private static String opt(JSONObject b, String key) {
        String s = b.getString(key);
        return s == null ? "" : s.trim();
    }

    private static String need(JSONObject b, String key, String reason) {
        String s = opt(b, key);
        if (s.isEmpty()) throw refuse(reason);
        return s;
    }

    /** Integer argument; def == null makes it required. */
    private static int intArg(JSONObject b, String key, Integer def) {
        String s = opt(b, key);
        if (s.isEmpty() && def != null) return def;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw refuse("参数" + key + "不正确");
        }
    }

    private static JSONObject page(Stream<JSONObject> rows, int page) {
        int p = Math.max(page, 1);
        return obj("list", arr(rows.skip((long) (p - 1) * PAGE_SIZE).limit(PAGE_SIZE)), "page", p);
    }

    private List<JSONObject> list(String key) {
        return list(db, key);
    }

    private static List<JSONObject> list(JSONObject owner, String key) {
        JSONArray a = sub(owner, key);
        List<JSONObject> out = new ArrayList<>(a.size());
        for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** The owner's array under key, created when missing. */
    private static JSONArray sub(JSONObject owner, String key) {
        JSONArray a = owner.getJSONArray(key);
        if (a == null) owner.put(key, a = new JSONArray());
        return a;
    }

    private JSONObject byId(String coll, String id) {
        return first(list(coll), x -> same(x, "id", id));
    }

    private static boolean same(JSONObject o, String key, Object value) {
        Object v = o.get(key);
        return v != null && v.toString().equals(String.valueOf(value));
    }

    private static JSONObject first(List<JSONObject> items, Predicate<JSONObject> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    private static int nextId(Stream<JSONObject> items, int floor) {
        return Math.max(floor, items.mapToInt(x -> x.getIntValue("id")).max().orElse(0) + 1);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (src.containsKey(k)) o.put(k, src.get(k));
        return o;
    }

    private static JSONArray arr(Stream<?> items) {
        JSONArray a = new JSONArray();
        items.forEach(a::add);
        return a;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
